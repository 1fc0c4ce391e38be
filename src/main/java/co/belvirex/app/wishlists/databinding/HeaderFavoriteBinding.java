/*
 * Binds a layout whose root is a single ImageView with no child views, so bind only checks for
 * null and casts; inflate feeds the inflated root into bind.
 */
package co.belvirex.app.wishlists.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.wishlists.R;

public final class HeaderFavoriteBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private HeaderFavoriteBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_favorite, parent, false);
    // The inflater never attaches, so a true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFavoriteBinding bind(@NonNull View rootView) {
    // The null check gives a named error before the cast; a non-null root that is not an ImageView
    // throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderFavoriteBinding((ImageView) rootView);
  }
}
