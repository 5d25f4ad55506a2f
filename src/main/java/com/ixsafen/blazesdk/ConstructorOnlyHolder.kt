/*
 * Declares an empty internal class with no members beyond its default constructor.
 */
package com.ixsafen.blazesdk

internal class ConstructorOnlyHolder
