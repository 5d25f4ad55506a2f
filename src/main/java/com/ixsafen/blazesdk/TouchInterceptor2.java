/*
 * Base for list touch interceptors: subclasses decide on each event and can keep the start point
 * and the drag flag here.
 */
package com.ixsafen.blazesdk;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TouchInterceptor2 {

    public float initialX;

    public float initialY;

    public boolean isDragging;

    public abstract boolean onInterceptTouch(RecyclerView recyclerView, MotionEvent event);
}
