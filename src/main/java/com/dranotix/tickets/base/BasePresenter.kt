package com.dranotix.tickets.base

abstract class BasePresenter<V> {
    private var view: V? = null

    fun setView(view: V?) {
        this.view = view
    }

    fun getView(): V? = view
}
