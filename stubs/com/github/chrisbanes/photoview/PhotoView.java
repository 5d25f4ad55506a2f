/*
 * Stand-in for PhotoView 2 (com.github.chrisbanes.photoview), which no registry serves: the image view the
 * portal's gallery pages show their photos in, without pinch zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fit-centred only; PhotoView also pans and double-tap zooms.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
