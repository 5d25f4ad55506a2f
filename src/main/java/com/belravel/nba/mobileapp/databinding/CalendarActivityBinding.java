/*
 * Holds typed references to the six required child views of the calendar_activity layout, whose
 * root must be a ScrollView. The inflate methods build the tree and pass its root to bind, which
 * looks up each child by ID in order and builds the instance only if all are present. The first
 * absent ID ends bind with a NullPointerException naming that resource.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.calendar.CalendarView;
import com.belravel.nba.mobileapp.R;

@SuppressWarnings("ALL")
public final class CalendarActivityBinding implements ViewBinding {
  /**
   * Typed ScrollView because bind casts the root to that class; getRoot returns it with that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CalendarView calendarCalendar;

  @NonNull
  public final FrameLayout calendarDetailFrame;

  @NonNull
  public final ImageButton titlebarArrowsLeft;

  @NonNull
  public final ImageButton titlebarArrowsRight;

  @NonNull
  public final ImageButton titlebarDownloadButton;

  @NonNull
  public final TextView titlebarText;

  private CalendarActivityBinding(@NonNull ScrollView rootView,
      @NonNull CalendarView calendarCalendar, @NonNull FrameLayout calendarDetailFrame,
      @NonNull ImageButton titlebarArrowsLeft, @NonNull ImageButton titlebarArrowsRight,
      @NonNull ImageButton titlebarDownloadButton, @NonNull TextView titlebarText) {
    this.rootView = rootView;
    this.calendarCalendar = calendarCalendar;
    this.calendarDetailFrame = calendarDetailFrame;
    this.titlebarArrowsLeft = titlebarArrowsLeft;
    this.titlebarArrowsRight = titlebarArrowsRight;
    this.titlebarDownloadButton = titlebarDownloadButton;
    this.titlebarText = titlebarText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout root. The parent, if any, only
    // supplies LayoutParams, and attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.calendar_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported after the block.
    int id;
    // Same pattern as the lookups above. If titlebar_arrows_left is found but
    // titlebar_arrows_right is not, id stays at R.id.titlebar_arrows_right and that name is
    // reported.
    missingId: {
      id = R.id.calendar_calendar;
      CalendarView calendarCalendar = ViewBindings.findChildViewById(rootView, id);
      if (calendarCalendar == null) {
        break missingId;
      }

      id = R.id.calendar_detail_frame;
      FrameLayout calendarDetailFrame = ViewBindings.findChildViewById(rootView, id);
      if (calendarDetailFrame == null) {
        break missingId;
      }

      id = R.id.titlebar_arrows_left;
      ImageButton titlebarArrowsLeft = ViewBindings.findChildViewById(rootView, id);
      if (titlebarArrowsLeft == null) {
        break missingId;
      }

      id = R.id.titlebar_arrows_right;
      ImageButton titlebarArrowsRight = ViewBindings.findChildViewById(rootView, id);
      if (titlebarArrowsRight == null) {
        break missingId;
      }

      id = R.id.titlebar_download_button;
      ImageButton titlebarDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (titlebarDownloadButton == null) {
        break missingId;
      }

      id = R.id.titlebar_text;
      TextView titlebarText = ViewBindings.findChildViewById(rootView, id);
      if (titlebarText == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; another root class throws ClassCastException after
      // all six lookups pass.
      return new CalendarActivityBinding((ScrollView) rootView, calendarCalendar, calendarDetailFrame,
          titlebarArrowsLeft, titlebarArrowsRight, titlebarDownloadButton, titlebarText);
    }
    // Runs only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
