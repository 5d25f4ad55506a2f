/*
 * Holds a view property with its current value and size, which subclasses refresh from a
 * RecyclerView.
 */
package com.ixsafen.blazesdk;

import android.util.Property;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAnimationState {
    public Property property;
    public float value;
    public float size;

    public abstract void updateFrom(RecyclerView view);
}
