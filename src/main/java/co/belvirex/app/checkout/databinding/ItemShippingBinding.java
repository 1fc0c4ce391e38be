/*
 * Holds typed references to the views of the item_shipping layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up sixteen child views by id in a fixed order and builds the holder only when every one is
 * found. Otherwise it throws, naming the first absent id. After construction the fields are final
 * and point at views inside that one inflated tree.
 */
package co.belvirex.app.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.checkout.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind through the private constructor, so each one reflects a root whose
 * sixteen required children were all present.
 */
public final class ItemShippingBinding implements ViewBinding {
  /**
   * The inflated root. bind casts the passed view to FrameLayout, so a root of any other type
   * fails with a ClassCastException before any instance exists.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addAddressButton;

  @NonNull
  public final TextView addShippingAddressSubheading;

  @NonNull
  public final ImageView addShippingIcon;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available on it without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView editAddress;

  @NonNull
  public final ImageView editShippingMethod;

  @NonNull
  public final TextView selectedShippingMethod;

  @NonNull
  public final TextView shippingAddress;

  @NonNull
  public final MaterialCardView shippingAddressCardView;

  @NonNull
  public final RelativeLayout shippingAddressLayout;

  @NonNull
  public final ImageView shippingIcon;

  @NonNull
  public final TextView shippingLabel;

  @NonNull
  public final ConstraintLayout shippingMethodContent;

  @NonNull
  public final RelativeLayout shippingMethodLayout;

  @NonNull
  public final TextView shippingMethodSubheading;

  @NonNull
  public final LinearLayout shippingPlaceholder;

  /**
   * Private, so the only way to obtain an instance is bind, which has already checked every
   * argument for null.
   */
  private ItemShippingBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton addAddressButton,
      @NonNull TextView addShippingAddressSubheading, @NonNull ImageView addShippingIcon,
      @NonNull View divider, @NonNull ImageView editAddress, @NonNull ImageView editShippingMethod,
      @NonNull TextView selectedShippingMethod, @NonNull TextView shippingAddress,
      @NonNull MaterialCardView shippingAddressCardView, @NonNull RelativeLayout shippingAddressLayout,
      @NonNull ImageView shippingIcon, @NonNull TextView shippingLabel,
      @NonNull ConstraintLayout shippingMethodContent, @NonNull RelativeLayout shippingMethodLayout,
      @NonNull TextView shippingMethodSubheading, @NonNull LinearLayout shippingPlaceholder) {
    this.rootView = rootView;
    this.addAddressButton = addAddressButton;
    this.addShippingAddressSubheading = addShippingAddressSubheading;
    this.addShippingIcon = addShippingIcon;
    this.divider = divider;
    this.editAddress = editAddress;
    this.editShippingMethod = editShippingMethod;
    this.selectedShippingMethod = selectedShippingMethod;
    this.shippingAddress = shippingAddress;
    this.shippingAddressCardView = shippingAddressCardView;
    this.shippingAddressLayout = shippingAddressLayout;
    this.shippingIcon = shippingIcon;
    this.shippingLabel = shippingLabel;
    this.shippingMethodContent = shippingMethodContent;
    this.shippingMethodLayout = shippingMethodLayout;
    this.shippingMethodSubheading = shippingMethodSubheading;
    this.shippingPlaceholder = shippingPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was passed to bind; the public fields all refer to views found
    // beneath it.
    return rootView;
  }

  @NonNull
  public static ItemShippingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root receives no layout parameters
    // from a parent and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout
    // parameters and returns the layout root rather than parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.item_shipping, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after the optional attach, so if a child is missing the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemShippingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so after a break out of this block id still holds
    // the view that was not found. Only the first absent view in this order is reported. For
    // example, if both divider and editAddress are missing, the message names divider.
    missingId: {
      id = R.id.addAddressButton;
      MaterialButton addAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      id = R.id.addShippingAddressSubheading;
      TextView addShippingAddressSubheading = ViewBindings.findChildViewById(rootView, id);
      if (addShippingAddressSubheading == null) {
        break missingId;
      }

      id = R.id.addShippingIcon;
      ImageView addShippingIcon = ViewBindings.findChildViewById(rootView, id);
      if (addShippingIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editAddress;
      ImageView editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editShippingMethod;
      ImageView editShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (editShippingMethod == null) {
        break missingId;
      }

      id = R.id.selectedShippingMethod;
      TextView selectedShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (selectedShippingMethod == null) {
        break missingId;
      }

      id = R.id.shippingAddress;
      TextView shippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddress == null) {
        break missingId;
      }

      id = R.id.shippingAddressCardView;
      MaterialCardView shippingAddressCardView = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressCardView == null) {
        break missingId;
      }

      id = R.id.shippingAddressLayout;
      RelativeLayout shippingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressLayout == null) {
        break missingId;
      }

      // This id name uses underscores, unlike the field name, so a missing view is reported as
      // shipping_icon rather than shippingIcon.
      id = R.id.shipping_icon;
      ImageView shippingIcon = ViewBindings.findChildViewById(rootView, id);
      if (shippingIcon == null) {
        break missingId;
      }

      id = R.id.shippingLabel;
      TextView shippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingLabel == null) {
        break missingId;
      }

      id = R.id.shippingMethodContent;
      ConstraintLayout shippingMethodContent = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodContent == null) {
        break missingId;
      }

      id = R.id.shippingMethodLayout;
      RelativeLayout shippingMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodLayout == null) {
        break missingId;
      }

      id = R.id.shippingMethodSubheading;
      TextView shippingMethodSubheading = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodSubheading == null) {
        break missingId;
      }

      id = R.id.shippingPlaceholder;
      LinearLayout shippingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (shippingPlaceholder == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view. The root must itself be a
      // FrameLayout for the cast to succeed.
      return new ItemShippingBinding((FrameLayout) rootView, addAddressButton,
          addShippingAddressSubheading, addShippingIcon, divider, editAddress, editShippingMethod,
          selectedShippingMethod, shippingAddress, shippingAddressCardView, shippingAddressLayout,
          shippingIcon, shippingLabel, shippingMethodContent, shippingMethodLayout,
          shippingMethodSubheading, shippingPlaceholder);
    }
    // getResourceName turns the numeric id left by the failed step into its full resource name, so
    // the message shows a readable identifier instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a holder with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
