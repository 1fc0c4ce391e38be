/*
 * Binds the shipping-rate option row, a RelativeLayout root with name and value labels. bind
 * requires both labels, checking shippingName before shippingValue, and throws
 * NullPointerException with the full resource name of the first one absent. The inflate overloads
 * inflate the layout and then run the same bind.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

public final class ItemShippingRateOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView shippingName;

  @NonNull
  public final TextView shippingValue;

  private ItemShippingRateOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView shippingName, @NonNull TextView shippingValue) {
    this.rootView = rootView;
    this.shippingName = shippingName;
    this.shippingValue = shippingValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingRateOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container. This suits
    // views that are added later by other code.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingRateOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shipping_rate_option, parent, false);
    // The inflater never attaches the view itself. The view is added here only on request, and
    // parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingRateOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both labels are missing, only shippingName is reported, since the block exits at the
      // first absent id.
      id = R.id.shippingName;
      TextView shippingName = ViewBindings.findChildViewById(rootView, id);
      if (shippingName == null) {
        break missingId;
      }

      id = R.id.shippingValue;
      TextView shippingValue = ViewBindings.findChildViewById(rootView, id);
      if (shippingValue == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new ItemShippingRateOptionBinding((RelativeLayout) rootView, shippingName,
          shippingValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
