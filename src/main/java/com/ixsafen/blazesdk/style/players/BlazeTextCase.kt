package com.ixsafen.blazesdk.style.players

/**
 * The letter case a player text is shown in.
 */
enum class BlazeTextCase { UPPERCASE, LOWERCASE }
