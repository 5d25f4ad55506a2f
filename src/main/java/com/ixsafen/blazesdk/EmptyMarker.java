/*
 * Declares no members, so its instances carry no state.
 */
package com.ixsafen.blazesdk;

public final class EmptyMarker {
}
