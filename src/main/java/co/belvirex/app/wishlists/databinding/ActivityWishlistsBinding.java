/*
 * Holds typed references to the views of the activity_wishlists layout: a ConstraintLayout root, a
 * toolbar, a fragment container view and a progress bar. Callers either inflate the layout through
 * one of the two inflate overloads or pass an already inflated view to bind. Both paths end in
 * bind, which resolves every child by ID before calling the private constructor. The root is also
 * exposed as container, so getRoot() and container return the same view.
 */
package co.belvirex.app.wishlists.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.wishlists.R;

public final class ActivityWishlistsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FragmentContainerView wishlistNavHost;

  @NonNull
  public final ProgressBar wishlistProgressBar;

  private ActivityWishlistsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Toolbar toolbar,
      @NonNull FragmentContainerView wishlistNavHost, @NonNull ProgressBar wishlistProgressBar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
    this.wishlistNavHost = wishlistNavHost;
    this.wishlistProgressBar = wishlistProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWishlistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWishlistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so parent only supplies layout
    // parameters. Attaching is done separately below, and passing attachToParent true with a null
    // parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_wishlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWishlistsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that view's ID.
    // That skips the return and reaches the throw, so the lookup order decides which missing view
    // is named.
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wishlistNavHost;
      FragmentContainerView wishlistNavHost = ViewBindings.findChildViewById(rootView, id);
      if (wishlistNavHost == null) {
        break missingId;
      }

      id = R.id.wishlistProgressBar;
      ProgressBar wishlistProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (wishlistProgressBar == null) {
        break missingId;
      }

      return new ActivityWishlistsBinding((ConstraintLayout) rootView, container, toolbar,
          wishlistNavHost, wishlistProgressBar);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/toolbar, so
    // the message shows the view's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
