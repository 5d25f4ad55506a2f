/*
 * Builds its views in code: the stat's name above a row holding the away value, two weighted bars
 * and the home value. setValue sets the texts and re-weights the bars so their widths share the
 * space by each side's value. setColors gives the bars their colours.
 */
package com.belravel.nba.mobile.gamestats.boxscore;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;

import java.util.Locale;

/**
 * One stat as a row: the away value, a bar split in the teams' colours by their share, the home value, and the stat's name.
 */
public class LinearGraphStatView extends LinearLayout {
    public enum Type { BOX_SCORE }

    private final TextView name, away, home;
    private final TextView awayBar, homeBar;

    public LinearGraphStatView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        LinearLayout row = new LinearLayout(context);
        away = new TextView(context);
        home = new TextView(context);
        awayBar = new TextView(context);
        homeBar = new TextView(context);
        row.addView(away, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A zero width with a weight lets the two bars split the leftover width in proportion to
        // their weights.
        row.addView(awayBar, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        row.addView(homeBar, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        row.addView(home, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(name);
        addView(row);
    }

    public void setColors(int awayColor, int homeColor) {
        awayBar.setBackgroundColor(awayColor);
        homeBar.setBackgroundColor(homeColor);
    }

    public void setValue(BoxScoreStat stat, Type type) {
        name.setText(stat.name);
        away.setText(format(stat.awayValue));
        home.setText(format(stat.homeValue));
        // Example: away 30 and home 10 give a total of 40 and weights 0.75 and 0.25, so the away
        // bar takes three quarters of the space; a total of 0 gives both bars weight 1, an even
        // split.
        float total = stat.awayValue + stat.homeValue;
        ((LayoutParams) awayBar.getLayoutParams()).weight = total > 0 ? stat.awayValue / total : 1;
        ((LayoutParams) homeBar.getLayoutParams()).weight = total > 0 ? stat.homeValue / total : 1;
        requestLayout();
    }

    private static String format(float value) {
        // Whole numbers print without decimals, others with one, always with a dot as the decimal
        // mark: 12.0 gives "12" and 12.25 gives "12.3".
        return value == (int) value ? String.valueOf((int) value) : String.format(Locale.US, "%.1f", value);
    }
}
