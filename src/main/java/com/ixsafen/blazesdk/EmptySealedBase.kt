/*
 * Declares an abstract class with no members or behaviour of its own.
 */
package com.ixsafen.blazesdk

public abstract class EmptySealedBase
