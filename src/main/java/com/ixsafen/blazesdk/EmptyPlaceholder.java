/*
 * Empty final class; its instances carry no data and do nothing.
 */
package com.ixsafen.blazesdk;

public final class EmptyPlaceholder {
}
