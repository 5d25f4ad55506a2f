/*
 * Attaches item-touch handling to a RecyclerView and keeps a ScrollEdges helper for it. Two
 * constructors choose the helper from the layout manager, and two accept a caller-supplied one.
 * Each constructor that receives an ItemTouchHelper.Callback wraps it with this manager and
 * attaches it only after the recyclerView and the helper are set.
 */
package com.ixsafen.blazesdk

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

internal class RecyclerItemTouchManager : RecyclerHolder {
    override val recyclerView: RecyclerView
    /**
     * Set exactly once by every constructor, either picked from the layout orientation or taken
     * from the caller.
     */
    val layoutHelper: ScrollEdges
    var attached = false

    constructor(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // A null layout manager fails both checks and is rejected too. GridLayoutManager passes
        // because it extends LinearLayoutManager.
        val isLinearLayout = recyclerView.layoutManager is LinearLayoutManager
        val isStaggeredLayout = recyclerView.layoutManager is StaggeredGridLayoutManager
        val isNotSupportedLayout = !(isLinearLayout || isStaggeredLayout)
        if (isNotSupportedLayout) {
            throw IllegalArgumentException(
                "Recycler views with custom layout managers are not supported by this adapter out of the box." +
                    "Try implementing and providing an explicit 'impl' parameter to the other c'tors, or otherwise create a custom adapter subclass of your own.",
            )
        }

        val orientation = (recyclerView.layoutManager as? LinearLayoutManager)?.orientation
            ?: (recyclerView.layoutManager as? StaggeredGridLayoutManager)?.orientation
        // Both layout managers use the same HORIZONTAL constant, so a horizontal staggered grid
        // also gets RecyclerViewScrollChecker. A vertical orientation falls to the else branch.
        layoutHelper = when (orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                RecyclerViewScrollChecker(this)
            }

            else -> {
                RecyclerScrollChecker(this)
            }
        }
    }

    /**
     * Repeats the validation and helper choice of the first constructor, then attaches the touch
     * callback.
     */
    constructor(
        recyclerView: RecyclerView,
        itemTouchHelperCallback: ItemTouchHelper.Callback,
    ) {
        this.recyclerView = recyclerView
        val isLinearLayout = recyclerView.layoutManager is LinearLayoutManager
        val isStaggeredLayout = recyclerView.layoutManager is StaggeredGridLayoutManager
        val isNotSupportedLayout = !(isLinearLayout || isStaggeredLayout)
        if (isNotSupportedLayout) {
            throw IllegalArgumentException(
                "Recycler views with custom layout managers are not supported by this adapter out of the box." +
                    "Try implementing and providing an explicit 'impl' parameter to the other c'tors, or otherwise create a custom adapter subclass of your own.",
            )
        }

        val orientation = (recyclerView.layoutManager as? LinearLayoutManager)?.orientation
            ?: (recyclerView.layoutManager as? StaggeredGridLayoutManager)?.orientation
        layoutHelper = when (orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                RecyclerViewScrollChecker(this)
            }

            else -> {
                RecyclerScrollChecker(this)
            }
        }
        // Runs after layoutHelper is assigned, so the wrapper receives a fully built manager.
        attachItemTouchHelper(itemTouchHelperCallback)
    }

    /** Uses the given [ScrollEdges] implementation instead of one picked from the layout manager. **/
    constructor(
        recyclerView: RecyclerView,
        impl: ScrollEdges,
    ) {
        // No layout manager check happens here, so any layout manager is accepted when a helper is
        // supplied.
        this.recyclerView = recyclerView
        layoutHelper = impl
    }

    /** Uses the given [ScrollEdges] implementation and attaches the given [ItemTouchHelper.Callback]. **/
    constructor(
        recyclerView: RecyclerView,
        impl: ScrollEdges,
        itemTouchHelperCallback: ItemTouchHelper.Callback,
    ) {
        this.recyclerView = recyclerView
        layoutHelper = impl
        attachItemTouchHelper(itemTouchHelperCallback)
    }

    /**
     * Every call builds a new ItemTouchHelper around a new wrapper, so calling it twice attaches
     * two helpers to the same RecyclerView.
     */
    fun attachItemTouchHelper(callback: ItemTouchHelper.Callback) {
        val wrapper = TouchCallbackWrapper(callback, this)
        ItemTouchHelper(wrapper).attachToRecyclerView(recyclerView)
    }
}
