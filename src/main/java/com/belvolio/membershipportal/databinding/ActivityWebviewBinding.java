/*
 * Binds the web view screen layout. After inflate, bind finds a MediaRouteButton, a
 * MaterialToolbar and a CustomWebView under the RelativeLayout root and stores them as final
 * fields. Lookups run in the order written, and the first missing view aborts with an exception
 * naming its resource id. getRoot returns the root that bind was given.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.belvolio.membershipportal.R;
import com.belvolio.membershipportal.ui.screens.webview.CustomWebView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A media router button lists routes only after a route selector is set on it; nothing in this
   * binding sets one.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final MaterialToolbar portalToolbar;

  /**
   * The lookup result is assigned to CustomWebView, so a view of another type under this id throws
   * ClassCastException at that assignment.
   */
  @NonNull
  public final CustomWebView portalWebView;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull MaterialToolbar portalToolbar,
      @NonNull CustomWebView portalWebView) {
    this.rootView = rootView;
    this.mediaRouteButton = mediaRouteButton;
    this.portalToolbar = portalToolbar;
    this.portalWebView = portalWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; attaching is the separate step below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.portal_toolbar;
      MaterialToolbar portalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (portalToolbar == null) {
        break missingId;
      }

      id = R.id.portal_webView;
      CustomWebView portalWebView = ViewBindings.findChildViewById(rootView, id);
      if (portalWebView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the cast to RelativeLayout then throws
      // if the root is of another type.
      return new ActivityWebviewBinding((RelativeLayout) rootView, mediaRouteButton, portalToolbar,
          portalWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
