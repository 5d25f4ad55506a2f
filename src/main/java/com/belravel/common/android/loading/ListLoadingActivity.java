/*
 * populateViews builds a new ListView from getAdapter's adapter, makes it the whole content view,
 * and sets this activity as the row click listener, which does nothing by default.
 */
package com.belravel.common.android.loading;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belravel.common.android.ui.ArrayListAdapter;

/**
 * A LoadingActivity whose screen is a list of rows, made by the adapter getAdapter() returns.
 */
public abstract class ListLoadingActivity<T> extends LoadingActivity implements AdapterView.OnItemClickListener {
    protected ListView list;
    protected ArrayListAdapter<T> listAdapter;

    @Override
    protected void populateViews() {
        // A new list on every call, so populating again replaces the old list along with its
        // scroll position.
        list = new ListView(this);
        listAdapter = getAdapter();
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    protected abstract ArrayListAdapter<T> getAdapter();

    /** The raw resource holding the feed's copy shipped with the app. */
    protected int getCannedLoadingId() {
        // 0 means there is no shipped copy.
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
