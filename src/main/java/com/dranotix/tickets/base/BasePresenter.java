/*
 * Holds a presenter's view, null until setView is called.
 */
package com.dranotix.tickets.base;

public abstract class BasePresenter<V> {
    private V view;

    public void setView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
