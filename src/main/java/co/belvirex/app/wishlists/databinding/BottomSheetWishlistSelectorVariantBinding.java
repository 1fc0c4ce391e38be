/*
 * Holds the views of the bottom_sheet_wishlist_selector_variant layout, whose root is a
 * MaterialCardView exposed both through getRoot() and as addToWishlistBottomSheet. Inside it, bind
 * resolves a ConstraintLayout container, a RecyclerView, a progress bar, a save button and a
 * spinner. The inflate overloads inflate the layout detached, optionally add it to a parent, and
 * then delegate to bind. bind either returns a fully populated instance or throws a
 * NullPointerException naming the first required view it could not find.
 */
package co.belvirex.app.wishlists.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.wishlists.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class BottomSheetWishlistSelectorVariantBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView addToWishlistBottomSheet;

  /**
   * Unlike most bindings in this package, container here is a child found by its ID, not the root
   * view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView productOptions;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final MaterialButton wishlistSave;

  /**
   * This is a plain Spinner, found by ID like the others. A view with this ID but of another class
   * fails with a ClassCastException at the assignment.
   */
  @NonNull
  public final Spinner wishlistSpinner;

  private BottomSheetWishlistSelectorVariantBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView addToWishlistBottomSheet, @NonNull ConstraintLayout container,
      @NonNull RecyclerView productOptions, @NonNull ProgressBar progressIndicator,
      @NonNull MaterialButton wishlistSave, @NonNull Spinner wishlistSpinner) {
    this.rootView = rootView;
    this.addToWishlistBottomSheet = addToWishlistBottomSheet;
    this.container = container;
    this.productOptions = productOptions;
    this.progressIndicator = progressIndicator;
    this.wishlistSave = wishlistSave;
    this.wishlistSpinner = wishlistSpinner;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetWishlistSelectorVariantBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetWishlistSelectorVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only shapes layout parameters. A
    // true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_wishlist_selector_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetWishlistSelectorVariantBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a MaterialCardView throws a ClassCastException
      // before any child is checked.
      MaterialCardView addToWishlistBottomSheet = (MaterialCardView) rootView;

      // container is checked first, so if it and later views are all absent, the error names
      // container.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.productOptions;
      RecyclerView productOptions = ViewBindings.findChildViewById(rootView, id);
      if (productOptions == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.wishlistSave;
      MaterialButton wishlistSave = ViewBindings.findChildViewById(rootView, id);
      if (wishlistSave == null) {
        break missingId;
      }

      id = R.id.wishlistSpinner;
      Spinner wishlistSpinner = ViewBindings.findChildViewById(rootView, id);
      if (wishlistSpinner == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as addToWishlistBottomSheet.
      return new BottomSheetWishlistSelectorVariantBinding((MaterialCardView) rootView,
          addToWishlistBottomSheet, container, productOptions, progressIndicator, wishlistSave,
          wishlistSpinner);
    }
    // Reached only by a break, with id equal to the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
