/*
 * Declares a concrete class with no members or behaviour of its own.
 */
package com.ixsafen.blazesdk

public class EmptyPlaceholder
