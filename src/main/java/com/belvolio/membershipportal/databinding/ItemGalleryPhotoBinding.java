/*
 * Binds the item_gallery_photo layout, a FrameLayout root around one PhotoView from the PhotoView
 * library. bind makes a single lookup, so it either returns a binding holding that view or throws
 * an exception naming galleryItem_photo.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.belvolio.membershipportal.R;

public final class ItemGalleryPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView galleryItemPhoto;

  private ItemGalleryPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView galleryItemPhoto) {
    this.rootView = rootView;
    this.galleryItemPhoto = galleryItemPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to the parent only if asked, so bind receives the
    // FrameLayout root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_gallery_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.galleryItem_photo;
      PhotoView galleryItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (galleryItemPhoto == null) {
        break missingId;
      }

      // A layout whose root is not a FrameLayout fails this cast with ClassCastException.
      return new ItemGalleryPhotoBinding((FrameLayout) rootView, galleryItemPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
