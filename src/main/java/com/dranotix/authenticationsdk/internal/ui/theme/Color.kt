/*
 * An opaque colour constant; the leading FF byte is full alpha.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import androidx.compose.ui.graphics.Color

val Blue700 = Color(0xFF024DDF)
