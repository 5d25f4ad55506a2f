/*
 * A vertical LinearLayout that inflates date_widget into itself and shows a date as the day of the
 * month over the upper-case short month name.
 */
package com.belravel.nba.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oneup.mapleleafs.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * A date as a calendar leaf: the day of the month over the short month name (views bound by
 * DateWidget_ViewBinding).
 */
public class DateWidget extends LinearLayout {

    TextView mDay;
    TextView mMonth;

    public DateWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.date_widget, this);
        // Must come after inflate, because binding looks up the day and month views among the
        // inflated children.
        ButterKnife.bind(this);
    }

    public void setDate(Date date) {
        mDay.setText(new SimpleDateFormat("d", Locale.getDefault()).format(date));
        // Both parts use the default locale. For example, 5 March in English shows "5" over "MAR".
        mMonth.setText(new SimpleDateFormat("MMM", Locale.getDefault()).format(date).toUpperCase(Locale.getDefault()));
    }
}
