/*
 * An ImageView that scales its drawable to cover the whole view. The image is anchored at the
 * top-left, so any overflow is cut off at the bottom or the right.
 */
package com.belravel.nba.mobile.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image scaled to fill its view's width and height, cut from the bottom so its top stays shown.
 */
public class TopCropImageView extends AppCompatImageView {

	public TopCropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// MATRIX is required, or the view ignores the image matrix set in setFrame.
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		Drawable d = getDrawable();
		// Skipped when there is no drawable or no intrinsic size; a colour drawable, for example,
		// reports -1.
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			// The larger ratio makes the image cover both sides. For example, a 1080x600 view with
			// a 540x540 drawable gives a scale of 2, so the image is drawn at 1080x1080 and its
			// bottom 480 pixels are cut.
			float scale = Math.max((r - l) / (float) d.getIntrinsicWidth(), (b - t) / (float) d.getIntrinsicHeight());
			Matrix matrix = new Matrix();
			matrix.setScale(scale, scale);
			setImageMatrix(matrix);
		}
		return super.setFrame(l, t, r, b);
	}
}
