/*
 * Base RecyclerView view holder; each subclass fills its item view from one item of type T
 * whenever bind is called.
 */
package com.belravel.common.android.ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that binds one item of type T.
 */
public abstract class Bindable<T> extends RecyclerView.ViewHolder {
    public Bindable(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}
