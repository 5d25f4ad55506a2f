/*
 * Draws everything in onDraw from the data, the colours and the marker flag, and each setter calls
 * invalidate so the view redraws. The middle line is drawn first, so it shows even with no data.
 * Points are scaled so the largest lead reaches the top or bottom edge and the latest time reaches
 * the right edge.
 */
package com.belravel.nba.mobile.gamestats.gameflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;
import com.belravel.nba.mobile.gamestats.gameflow.data.Point;

/**
 * The game's flow as a graph: the app's team's lead over time, above the middle line in its colour, below it in the
 * opponent's; the bottom section markers divide the periods.
 */
public class NewGameFlowView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int clientColor = Color.BLUE, opponentColor = Color.RED;
    private boolean bottomSectionMarkers = true;
    private GameFlowData data;

    public NewGameFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
    }

    public void showBottomSectionMarkers(boolean show) {
        bottomSectionMarkers = show;
        invalidate();
    }

    public void setTeamColors(int clientTeamColor, int opponentTeamColor) {
        clientColor = clientTeamColor;
        opponentColor = opponentTeamColor;
        invalidate();
    }

    public void setData(GameFlowData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        canvas.drawLine(0, mid, getWidth(), mid, paint);
        if (data == null || data.points.isEmpty()) return;
        // At least one section, so an empty section list draws no markers; with 4 sections,
        // 12-pixel markers stand at the bottom at a quarter, half and three quarters of the width.
        int sections = Math.max(data.sections.size(), 1);
        if (bottomSectionMarkers)
            for (int i = 1; i < sections; i++) canvas.drawLine(getWidth() * i / (float) sections, getHeight() - 12, getWidth() * i / (float) sections, getHeight(), paint);
        // Starting both at 1 keeps the divisors above zero for a game that is tied throughout or
        // has all its points at time 0.
        int maxLead = 1, end = 1;
        for (Point p : data.points) {
            maxLead = Math.max(maxLead, Math.abs(p.home_score - p.away_score));
            end = Math.max(end, p.time);
        }
        float lastX = 0, lastY = mid;
        for (Point p : data.points) {
            // The lead is counted from the app's team's side: with client_is_home false, home 50
            // and away 54 give a lead of 4, drawn above the middle line.
            int lead = data.client_is_home ? p.home_score - p.away_score : p.away_score - p.home_score;
            // Example: height 200 gives mid 100; with maxLead 10, a lead of 5 gives y = 100 - 50 =
            // 50, halfway up; the first segment starts at the left edge on the middle line.
            float x = getWidth() * p.time / (float) end, y = mid - mid * lead / maxLead;
            // A segment takes the colour of the side its end point favours, so a segment that
            // crosses the middle line is drawn in one colour.
            paint.setColor(lead >= 0 ? clientColor : opponentColor);
            canvas.drawLine(lastX, lastY, x, y, paint);
            lastX = x;
            lastY = y;
        }
    }
}
