/*
 * Declares an empty internal class with no members, fields or behavior of its own.
 */
package com.ixsafen.blazesdk

internal class ConstructorMarkerHolder2
