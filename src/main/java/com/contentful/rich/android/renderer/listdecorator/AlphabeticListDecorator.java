/*
 * Labels list items with letters, so one-based index 1 yields "A. ", and spans the label with the
 * decorator itself.
 */
package com.contentful.rich.android.renderer.listdecorator;

import android.text.SpannableString;
import android.text.Spanned;

public class AlphabeticListDecorator extends ListDecorator {

  public static String toLetters(final int v) {
    // 0 gives A, 25 gives Z, 26 recurses to AA, 27 gives AB.
    return v < 26 ? String.valueOf((char) (v + 65)) :
        toLetters(v / 26 - 1) + toLetters(v % 26);
  }

  @Override public CharSequence buildSpan(int index) {
    SpannableString span = new SpannableString(toLetters(index - 1) + ". ");
    span.setSpan(this, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return span;
  }

  @Override public String getMarker() {
    return "A";
  }
}
