/*
 * Declares no methods; implementing it only tags a type.
 */
package com.ixsafen.blazesdk;

public interface SdkMarker {
}
