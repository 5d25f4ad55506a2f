package com.ixsafen.blazesdk;

/**
 * BlazeSDK marker
 */
public interface BlazeSdkMarker {}
