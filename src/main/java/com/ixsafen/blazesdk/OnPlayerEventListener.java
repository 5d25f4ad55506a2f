/*
 * Interface with no methods; implementing it adds no behavior.
 */
package com.ixsafen.blazesdk;

public interface OnPlayerEventListener {
}
