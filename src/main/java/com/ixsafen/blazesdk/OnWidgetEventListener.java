/*
 * Interface without methods; implementing it requires nothing and adds nothing.
 */
package com.ixsafen.blazesdk;

public interface OnWidgetEventListener {
}
