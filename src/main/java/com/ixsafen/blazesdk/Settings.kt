/*
 * Each state is a stateless singleton, so states are compared by identity.
 */
package com.ixsafen.blazesdk

/**
 * What a player shows first: nothing decided yet, the first-time slide, or the content.
 */
internal sealed class Settings<T>

internal object EmptySingletonState : Settings<Nothing>()

internal object NoneSingletonState : Settings<Nothing>()

internal object ShowMomentsAction : Settings<Nothing>()
