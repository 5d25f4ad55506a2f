/*
 * Empty interface with no methods, used only as a type tag.
 */
package com.ixsafen.blazesdk;

public interface Marker {}
