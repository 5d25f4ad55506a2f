/*
 * Base labeler with an empty marker and label; subclasses override both.
 */
package com.contentful.rich.android.renderer.listdecorator;

public class ListDecorator {
  public String getMarker() {
    return "";
  }

  public CharSequence buildSpan(int index) {
    return "";
  }
}
