/*
 * Holds the URL that VideoComponent's state hands to the player for loading.
 */
package com.belvolio.membershipportal.ui.components.video

data class Video(
    val videoUrl: String
)
