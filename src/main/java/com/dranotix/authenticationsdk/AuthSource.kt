/*
 * Names the three backends; tokens are stored and read per backend.
 */
package com.dranotix.authenticationsdk

/**
 * The backend a token belongs to.
 */
enum class AuthSource {
    ARCHTICS,
    HOST,
    MFX
}
