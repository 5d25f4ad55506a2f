/*
 * Builds a weighted table of TextViews inside a vertical LinearLayout. Callers supply the column
 * names through Section and the rows through Row. setData rebuilds every child on each call. The
 * click listener must be set before setData, because it is attached only while rows are built.
 */
package com.belravel.nba.mobile.gamestats.player.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.ui.tablet.StatsGroupStatRow;

import java.util.List;

/**
 * A stats table: a row of column names, then a StatsGroupStatRow for each row of the section, its
 * label first (a player's number and name, or a season), then its values. A row tapped is handed to
 * the row click listener, with its StatRow as the view's tag.
 */
public class StatsGroupView extends LinearLayout {

	/** The column names of a table. */
	public interface Section {
		List<String> getColumns();
	}

	/** One row of a table: its label, its values and the tag (an id) it carries. */
	public interface Row {
		String getRowLabel(StatsGroupStatRow.StatType type);

		List<String> getRowValues();

		String getRowTag();
	}

	/** What a tapped row carries. */
	public static class StatRow {
		public final String tag;

		StatRow(String tag) {
			this.tag = tag;
		}
	}

	/**
	 * Shared by every clickable row and read only inside setData.
	 */
	private OnClickListener rowClickListener;

	public StatsGroupView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setRowClickListener(OnClickListener listener) {
		rowClickListener = listener;
	}

	/**
	 * Everything is removed and rebuilt, so calling this twice leaves one table, not two.
	 */
	public void setData(StatsGroupStatRow.StatType type, Section section, List<? extends Row> rows, boolean showHeader, boolean clickable) {
		removeAllViews();
		LinearLayout header = new LinearLayout(getContext());
		// The label column weighs 3 and each value column 1. With five columns, the label gets 3/8
		// of the width and each value 1/8.
		header.addView(cell("", 3, true));
		for (String column : section.getColumns()) header.addView(cell(column, 1, true));
		addView(header);
		for (Row row : rows) {
			StatsGroupStatRow statRow = new StatsGroupStatRow(getContext(), null);
			statRow.addView(cell(row.getRowLabel(type), 3, false));
			// Values line up under the column names only when a row has as many values as there
			// are columns, because each row shares out its width by its own weights.
			for (String value : row.getRowValues()) statRow.addView(cell(value, 1, false));
			statRow.setTag(new StatRow(row.getRowTag()));
			if (clickable && rowClickListener != null) statRow.setOnClickListener(rowClickListener);
			addView(statRow);
		}
	}

	private TextView cell(String text, float weight, boolean bold) {
		TextView view = new TextView(getContext());
		view.setText(text);
		if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
		// A width of 0 plus a weight makes the row divide its width by weight alone, whatever the
		// text length.
		view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
		return view;
	}
}
