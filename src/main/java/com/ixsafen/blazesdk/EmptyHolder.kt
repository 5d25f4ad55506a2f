/*
 * Declares an internal class with no members, constructor arguments or behavior.
 */
package com.ixsafen.blazesdk

internal class EmptyHolder
