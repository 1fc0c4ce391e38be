/*
 * Binds the wishlist selection screen layout to typed view references: inflate builds the view
 * tree from the layout and hands its root to bind, which looks up the progress bar and the
 * recycler view under that root and throws if either is absent. After construction the object only
 * holds final references and does no further lookups, so callers read the public fields directly.
 */
package co.belvirex.app.wishlists.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.wishlists.R;

public final class FragmentWishlistSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView wishlistSelectionRecyclerView;

  private FragmentWishlistSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView wishlistSelectionRecyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.progressIndicator = progressIndicator;
    this.wishlistSelectionRecyclerView = wishlistSelectionRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWishlistSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishlistSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the layout's own root rather than the parent,
    // which bind needs; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_wishlist_selection, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWishlistSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The root view itself serves as the container, so a root that is not a ConstraintLayout
      // throws ClassCastException here, before any child lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in this order, so when both views are missing the message names the progress
      // indicator.
      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.wishlistSelectionRecyclerView;
      RecyclerView wishlistSelectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wishlistSelectionRecyclerView == null) {
        break missingId;
      }

      return new FragmentWishlistSelectionBinding((ConstraintLayout) rootView, container,
          progressIndicator, wishlistSelectionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
