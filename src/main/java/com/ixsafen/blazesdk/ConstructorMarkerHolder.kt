/*
 * Declares an empty internal class with no state or behaviour.
 */
package com.ixsafen.blazesdk

internal class ConstructorMarkerHolder
