/*
 * Binds the item_address layout, a FrameLayout root holding four required views: a TextView, a
 * ThemedBoundedButton, an ImageView and a CardView. inflate creates the root and passes it to
 * bind. bind finds each child by id and stops at the first absent one with an exception; otherwise
 * it builds an instance whose final fields are all non-null.
 */
package co.belvirex.app.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.subscriptions.R;
import co.belvirex.app.utils.customviews.ThemedBoundedButton;

public final class ItemAddressBinding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ThemedBoundedButton editAddressButton;

  @NonNull
  public final ImageView selectionStatusIcon;

  @NonNull
  public final CardView shippingAddressLayout;

  private ItemAddressBinding(@NonNull FrameLayout rootView, @NonNull TextView addressLabel,
      @NonNull ThemedBoundedButton editAddressButton, @NonNull ImageView selectionStatusIcon,
      @NonNull CardView shippingAddressLayout) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.editAddressButton = editAddressButton;
    this.selectionStatusIcon = selectionStatusIcon;
    this.shippingAddressLayout = shippingAddressLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root itself, and with a parent the root
    // still gets its layout parameters. It is added only when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error below can name it.
    int id;
    missingId: {
      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.editAddressButton;
      ThemedBoundedButton editAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (editAddressButton == null) {
        break missingId;
      }

      id = R.id.selectionStatusIcon;
      ImageView selectionStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectionStatusIcon == null) {
        break missingId;
      }

      id = R.id.shippingAddressLayout;
      CardView shippingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemAddressBinding((FrameLayout) rootView, addressLabel, editAddressButton,
          selectionStatusIcon, shippingAddressLayout);
    }
    // Example: if selectionStatusIcon is absent, the first two lookups succeed and this message
    // names selectionStatusIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
