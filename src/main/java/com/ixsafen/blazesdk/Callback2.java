/*
 * Empty interface with no methods; it only tags implementing types.
 */
package com.ixsafen.blazesdk;

public interface Callback2 {}
