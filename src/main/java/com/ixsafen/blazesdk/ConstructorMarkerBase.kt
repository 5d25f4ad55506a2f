/*
 * Declares an empty sealed type with no members of its own.
 */
package com.ixsafen.blazesdk

internal sealed class ConstructorMarkerBase
