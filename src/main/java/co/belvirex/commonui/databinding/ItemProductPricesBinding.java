/*
 * Binds the two price TextViews of the item_product_prices layout to typed fields. The inflate
 * overloads inflate that layout, optionally add it to a parent, and pass the root to bind. bind
 * looks up each child by ID, casts the root to LinearLayout and builds the binding, or throws
 * naming the first ID it could not find.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

public final class ItemProductPricesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemComparePrice;

  @NonNull
  public final TextView itemPrice;

  private ItemProductPricesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemComparePrice, @NonNull TextView itemPrice) {
    this.rootView = rootView;
    this.itemComparePrice = itemComparePrice;
    this.itemPrice = itemPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPricesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters, and
    // attaching is done explicitly below. With a null parent, attachToParent must be false or
    // addView throws.
    View root = inflater.inflate(R.layout.item_product_prices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPricesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to that view's ID and breaks out of the block. For example,
    // with itemComparePrice found but itemPrice absent, the exception names the itemPrice
    // resource.
    missingId: {
      id = R.id.itemComparePrice;
      TextView itemComparePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemComparePrice == null) {
        break missingId;
      }

      id = R.id.itemPrice;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      return new ItemProductPricesBinding((LinearLayout) rootView, itemComparePrice, itemPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
