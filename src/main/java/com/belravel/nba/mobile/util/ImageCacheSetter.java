package com.belravel.nba.mobile.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belravel.common.android.util.ImageCache;

/**
 * Sets a retrieved image into the given image view, or else into the request's tag when it is one.
 */
public class ImageCacheSetter implements ImageCache.ImageCacheListener {
	/**
	 * This is null with the no-argument constructor, which lets the request's tag decide the
	 * target.
	 */
	private final ImageView view;

	public ImageCacheSetter() {
		this(null);
	}

	public ImageCacheSetter(ImageView view) {
		this.view = view;
	}

	@Override
	public void onImageRetreived(String url, Bitmap bitmap, Object tag) {
		// A fixed view wins over the tag. A tag of any other type leaves no target.
		ImageView target = view != null ? view : tag instanceof ImageView ? (ImageView) tag : null;
		// A null bitmap is ignored, so a failed fetch keeps the view's current image.
		if (target != null && bitmap != null) target.setImageBitmap(bitmap);
	}
}
