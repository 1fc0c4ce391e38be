/*
 * Binds the sheet_shipping_method layout, a ConstraintLayout root holding a RecyclerView and a
 * TextView that are found by id. Both inflate methods produce the root and pass it to bind. bind
 * resolves both children and builds the holder only when both exist; otherwise it throws with the
 * missing id's resource name.
 */
package co.belvirex.app.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.checkout.R;

public final class SheetShippingMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView shippingMethodList;

  @NonNull
  public final TextView shippingMethodTitle;

  private SheetShippingMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView shippingMethodList, @NonNull TextView shippingMethodTitle) {
    this.rootView = rootView;
    this.shippingMethodList = shippingMethodList;
    this.shippingMethodTitle = shippingMethodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetShippingMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetShippingMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. The manual attach below runs
    // only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.sheet_shipping_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetShippingMethodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id names use underscores while the fields use camel case, so an error message names
      // shipping_method_list or shipping_method_title. The list is checked first, so when both
      // views are absent, the list's id is the one reported.
      id = R.id.shipping_method_list;
      RecyclerView shippingMethodList = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodList == null) {
        break missingId;
      }

      id = R.id.shipping_method_title;
      TextView shippingMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodTitle == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view. The root itself must be a
      // ConstraintLayout, and the list gets no adapter here.
      return new SheetShippingMethodBinding((ConstraintLayout) rootView, shippingMethodList,
          shippingMethodTitle);
    }
    // Turns the id of the lookup that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
