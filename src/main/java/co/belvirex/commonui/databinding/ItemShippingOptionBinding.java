/*
 * Binds the shipping-option item layout, a ConstraintLayout root holding an icon plus title and
 * subtitle labels. bind resolves shippingIcon, then shippingSubtitleLabel, then
 * shippingTitleLabel. The first one missing ends the block, and its id becomes a resource name in
 * the exception message. The inflate overloads only inflate the layout and optionally attach it
 * before calling bind.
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

public final class ItemShippingOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shippingIcon;

  @NonNull
  public final TextView shippingSubtitleLabel;

  @NonNull
  public final TextView shippingTitleLabel;

  private ItemShippingOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shippingIcon, @NonNull TextView shippingSubtitleLabel,
      @NonNull TextView shippingTitleLabel) {
    this.rootView = rootView;
    this.shippingIcon = shippingIcon;
    this.shippingSubtitleLabel = shippingSubtitleLabel;
    this.shippingTitleLabel = shippingTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shipping_option, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shippingIcon;
      ImageView shippingIcon = ViewBindings.findChildViewById(rootView, id);
      if (shippingIcon == null) {
        break missingId;
      }

      // The subtitle is checked before the title. A layout lacking both therefore reports
      // shippingSubtitleLabel.
      id = R.id.shippingSubtitleLabel;
      TextView shippingSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingSubtitleLabel == null) {
        break missingId;
      }

      id = R.id.shippingTitleLabel;
      TextView shippingTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingTitleLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three children are found, and throws
      // ClassCastException for any other root type.
      return new ItemShippingOptionBinding((ConstraintLayout) rootView, shippingIcon,
          shippingSubtitleLabel, shippingTitleLabel);
    }
    // id holds the last attempted lookup, which is the missing view. getResourceName expands it to
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
