package com.ixsafen.blazesdk;

/**
 * BlazeSDK Tag marker
 */
public interface BlazeSdkTagMarker {}
