/*
 * Holds the views of the fragment_wishlist_naming layout: a ConstraintLayout root, also exposed as
 * container, an EditText for the name, two TextViews, a progress bar and an update button. Callers
 * obtain an instance through the inflate overloads or by passing an inflated view to bind. bind
 * resolves the five children in order and throws a NullPointerException naming the first one it
 * cannot find. Because of that check, every public field of a returned binding is a live view from
 * the same hierarchy.
 */
package co.belvirex.app.wishlists.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.wishlists.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentWishlistNamingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * This is a plain EditText found by ID. A view with this ID of an unrelated class fails with a
   * ClassCastException at assignment in bind.
   */
  @NonNull
  public final EditText listNamingEditText;

  /**
   * A TextView found by ID. This binding only holds the reference.
   */
  @NonNull
  public final TextView maxCharacterTV;

  @NonNull
  public final TextView namingInputTitleTV;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final MaterialButton updateWishlistNameBtn;

  private FragmentWishlistNamingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText listNamingEditText,
      @NonNull TextView maxCharacterTV, @NonNull TextView namingInputTitleTV,
      @NonNull ProgressBar progressIndicator, @NonNull MaterialButton updateWishlistNameBtn) {
    this.rootView = rootView;
    this.container = container;
    this.listNamingEditText = listNamingEditText;
    this.maxCharacterTV = maxCharacterTV;
    this.namingInputTitleTV = namingInputTitleTV;
    this.progressIndicator = progressIndicator;
    this.updateWishlistNameBtn = updateWishlistNameBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWishlistNamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishlistNamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with parent supplying layout parameters only. The
    // explicit addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wishlist_naming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWishlistNamingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root cast runs first, so the wrong root type throws a ClassCastException before any
      // child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.listNamingEditText;
      EditText listNamingEditText = ViewBindings.findChildViewById(rootView, id);
      if (listNamingEditText == null) {
        break missingId;
      }

      id = R.id.maxCharacterTV;
      TextView maxCharacterTV = ViewBindings.findChildViewById(rootView, id);
      if (maxCharacterTV == null) {
        break missingId;
      }

      id = R.id.namingInputTitleTV;
      TextView namingInputTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (namingInputTitleTV == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // This is the final required lookup. Reaching the return means all five children were found.
      id = R.id.updateWishlistNameBtn;
      MaterialButton updateWishlistNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateWishlistNameBtn == null) {
        break missingId;
      }

      return new FragmentWishlistNamingBinding((ConstraintLayout) rootView, container,
          listNamingEditText, maxCharacterTV, namingInputTitleTV, progressIndicator,
          updateWishlistNameBtn);
    }
    // The message uses getResourceName on the failed ID, so it names the view, for example one of
    // the form package:id/maxCharacterTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
