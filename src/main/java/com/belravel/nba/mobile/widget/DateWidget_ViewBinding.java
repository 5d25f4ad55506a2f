/*
 * Finds the day and month TextViews in a DateWidget's views, assigns them to its mDay and mMonth
 * fields, and nulls them on unbind.
 */
package com.belravel.nba.mobile.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oneup.mapleleafs.R;

public class DateWidget_ViewBinding implements Unbinder {
  private DateWidget target;

  public DateWidget_ViewBinding(DateWidget target) {
    // Searches for the views inside the widget itself.
    this(target, target);
  }

  public DateWidget_ViewBinding(DateWidget target, View source) {
    this.target = target;

    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    DateWidget target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDay = null;
    target.mMonth = null;
  }
}
