/*
 * Holds one credited person's name, position and an integer image resource.
 */
package com.belvolio.tracking.models

data class CreditPerson (
    val name: String,
    val position: String,
    val imageRes: Int
)
