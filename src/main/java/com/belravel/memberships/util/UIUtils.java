/*
 * Shared UI helpers: an error dialog with only an OK button, and a yes/no dialog that calls
 * cancelReservation on the given fragment when the user agrees. There are also a date formatter
 * for display and a crossfade between views. None of them keeps any state; each call builds its
 * own dialog, formatter or animation.
 */
package com.belravel.memberships.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.belravel.memberships.R;
import com.belravel.memberships.ui.ReservationConfirmationFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UIUtils {

  // showing an error dialog
  public static void showErrorDialog(@NonNull final Context context, String errorTitle, String errorDescription) {
    new AlertDialog.Builder(context)
            .setTitle(errorTitle)
            .setMessage(errorDescription)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            }).show();
  }

  // displaying a cancellation pop-up with cancellation functionality
  public static void showCancellationDialog(Context context, String title, String description,
                                            final ReservationConfirmationFragment reservationConfirmationFragment) {
    new AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(R.string.memberships_sdk_cancellation_dialog_agree_string, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                // The dialog still closes after this, because AlertDialog buttons dismiss it by
                // default once their listener returns.
                reservationConfirmationFragment.cancelReservation();
              }
            })
            .setNegativeButton(R.string.memberships_sdk_cancellation_dialog_disagree_string, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            }).create().show();
  }

  // format from date from YYYY-MM-DD to Thursday, April 30
  public static String formatDateToDisplay(String reservationDateToFormat, Boolean suffix) {
    String dateFormat = "yyyy-MM-dd";
    // Locale.CANADA only affects parsing the numeric input.
    final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.CANADA);
    Date date = null;
    try {
      date = sdf.parse(reservationDateToFormat);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // android.text.format.DateFormat takes the day and month names from the device's default
    // locale.
    String dayOfWeek = (String) DateFormat.format("EEEE", date);
    String monthName = (String) DateFormat.format("MMMM", date);
    String day = (String) DateFormat.format("dd", date);
    // Examples: "21" gives "21st", "11" gives "11th" and "22" gives "22nd". Because "dd" pads days
    // 1 to 9 with a zero, a third day of the month gives "03rd".
    if(suffix) {
      if (day.endsWith("1") && !day.equalsIgnoreCase("11")) {
        day = day + "st";
      } else if (day.endsWith("2") && !day.equalsIgnoreCase("12")) {
        day = day + "nd";
      } else if (day.endsWith("3") && !day.equalsIgnoreCase("13")) {
        day = day + "rd";
      } else {
        day = day + "th";
      }
    }
    String formattedDate = dayOfWeek + ", " + monthName + " " + day;
    return formattedDate;
  }

  public static void crossfade(View viewToShow, View viewToAnimateOffOne, View viewToAnimateOffTwo) {
    viewToShow.setAlpha(0f);
    viewToShow.setVisibility(View.VISIBLE);

    viewToShow.animate()
            .alpha(1f)
            .setDuration(800)
            .setListener(null);

    viewToAnimateOffOne.animate()
            .alpha(0f)
            .setDuration(800)
            .setListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                viewToAnimateOffOne.setVisibility(View.GONE);
                viewToAnimateOffTwo.setVisibility(View.GONE);
              }
            });
  }
}
