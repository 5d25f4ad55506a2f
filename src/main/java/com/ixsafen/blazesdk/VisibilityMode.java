/*
 * Two visibility options, HIDE and GONE, carrying no other data.
 */
package com.ixsafen.blazesdk;

public enum VisibilityMode {
  HIDE,
  GONE,
}
