/*
 * Builds the title bar in code: a full-size centred TextView for the title and a right-aligned
 * LinearLayout that collects icon buttons. Titles go into the TextView, and setCenterView hides it
 * and puts a custom view beneath everything else. Right buttons are appended in call order and
 * tinted with the title colour, unless they are added through the untinted variant at a chosen
 * index.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.nba.mobileapp.R;

/**
 * The bar on top of a YinzMenuActivity: a centred title (or custom view) with icon buttons on its right.
 */
public class Titlebar extends FrameLayout {
    public enum Position { LEFT, RIGHT }

    private final TextView title;
    private final LinearLayout right;

    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.team_primary);
        title = new TextView(context);
        title.setId(R.id.titlebar_title);
        title.setTextColor(getResources().getColor(R.color.titlebar_text, null));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        // MATCH_PARENT with centre gravity keeps the title centred on the whole bar, so the right
        // icons do not shift it.
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        right = new LinearLayout(context);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setCenterTitle(int stringRes) {
        title.setText(stringRes);
    }

    public void setCenterView(View view) {
        title.setVisibility(GONE);
        // Index 0 makes the custom view the first child, so it is drawn beneath the icon row.
        addView(view, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public IconButton setRightIconButton(int iconRes, OnClickListener listener) {
        IconButton button = new IconButton(getContext(), null);
        button.setImageResource(iconRes);
        button.setColorFilter(getResources().getColor(R.color.titlebar_text, null));
        button.setOnClickListener(listener);
        // Buttons are square at the bar's height once it has been laid out; before the first
        // layout getHeight() is 0 and WRAP_CONTENT is used.
        right.addView(button, new LinearLayout.LayoutParams(getHeight() > 0 ? getHeight() : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return button;
    }

    /** The resource version picks the icon set of the server config; this app has one. */
    public IconButton setRightIconButton(int iconRes, OnClickListener listener, String resourceVersion) {
        return setRightIconButton(iconRes, listener);
    }

    public IconButton setAdditionalRightUntintedIconButton(Context context, int iconRes, OnClickListener listener, int index) {
        IconButton button = new IconButton(context, null);
        button.setImageResource(iconRes);
        button.setOnClickListener(listener);
        // The index counts the buttons already in the right row; -1 appends, and an index past the
        // end throws.
        right.addView(button, index, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return button;
    }
}
