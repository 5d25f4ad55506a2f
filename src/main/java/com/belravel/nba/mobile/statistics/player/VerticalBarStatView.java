/*
 * Draws a bar chart of BarGraphData. setData stores the data and type and asks for a redraw.
 * onDraw scales every bar against the largest value and gives each bar an equal slot of the width.
 * It leaves a text band above and below for the values and labels.
 */
package com.belravel.nba.mobile.statistics.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belravel.nba.mobile.statistics.player.data.PlayerData;

/**
 * A bar graph of a player's stat by season, with each bar's value and label.
 */
public class VerticalBarStatView extends View {

	public enum Type { PLAYER_SEASON, PLAYER_CAREER }

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PlayerData.BarGraphData data;
	private Type type;

	public VerticalBarStatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Sets the text to 11 density-independent pixels, so it looks the same size on any screen.
		paint.setTextSize(getResources().getDisplayMetrics().density * 11);
	}

	public void setData(PlayerData.BarGraphData data, Type type) {
		this.data = data;
		this.type = type;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn before setData or for a graph with no bars.
		if (data == null || data.values.isEmpty()) return;
		float max = 0;
		for (float value : data.values) max = Math.max(max, value);
		// For example, a width of 600 with 4 bars gives slots of 150, and each bar spans 37.5 to
		// 112.5 within its slot.
		float slot = getWidth() / (float) data.values.size();
		// Height of each text band: one and a half times the text size.
		float text = paint.getTextSize() * 1.5f;
		for (int i = 0; i < data.values.size(); i++) {
			// A value equal to max reaches the top band and zero sits on the bottom band. With
			// height 300, band 24 and half of max, top = 24 + 252 × 0.5 = 150. When max is 0,
			// every bar gets zero height instead of dividing by zero.
			float top = text + (getHeight() - 2 * text) * (1 - (max == 0 ? 0 : data.values.get(i) / max));
			// Career bars are dark gray; season bars use a fixed color.
			paint.setColor(type == Type.PLAYER_CAREER ? Color.DKGRAY : Color.rgb(0, 32, 91));
			canvas.drawRect(slot * i + slot / 4, top, slot * i + slot * 3 / 4, getHeight() - text, paint);
			paint.setColor(Color.BLACK);
			// The value is drawn just above the bar top and the label just above the bottom edge,
			// both from the bar's left side. BarGraphData fills labels and values in pairs, so
			// index i is valid in both.
			canvas.drawText(String.valueOf(data.values.get(i)), slot * i + slot / 4, top - 4, paint);
			canvas.drawText(data.labels.get(i), slot * i + slot / 4, getHeight() - 4, paint);
		}
	}
}
