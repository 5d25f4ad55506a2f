/*
 * Labels list items with their index as given, so index 3 yields "3. ", spanned by the decorator
 * itself.
 */
package com.contentful.rich.android.renderer.listdecorator;

import android.text.SpannableString;
import android.text.Spanned;

public final class NumberedListDecorator extends ListDecorator {

  @Override public CharSequence buildSpan(int index) {
    SpannableString span = new SpannableString(index + ". ");
    span.setSpan(this, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return span;
  }

  @Override public String getMarker() {
    return "1";
  }
}
