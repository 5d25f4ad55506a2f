/*
 * Static helpers that turn user-facing date and time strings into values for sorting and network
 * requests, convert dp to pixels, and draw a CODE_128 barcode bitmap with ZXing. In the date and
 * time helpers, a parse failure is printed and the parsed value stays null.
 */
package com.belravel.memberships.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {

  // DateTime
  public static Date formatDateForSort(String unformattedDate) {
    // A 12-hour clock with its marker, for example "2020-04-30 02:30 PM".
    String timeFormat = "yyyy-MM-dd hh:mm a";
    final SimpleDateFormat timeSdf = new SimpleDateFormat(timeFormat, Locale.US);
    Date date = null;

    try {
      date = timeSdf.parse(unformattedDate);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return date;
  }

  /**
   * Turns a day-first date into year-first form: "30-04-2020" becomes "2020-04-30". The parser is
   * lenient by default, so "31-02-2020" rolls over to "2020-03-02".
   */
  public static String generateNetworkDateFormat(String unformattedDate) {
    String dateFormat = "dd-MM-yyyy";
    final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
    Date dateFormatted = null;

    try {
      dateFormatted = sdf.parse(unformattedDate);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    String month = (String) android.text.format.DateFormat.format("MM", dateFormatted);
    String day = (String) android.text.format.DateFormat.format("dd", dateFormatted);
    return android.text.format.DateFormat.format("yyyy", dateFormatted) + "-" + month + "-" + day;
  }

  /**
   * Turns a 12-hour time into a list of two numbers, the 24-hour hour and then the minute. For
   * example, "2:30 PM" gives [14, 30] and "12:15 AM" gives [0, 15].
   */
  public static List<Integer> generateNetworkTimeFormat(String unformattedTime) {
    List<Integer> networkTimeList = new ArrayList<>();

    String timeFormat = "h:mm aa";
    final SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.US);
    Date timeFormatted = null;

    try {
      timeFormatted = sdf.parse(unformattedTime);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    String HH_mmTimeDefaultFormat = "HH:mm";
    SimpleDateFormat HH_mmSdf = new SimpleDateFormat(HH_mmTimeDefaultFormat, Locale.US);
    String HH_mmOutputString = HH_mmSdf.format(timeFormatted);

    int hours = Integer.parseInt(String.valueOf(android.text.format.DateFormat.format("h", timeFormatted)));
    int minutes = Integer.parseInt(String.valueOf(android.text.format.DateFormat.format("mm", timeFormatted)));
    // "HH:mm" always gives two digits, a colon and two digits, so the hour is characters 0 to 1
    // and the minute starts at index 3.
    int _24HHour = Integer.parseInt(HH_mmOutputString.substring(0,2));
    int _24Hminute = Integer.parseInt(HH_mmOutputString.substring(3));

    // 24 hours formatted hour and minute
    networkTimeList.add(_24HHour);
    networkTimeList.add(_24Hminute);

    return networkTimeList;
  }

  public static int dpToPx(float dp, @NonNull Context context) {
    // The cast truncates toward zero: 10 dp at density 2.75 is 27.5 px, which becomes 27.
    return (int) TypedValue.applyDimension ( TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics() );
  }

  /**
   * Encodes the given value as a CODE_128 barcode bitmap
   */
  public static Bitmap updateBarcodeImage(@NonNull String memberCodeNumeric, ImageView memberCode, int width, int height) {
    try {
      final MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
      // An empty or null value returns null without encoding, and so does any encoding exception
      // caught below.
      if(!TextUtils.isEmpty(memberCodeNumeric)) {
        BitMatrix mtx = multiFormatWriter.encode(memberCodeNumeric, BarcodeFormat.CODE_128, width, height);
        BarcodeEncoder encoder = new BarcodeEncoder();
        Bitmap barcodeBitmapImage = encoder.createBitmap(mtx);
        return barcodeBitmapImage;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
