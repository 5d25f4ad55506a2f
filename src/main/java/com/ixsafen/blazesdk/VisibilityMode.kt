package com.ixsafen.blazesdk

/**
 * How a player control that is not to be shown disappears: taking its space away, or keeping it.
 */
internal enum class VisibilityMode { GONE, INVISIBLE }
