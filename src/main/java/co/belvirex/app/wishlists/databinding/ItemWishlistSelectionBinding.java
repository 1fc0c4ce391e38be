/*
 * Binds a wishlist card layout: inflate creates the card and bind resolves eight child views by id
 * (two layout containers, the options image, the count and title text, and three images labelled
 * start, mid and end), stopping at the first one missing. The card root is stored twice, as the
 * view returned by getRoot and as the public wishlistCard field, so both refer to the same object.
 * Every field is final, so a binding is filled once and never re-resolved.
 */
package co.belvirex.app.wishlists.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.wishlists.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemWishlistSelectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout listItemImageLayout;

  @NonNull
  public final ConstraintLayout wishItemsLayout;

  @NonNull
  public final MaterialCardView wishlistCard;

  @NonNull
  public final ImageView wishlistOptionsBtn;

  @NonNull
  public final TextView wishlistSelectionItemCount;

  @NonNull
  public final ImageView wishlistSelectionItemImageEnd;

  @NonNull
  public final ImageView wishlistSelectionItemImageMid;

  @NonNull
  public final ImageView wishlistSelectionItemImageStart;

  @NonNull
  public final TextView wishlistSelectionWishlistTitle;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null, and it passes the
   * root as both the first and the fourth argument.
   */
  private ItemWishlistSelectionBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout listItemImageLayout, @NonNull ConstraintLayout wishItemsLayout,
      @NonNull MaterialCardView wishlistCard, @NonNull ImageView wishlistOptionsBtn,
      @NonNull TextView wishlistSelectionItemCount,
      @NonNull ImageView wishlistSelectionItemImageEnd,
      @NonNull ImageView wishlistSelectionItemImageMid,
      @NonNull ImageView wishlistSelectionItemImageStart,
      @NonNull TextView wishlistSelectionWishlistTitle) {
    this.rootView = rootView;
    this.listItemImageLayout = listItemImageLayout;
    this.wishItemsLayout = wishItemsLayout;
    this.wishlistCard = wishlistCard;
    this.wishlistOptionsBtn = wishlistOptionsBtn;
    this.wishlistSelectionItemCount = wishlistSelectionItemCount;
    this.wishlistSelectionItemImageEnd = wishlistSelectionItemImageEnd;
    this.wishlistSelectionItemImageMid = wishlistSelectionItemImageMid;
    this.wishlistSelectionItemImageStart = wishlistSelectionItemImageStart;
    this.wishlistSelectionWishlistTitle = wishlistSelectionWishlistTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishlistSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishlistSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the card itself rather than the parent;
    // a parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_wishlist_selection, parent, false);
    // With attachToParent true a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishlistSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups go in field order and the first null wins, so if both the count text and the title
      // are missing the error names only wishlist_selection_item_count.
      id = R.id.list_item_image_layout;
      LinearLayout listItemImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (listItemImageLayout == null) {
        break missingId;
      }

      id = R.id.wish_items_layout;
      ConstraintLayout wishItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishItemsLayout == null) {
        break missingId;
      }

      // The card is not looked up: the root is cast directly, so a root of another type throws
      // ClassCastException here, after the two layout lookups have already succeeded.
      MaterialCardView wishlistCard = (MaterialCardView) rootView;

      id = R.id.wishlist_options_btn;
      ImageView wishlistOptionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (wishlistOptionsBtn == null) {
        break missingId;
      }

      id = R.id.wishlist_selection_item_count;
      TextView wishlistSelectionItemCount = ViewBindings.findChildViewById(rootView, id);
      if (wishlistSelectionItemCount == null) {
        break missingId;
      }

      // The three images are checked end, mid, start, so with all three absent the error names the
      // end image.
      id = R.id.wishlist_selection_item_image_end;
      ImageView wishlistSelectionItemImageEnd = ViewBindings.findChildViewById(rootView, id);
      if (wishlistSelectionItemImageEnd == null) {
        break missingId;
      }

      id = R.id.wishlist_selection_item_image_mid;
      ImageView wishlistSelectionItemImageMid = ViewBindings.findChildViewById(rootView, id);
      if (wishlistSelectionItemImageMid == null) {
        break missingId;
      }

      id = R.id.wishlist_selection_item_image_start;
      ImageView wishlistSelectionItemImageStart = ViewBindings.findChildViewById(rootView, id);
      if (wishlistSelectionItemImageStart == null) {
        break missingId;
      }

      id = R.id.wishlist_selection_wishlist_title;
      TextView wishlistSelectionWishlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (wishlistSelectionWishlistTitle == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups returned non-null, which is what makes the
      // NonNull field annotations hold.
      return new ItemWishlistSelectionBinding((MaterialCardView) rootView, listItemImageLayout,
          wishItemsLayout, wishlistCard, wishlistOptionsBtn, wishlistSelectionItemCount,
          wishlistSelectionItemImageEnd, wishlistSelectionItemImageMid,
          wishlistSelectionItemImageStart, wishlistSelectionWishlistTitle);
    }
    // Only reached through a break, so id still holds the lookup that failed; getResourceName
    // turns it into the full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
