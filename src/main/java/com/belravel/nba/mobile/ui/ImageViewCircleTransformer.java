/*
 * A Picasso transformation that cuts the largest centred square from a bitmap and draws it as a
 * circle on a new bitmap.
 */
package com.belravel.nba.mobile.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops an image to a centred circle.
 */
public class ImageViewCircleTransformer implements Transformation {

	@Override
	public Bitmap transform(Bitmap source) {
		// The shorter side sets the square: for example, 300x200 gives a 200 square taken from
		// x=50, y=0.
		int size = Math.min(source.getWidth(), source.getHeight());
		Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
		// Keeps the source's pixel format, and uses ARGB_8888 when getConfig returns null.
		Bitmap circle = Bitmap.createBitmap(size, size, source.getConfig() == null ? Bitmap.Config.ARGB_8888 : source.getConfig());
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// Picasso expects the source to be recycled when a new bitmap is returned. The square is
		// recycled on its own only when createBitmap made a separate bitmap.
		if (square != source) square.recycle();
		source.recycle();
		return circle;
	}

	@Override
	public String key() {
		// The key is constant, so Picasso's cache treats every use of this transformation as the
		// same one.
		return "circle";
	}
}
