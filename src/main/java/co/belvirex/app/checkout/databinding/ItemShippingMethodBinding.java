/*
 * Wraps the item_shipping_method layout, whose root is itself a ComposeView, and exposes that
 * single view both as the root and as shippingOption. Both inflate methods build the view and hand
 * it to bind, which does no id lookup and only checks and casts the root.
 */
package co.belvirex.app.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import co.belvirex.app.checkout.R;

public final class ItemShippingMethodBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView shippingOption;

  private ItemShippingMethodBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView shippingOption) {
    this.rootView = rootView;
    this.shippingOption = shippingOption;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. Attaching happens on the
    // next lines only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_shipping_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingMethodBinding bind(@NonNull View rootView) {
    // No lookup runs that could fail first, so null is checked explicitly. The cast below still
    // throws a ClassCastException if the root is not a ComposeView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView shippingOption = (ComposeView) rootView;

    // rootView and shippingOption end up as the same object.
    return new ItemShippingMethodBinding((ComposeView) rootView, shippingOption);
  }
}
