/*
 * Declares a class with no members, state or behavior.
 */
package com.ixsafen.blazesdk

internal class EmptyConstructorHolder
