/*
 * Wraps the product-marker layout, a FrameLayout root with two background views, and exposes those
 * views as typed fields. Both inflate overloads end in bind, which resolves the children and
 * builds the holder, or throws if one is absent.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

public final class ViewProductMarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View interMarkerBackgroundView;

  @NonNull
  public final View markerBackgroundView;

  private ViewProductMarkerBinding(@NonNull FrameLayout rootView,
      @NonNull View interMarkerBackgroundView, @NonNull View markerBackgroundView) {
    this.rootView = rootView;
    this.interMarkerBackgroundView = interMarkerBackgroundView;
    this.markerBackgroundView = markerBackgroundView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // done separately below, so the root is added at most once.
    View root = inflater.inflate(R.layout.view_product_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductMarkerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.interMarkerBackgroundView;
      View interMarkerBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (interMarkerBackgroundView == null) {
        break missingId;
      }

      id = R.id.markerBackgroundView;
      View markerBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (markerBackgroundView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new ViewProductMarkerBinding((FrameLayout) rootView, interMarkerBackgroundView,
          markerBackgroundView);
    }
    // id still holds the last lookup tried, so the message names the child that was missing, for
    // example markerBackgroundView when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
