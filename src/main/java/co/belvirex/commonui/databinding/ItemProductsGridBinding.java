/*
 * Wraps the product-grid item layout by inflating or accepting its root view, resolving each
 * required child by id into a public final field, and returning the root from getRoot. Both
 * inflate overloads end in bind. bind looks the children up in a fixed order inside a labeled
 * block, then either builds the binding or throws. The prices area is an included sub-layout, so
 * bind hands that child to ItemProductPricesBinding.bind and keeps the nested binding instead of a
 * plain view. Every field is set once, in the constructor, from bind's results.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;
import co.belvirex.commonui.customviews.FavoriteButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemProductsGridBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind casts the given view to ConstraintLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final LinearLayout descriptionLayout;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPriceDescription;

  /**
   * Nested binding for the included prices layout rather than a View. Its inner views are reached
   * through this object.
   */
  @NonNull
  public final ItemProductPricesBinding itemPrices;

  @NonNull
  public final TextView promoBannerImageOverlay;

  @NonNull
  public final MaterialButton quickAddLabel;

  @NonNull
  public final TextView soldOut;

  @NonNull
  public final ImageView vendorLogo;

  private ItemProductsGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView badgeBelow, @NonNull ImageView badgeBelowIcon,
      @NonNull TextView badgeBelowTitle, @NonNull MaterialCardView badgeBottom,
      @NonNull ImageView badgeBottomIcon, @NonNull TextView badgeBottomTitle,
      @NonNull MaterialCardView badgeTop, @NonNull ImageView badgeTopIcon,
      @NonNull TextView badgeTopTitle, @NonNull LinearLayout descriptionLayout,
      @NonNull FavoriteButton favoriteButton, @NonNull ImageView image, @NonNull CardView imageCard,
      @NonNull TextView itemName, @NonNull TextView itemPriceDescription,
      @NonNull ItemProductPricesBinding itemPrices, @NonNull TextView promoBannerImageOverlay,
      @NonNull MaterialButton quickAddLabel, @NonNull TextView soldOut,
      @NonNull ImageView vendorLogo) {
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
    this.descriptionLayout = descriptionLayout;
    this.favoriteButton = favoriteButton;
    this.image = image;
    this.imageCard = imageCard;
    this.itemName = itemName;
    this.itemPriceDescription = itemPriceDescription;
    this.itemPrices = itemPrices;
    this.promoBannerImageOverlay = promoBannerImageOverlay;
    this.quickAddLabel = quickAddLabel;
    this.soldOut = soldOut;
    this.vendorLogo = vendorLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. Use the
   * three-argument form when the view will sit inside a known ViewGroup.
   */
  @NonNull
  public static ItemProductsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build the root's layout params for that parent type. The
    // false stops inflate from adding the view itself.
    View root = inflater.inflate(R.layout.item_products_grid, parent, false);
    // Attaching is done by hand so that one code path serves both cases. When attachToParent is
    // true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child is found under rootView. The first id that is
   * absent ends the lookups and raises NullPointerException naming that id.
   */
  @NonNull
  public static ItemProductsGridBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the error path.
    // Only a complete run of lookups reaches the return.
    missingId: {
      // Lookups run in this order, so only the first missing view is reported. For example, if
      // badgeBelow and vendorLogo are both absent, the message names badgeBelow.
      id = R.id.badgeBelow;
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

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemPriceDescription;
      TextView itemPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceDescription == null) {
        break missingId;
      }

      id = R.id.itemPrices;
      View itemPrices = ViewBindings.findChildViewById(rootView, id);
      if (itemPrices == null) {
        break missingId;
      }
      // The included layout is bound before the remaining lookups. An exception from
      // ItemProductPricesBinding.bind therefore leaves this method before promoBannerImageOverlay
      // and later ids are checked.
      ItemProductPricesBinding binditemPrices = ItemProductPricesBinding.bind(itemPrices);

      id = R.id.promoBannerImageOverlay;
      TextView promoBannerImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (promoBannerImageOverlay == null) {
        break missingId;
      }

      id = R.id.quickAddLabel;
      MaterialButton quickAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (quickAddLabel == null) {
        break missingId;
      }

      id = R.id.soldOut;
      TextView soldOut = ViewBindings.findChildViewById(rootView, id);
      if (soldOut == null) {
        break missingId;
      }

      id = R.id.vendorLogo;
      ImageView vendorLogo = ViewBindings.findChildViewById(rootView, id);
      if (vendorLogo == null) {
        break missingId;
      }

      // All twenty children have been found by this point, yet a root that is not a
      // ConstraintLayout still throws ClassCastException at this cast.
      return new ItemProductsGridBinding((ConstraintLayout) rootView, badgeBelow, badgeBelowIcon,
          badgeBelowTitle, badgeBottom, badgeBottomIcon, badgeBottomTitle, badgeTop, badgeTopIcon,
          badgeTopTitle, descriptionLayout, favoriteButton, image, imageCard, itemName,
          itemPriceDescription, binditemPrices, promoBannerImageOverlay, quickAddLabel, soldOut,
          vendorLogo);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message ends in something like id/soldOut rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never get a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
