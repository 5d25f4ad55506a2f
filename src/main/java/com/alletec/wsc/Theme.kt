/*
 * Groups text, tint, tint-text and background colors plus a corner radius into one immutable,
 * Serializable value.
 */
package com.alletec.wsc

import java.io.Serializable

/**
 * No field is checked, so any Int is accepted.
 */
data class Theme(
    val primaryTextColor: Int, val secondaryTextColor: Int, val tertiaryTextColor: Int,
    val primaryTintColor: Int, val secondaryTintColor: Int, val tertiaryTintColor: Int,
    val primaryTintTextColor: Int, val secondaryTintTextColor: Int, val tertiaryTintTextColor: Int,
    val backgroundColor: Int, val cornerRadius: Int
) : Serializable
