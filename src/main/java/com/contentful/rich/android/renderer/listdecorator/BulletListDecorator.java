/*
 * Labels every list item with a bullet and a space whatever the index, and spans that label with
 * the decorator itself.
 */
package com.contentful.rich.android.renderer.listdecorator;

import android.text.SpannableString;
import android.text.Spanned;

public final class BulletListDecorator extends ListDecorator {
  public final String marker = "*";

  public BulletListDecorator() {
  }

  @Override public String getMarker() {
    return marker;
  }

  @Override public CharSequence buildSpan(int index) {
    SpannableString span = new SpannableString("\u2022 ");
    span.setSpan(this, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return span;
  }
}
