/*
 * Binds the wishlist selector row layout: bind takes the inflated root, treats it as the dropdown
 * container, and looks up six children (a divider, the create-new text, an icon, an inner item
 * layout and the title and subtitle labels), throwing with the id of the first one missing.
 * inflate only inflates and, when asked, attaches before delegating to bind.
 */
package co.belvirex.app.wishlists.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.wishlists.R;

public final class ItemWishlistSelectorSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout wishListDropdownContainer;

  @NonNull
  public final TextView wishlistCreateNew;

  @NonNull
  public final ImageView wishlistIcon;

  @NonNull
  public final ConstraintLayout wishlistItem;

  @NonNull
  public final TextView wishlistSubtitleLabel;

  @NonNull
  public final TextView wishlistTitleLabel;

  /**
   * The root arrives twice, as rootView and as wishListDropdownContainer, so getRoot and that
   * field return the same view.
   */
  private ItemWishlistSelectorSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ConstraintLayout wishListDropdownContainer,
      @NonNull TextView wishlistCreateNew, @NonNull ImageView wishlistIcon,
      @NonNull ConstraintLayout wishlistItem, @NonNull TextView wishlistSubtitleLabel,
      @NonNull TextView wishlistTitleLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.wishListDropdownContainer = wishListDropdownContainer;
    this.wishlistCreateNew = wishlistCreateNew;
    this.wishlistIcon = wishlistIcon;
    this.wishlistItem = wishlistItem;
    this.wishlistSubtitleLabel = wishlistSubtitleLabel;
    this.wishlistTitleLabel = wishlistTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishlistSelectorSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishlistSelectorSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at the inflater so the returned view is this layout's root; attaching
    // happens below only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wishlist_selector_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishlistSelectorSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is typed as a plain View, so any view with this id passes; only its presence
      // is checked.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException here once the divider has been found.
      ConstraintLayout wishListDropdownContainer = (ConstraintLayout) rootView;

      id = R.id.wishlistCreateNew;
      TextView wishlistCreateNew = ViewBindings.findChildViewById(rootView, id);
      if (wishlistCreateNew == null) {
        break missingId;
      }

      id = R.id.wishlistIcon;
      ImageView wishlistIcon = ViewBindings.findChildViewById(rootView, id);
      if (wishlistIcon == null) {
        break missingId;
      }

      id = R.id.wishlistItem;
      // wishlistItem is a ConstraintLayout found among the root's children, held in addition to
      // the root that serves as wishListDropdownContainer.
      ConstraintLayout wishlistItem = ViewBindings.findChildViewById(rootView, id);
      if (wishlistItem == null) {
        break missingId;
      }

      id = R.id.wishlistSubtitleLabel;
      TextView wishlistSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (wishlistSubtitleLabel == null) {
        break missingId;
      }

      // The title label is checked last, so the error names it only when every other view was
      // found.
      id = R.id.wishlistTitleLabel;
      TextView wishlistTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (wishlistTitleLabel == null) {
        break missingId;
      }

      return new ItemWishlistSelectorSelectionBinding((ConstraintLayout) rootView, divider,
          wishListDropdownContainer, wishlistCreateNew, wishlistIcon, wishlistItem,
          wishlistSubtitleLabel, wishlistTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
