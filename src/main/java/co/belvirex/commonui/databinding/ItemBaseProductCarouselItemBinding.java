/*
 * Binds the views of the product carousel item layout to typed fields, so callers reach them
 * without lookups. inflate builds the layout and passes its root to bind. bind finds each required
 * child by id in a fixed order, wraps the prices container in its own nested binding, and returns
 * one object holding them all. A missing child stops the search and throws a NullPointerException
 * that names that id's resource. A layout edit that drops or renames a view therefore fails at
 * bind time, not later when the field is used.
 */
package co.belvirex.commonui.databinding;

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

import co.belvirex.commonui.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemBaseProductCarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * There are three badge slots (below, bottom, top), each a card with an icon and a title, and
   * bind requires every one of them in the layout.
   */
  @NonNull
  public final MaterialCardView badgeBelow;

  @NonNull
  public final ImageView badgeBelowIcon;

  @NonNull
  public final TextView badgeBelowTitle;

  @NonNull
  public final MaterialCardView badgeBottom;

  @NonNull
  public final ImageView badgeBottomIcon;

  @NonNull
  public final TextView badgeBottomTitle;

  @NonNull
  public final MaterialCardView badgeTop;

  @NonNull
  public final ImageView badgeTopIcon;

  @NonNull
  public final TextView badgeTopTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView itemName;

  /**
   * This is a nested binding, not a view: its getRoot() is the prices container, and its own
   * fields hold the views inside it.
   */
  @NonNull
  public final ItemProductPricesBinding itemPrices;

  @NonNull
  public final TextView promoBannerImageOverlay;

  @NonNull
  public final TextView soldOut;

  private ItemBaseProductCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView badgeBelow, @NonNull ImageView badgeBelowIcon,
      @NonNull TextView badgeBelowTitle, @NonNull MaterialCardView badgeBottom,
      @NonNull ImageView badgeBottomIcon, @NonNull TextView badgeBottomTitle,
      @NonNull MaterialCardView badgeTop, @NonNull ImageView badgeTopIcon,
      @NonNull TextView badgeTopTitle, @NonNull ImageView image, @NonNull TextView itemName,
      @NonNull ItemProductPricesBinding itemPrices, @NonNull TextView promoBannerImageOverlay,
      @NonNull TextView soldOut) {
    this.rootView = rootView;
    this.badgeBelow = badgeBelow;
    this.badgeBelowIcon = badgeBelowIcon;
    this.badgeBelowTitle = badgeBelowTitle;
    this.badgeBottom = badgeBottom;
    this.badgeBottomIcon = badgeBottomIcon;
    this.badgeBottomTitle = badgeBottomTitle;
    this.badgeTop = badgeTop;
    this.badgeTopIcon = badgeTopIcon;
    this.badgeTopTitle = badgeTopTitle;
    this.image = image;
    this.itemName = itemName;
    this.itemPrices = itemPrices;
    this.promoBannerImageOverlay = promoBannerImageOverlay;
    this.soldOut = soldOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes from the XML have nothing to resolve against
   * and are dropped; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ItemBaseProductCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseProductCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attach false and adds the root itself below, so the inflater
    // returns the item root rather than the parent, and bind gets the right view.
    View root = inflater.inflate(R.layout.item_base_product_carousel_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseProductCarouselItemBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Any break in this labeled block jumps past the return to the throw below; only a complete
    // set of views reaches the constructor.
    missingId: {
      id = R.id.badgeBelow;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing has the id.
      MaterialCardView badgeBelow = ViewBindings.findChildViewById(rootView, id);
      if (badgeBelow == null) {
        break missingId;
      }

      id = R.id.badgeBelowIcon;
      ImageView badgeBelowIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeBelowIcon == null) {
        break missingId;
      }

      id = R.id.badgeBelowTitle;
      TextView badgeBelowTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeBelowTitle == null) {
        break missingId;
      }

      id = R.id.badgeBottom;
      MaterialCardView badgeBottom = ViewBindings.findChildViewById(rootView, id);
      if (badgeBottom == null) {
        break missingId;
      }

      id = R.id.badgeBottomIcon;
      ImageView badgeBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeBottomIcon == null) {
        break missingId;
      }

      id = R.id.badgeBottomTitle;
      TextView badgeBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeBottomTitle == null) {
        break missingId;
      }

      id = R.id.badgeTop;
      MaterialCardView badgeTop = ViewBindings.findChildViewById(rootView, id);
      if (badgeTop == null) {
        break missingId;
      }

      id = R.id.badgeTopIcon;
      ImageView badgeTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeTopIcon == null) {
        break missingId;
      }

      id = R.id.badgeTopTitle;
      TextView badgeTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeTopTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemPrices;
      // itemPrices is found as a plain View because it is a layout container;
      // ItemProductPricesBinding.bind then gives callers typed access to the prices views inside
      // it.
      View itemPrices = ViewBindings.findChildViewById(rootView, id);
      if (itemPrices == null) {
        break missingId;
      }
      ItemProductPricesBinding binditemPrices = ItemProductPricesBinding.bind(itemPrices);

      id = R.id.promoBannerImageOverlay;
      TextView promoBannerImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (promoBannerImageOverlay == null) {
        break missingId;
      }

      id = R.id.soldOut;
      TextView soldOut = ViewBindings.findChildViewById(rootView, id);
      if (soldOut == null) {
        break missingId;
      }

      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException, even
      // though every child was found.
      return new ItemBaseProductCarouselItemBinding((ConstraintLayout) rootView, badgeBelow, badgeBelowIcon,
          badgeBelowTitle, badgeBottom, badgeBottomIcon, badgeBottomTitle, badgeTop, badgeTopIcon,
          badgeTopTitle, image, itemName,
          binditemPrices, promoBannerImageOverlay, soldOut);
    }
    // getResourceName turns the numeric id into its full resource name (package:id/name). Example:
    // if only soldOut is absent, every earlier lookup passes, id is R.id.soldOut at the break, and
    // the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
