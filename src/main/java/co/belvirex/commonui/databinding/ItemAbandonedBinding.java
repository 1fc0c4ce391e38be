/*
 * Holds a CardView root, exposed again as imageCard, and the single ImageView productImage inside
 * it. inflate creates the layout, and bind checks for that one child before building the holder.
 */
package co.belvirex.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.commonui.R;

public final class ItemAbandonedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final ImageView productImage;

  private ItemAbandonedBinding(@NonNull CardView rootView, @NonNull CardView imageCard,
      @NonNull ImageView productImage) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.productImage = productImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAbandonedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides layout parameters only. It must be non-null when attachToParent is true,
   * because addView is then called on it.
   */
  @NonNull
  public static ItemAbandonedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_abandoned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAbandonedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below, naming its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException and never reaches the missing-ID path.
      CardView imageCard = (CardView) rootView;

      // This is the only value ever assigned to id, so the message below can name nothing but
      // productImage.
      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      return new ItemAbandonedBinding((CardView) rootView, imageCard, productImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
