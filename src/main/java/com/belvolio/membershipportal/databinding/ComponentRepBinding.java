/*
 * Binds the representative layout, rooted in a ConstraintLayout, to an object holding seven child
 * views: a ShapeableImageView, a LinearLayout container and five text views. The inflate overloads
 * create the layout and pass its root to bind, which resolves each id once in a fixed order and
 * constructs the object only when all seven exist. Any missing id aborts with a
 * NullPointerException that carries the resource name of the first absent view.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.belvolio.membershipportal.R;

public final class ComponentRepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ShapeableImageView from the Material library, so the view under this id must be that
   * class or a subclass.
   */
  @NonNull
  public final ShapeableImageView membershipRepIvImage;

  @NonNull
  public final LinearLayout membershipRepLlContainer;

  @NonNull
  public final TextView membershipRepTvRepEmail;

  @NonNull
  public final TextView membershipRepTvRepHeader;

  @NonNull
  public final TextView membershipRepTvRepName;

  @NonNull
  public final TextView membershipRepTvRepPhone;

  @NonNull
  public final TextView membershipRepTvRepPhoneExt;

  /**
   * Takes references only; bind is the sole caller and has already ensured none is null.
   */
  private ComponentRepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView membershipRepIvImage,
      @NonNull LinearLayout membershipRepLlContainer, @NonNull TextView membershipRepTvRepEmail,
      @NonNull TextView membershipRepTvRepHeader, @NonNull TextView membershipRepTvRepName,
      @NonNull TextView membershipRepTvRepPhone, @NonNull TextView membershipRepTvRepPhoneExt) {
    this.rootView = rootView;
    this.membershipRepIvImage = membershipRepIvImage;
    this.membershipRepLlContainer = membershipRepLlContainer;
    this.membershipRepTvRepEmail = membershipRepTvRepEmail;
    this.membershipRepTvRepHeader = membershipRepTvRepHeader;
    this.membershipRepTvRepName = membershipRepTvRepName;
    this.membershipRepTvRepPhone = membershipRepTvRepPhone;
    this.membershipRepTvRepPhoneExt = membershipRepTvRepPhoneExt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The result has no parent; the caller adds getRoot to a container when needed.
   */
  @NonNull
  public static ComponentRepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentRepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the false flag keeps the returned view equal to
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.component_rep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view tree containing these ids can be bound; the root must be a ConstraintLayout for the
   * final cast.
   */
  @NonNull
  public static ComponentRepBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the error path with id
    // unchanged.
    missingId: {
      id = R.id.membershipRep_ivImage;
      ShapeableImageView membershipRepIvImage = ViewBindings.findChildViewById(rootView, id);
      if (membershipRepIvImage == null) {
        break missingId;
      }

      id = R.id.membershipRep_llContainer;
      LinearLayout membershipRepLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (membershipRepLlContainer == null) {
        break missingId;
      }

      id = R.id.membershipRep_tvRepEmail;
      TextView membershipRepTvRepEmail = ViewBindings.findChildViewById(rootView, id);
      if (membershipRepTvRepEmail == null) {
        break missingId;
      }

      id = R.id.membershipRep_tvRepHeader;
      TextView membershipRepTvRepHeader = ViewBindings.findChildViewById(rootView, id);
      if (membershipRepTvRepHeader == null) {
        break missingId;
      }

      id = R.id.membershipRep_tvRepName;
      TextView membershipRepTvRepName = ViewBindings.findChildViewById(rootView, id);
      if (membershipRepTvRepName == null) {
        break missingId;
      }

      id = R.id.membershipRep_tvRepPhone;
      TextView membershipRepTvRepPhone = ViewBindings.findChildViewById(rootView, id);
      if (membershipRepTvRepPhone == null) {
        break missingId;
      }

      id = R.id.membershipRep_tvRepPhoneExt;
      TextView membershipRepTvRepPhoneExt = ViewBindings.findChildViewById(rootView, id);
      if (membershipRepTvRepPhoneExt == null) {
        break missingId;
      }

      // The five TextView arguments share a type, so their positions alone tie each one to its
      // field.
      return new ComponentRepBinding((ConstraintLayout) rootView, membershipRepIvImage,
          membershipRepLlContainer, membershipRepTvRepEmail, membershipRepTvRepHeader,
          membershipRepTvRepName, membershipRepTvRepPhone, membershipRepTvRepPhoneExt);
    }
    // If only the phone extension view is missing, all earlier lookups succeed and the message
    // names membershipRep_tvRepPhoneExt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
