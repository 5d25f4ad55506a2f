/*
 * BaseAdapter over an ArrayList, where subclasses build each row view from its row object. Item
 * ids are the row positions, and setItems swaps the list and refreshes the bound view.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list adapter over an ArrayList of rows; subclasses make the views.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {
    protected final ViewFormatter format = new ViewFormatter();
    protected final Context context;
    /**
     * Never null: setItems turns null into an empty list, so getCount returns 0 instead of
     * throwing.
     */
    protected ArrayList<T> items = new ArrayList<>();
    protected final LayoutInflater inflate;

    public ArrayListAdapter(Context context) {
        this.context = context;
        this.inflate = LayoutInflater.from(context);
    }

    protected abstract View getView(View convertView, T row, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Delegates with the row already looked up and passes convertView on for reuse.
        return getView(convertView, items.get(position), position);
    }

    public T itemAtIndex(int position) {
        return items.get(position);
    }

    public void setItems(ArrayList<T> items) {
        // The caller's list is kept, not copied; changes made to it later need another setItems or
        // notifyDataSetChanged.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
