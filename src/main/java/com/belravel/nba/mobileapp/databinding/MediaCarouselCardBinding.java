/*
 * Abstract data-binding base for a card that shows one MediaItem. mItem holds the bound item, and
 * subclasses implement setItem, which accepts null.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.model.MediaItem;

public abstract class MediaCarouselCardBinding extends ViewDataBinding {

  protected MediaItem mItem;

  protected MediaCarouselCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable MediaItem item);
}
