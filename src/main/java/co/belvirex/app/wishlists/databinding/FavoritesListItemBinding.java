/*
 * Binds one favorites_list_item row: a LinearLayout root, also exposed as favoriteItemCard, plus
 * an add-to-bag button, an inner ConstraintLayout, a divider, an image, several TextViews for
 * name, variant, prices, a promo overlay and an unavailable tag. inflate creates the row detached,
 * optionally attaches it, and then hands it to bind. bind resolves ten children by ID in a fixed
 * order and casts the root between them, throwing a NullPointerException for the first missing
 * child. Only a complete set of views reaches the private constructor.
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

import com.google.android.material.button.MaterialButton;

public final class FavoritesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addFavToBagBtn;

  @NonNull
  public final ConstraintLayout ctrContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView favVariantImg;

  /**
   * This is the same object as rootView. It is obtained by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout favoriteItemCard;

  @NonNull
  public final TextView itemActualPrice;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemOriginalPrice;

  @NonNull
  public final TextView itemVariant;

  @NonNull
  public final TextView promoBannerImageOverlay;

  /**
   * This field is filled from R.id.unavailable_tag, not from an ID named unavailableTag.
   */
  @NonNull
  public final TextView unavailableTag;

  private FavoritesListItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addFavToBagBtn, @NonNull ConstraintLayout ctrContainer,
      @NonNull View divider, @NonNull ImageView favVariantImg,
      @NonNull LinearLayout favoriteItemCard, @NonNull TextView itemActualPrice,
      @NonNull TextView itemName, @NonNull TextView itemOriginalPrice,
      @NonNull TextView itemVariant, @NonNull TextView promoBannerImageOverlay,
      @NonNull TextView unavailableTag) {
    this.rootView = rootView;
    this.addFavToBagBtn = addFavToBagBtn;
    this.ctrContainer = ctrContainer;
    this.divider = divider;
    this.favVariantImg = favVariantImg;
    this.favoriteItemCard = favoriteItemCard;
    this.itemActualPrice = itemActualPrice;
    this.itemName = itemName;
    this.itemOriginalPrice = itemOriginalPrice;
    this.itemVariant = itemVariant;
    this.promoBannerImageOverlay = promoBannerImageOverlay;
    this.unavailableTag = unavailableTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies only layout parameters because the view is inflated detached.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.favorites_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookups run in field order. With several views missing, the message names the earliest
      // one in this sequence, for example addFavToBagBtn ahead of itemName.
      id = R.id.addFavToBagBtn;
      MaterialButton addFavToBagBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFavToBagBtn == null) {
        break missingId;
      }

      id = R.id.ctrContainer;
      ConstraintLayout ctrContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctrContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.favVariantImg;
      ImageView favVariantImg = ViewBindings.findChildViewById(rootView, id);
      if (favVariantImg == null) {
        break missingId;
      }

      // The root cast sits after four lookups. A missing addFavToBagBtn, ctrContainer, divider or
      // favVariantImg is therefore reported before a wrong root type shows up as a
      // ClassCastException.
      LinearLayout favoriteItemCard = (LinearLayout) rootView;

      id = R.id.itemActualPrice;
      TextView itemActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemActualPrice == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemOriginalPrice;
      TextView itemOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOriginalPrice == null) {
        break missingId;
      }

      id = R.id.itemVariant;
      TextView itemVariant = ViewBindings.findChildViewById(rootView, id);
      if (itemVariant == null) {
        break missingId;
      }

      id = R.id.promoBannerImageOverlay;
      TextView promoBannerImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (promoBannerImageOverlay == null) {
        break missingId;
      }

      // This is the only snake_case ID in this binding. Renaming it in the layout to match the
      // field name would make this lookup fail.
      id = R.id.unavailable_tag;
      TextView unavailableTag = ViewBindings.findChildViewById(rootView, id);
      if (unavailableTag == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as favoriteItemCard.
      return new FavoritesListItemBinding((LinearLayout) rootView, addFavToBagBtn, ctrContainer,
          divider, favVariantImg, favoriteItemCard, itemActualPrice, itemName, itemOriginalPrice,
          itemVariant, promoBannerImageOverlay, unavailableTag);
    }
    // id still holds the last assigned ID, so the message names exactly the child whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
