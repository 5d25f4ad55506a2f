/*
 * Declares an internal class that has no members, state or behavior.
 */
package com.ixsafen.blazesdk

internal class DefaultsHolder2 {
}
