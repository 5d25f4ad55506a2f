/*
 * An empty sealed base type with no members or behaviour.
 */
package com.ixsafen.blazesdk

internal sealed class SealedBase
