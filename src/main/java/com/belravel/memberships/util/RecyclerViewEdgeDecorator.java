/*
 * Adds left and right gaps to RecyclerView items. The first item gets the full edgePadding on its
 * left and the last item gets it on its right. Every inner side gets a quarter, so with
 * edgePadding 40 the outer edges are 40 and two neighbours sit 10 + 10 = 20 apart. Top and bottom
 * copy the view's own padding.
 */
package com.belravel.memberships.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEdgeDecorator extends RecyclerView.ItemDecoration {

  private int edgePadding;

  public RecyclerViewEdgeDecorator(int edgePadding) {
    this.edgePadding = edgePadding;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);

    int itemCount = state.getItemCount();

    final int itemPosition = parent.getChildAdapterPosition(view);
    // A view that is being removed has no adapter position, so it keeps the zero offsets set by
    // the super call.
    if (itemPosition == RecyclerView.NO_POSITION) {
      return;
    }

    if (itemPosition == 0) {
      outRect.set(edgePadding, view.getPaddingTop(), edgePadding / 4, view.getPaddingBottom());
    } else if (itemCount > 0 && itemPosition == itemCount - 1) {
      outRect.set(edgePadding / 4, view.getPaddingTop(), edgePadding, view.getPaddingBottom());
    } else {
      outRect.set(edgePadding / 4, view.getPaddingTop(), edgePadding / 4, view.getPaddingBottom());
    }
  }
}
