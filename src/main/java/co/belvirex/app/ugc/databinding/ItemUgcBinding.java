/*
 * Binds the item_ugc layout to typed fields for its root, a RelativeLayout, a CardView, an
 * EmbeddedPopup and an ImageView. An instance comes from inflate, which builds the tree and calls
 * bind, or from bind on an existing view. bind checks the four ids in a fixed order and throws on
 * the first that is absent, so a returned binding always has every field set.
 */
package co.belvirex.app.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.ugc.R;
import co.belvirex.app.utils.customviews.EmbeddedPopup;

public final class ItemUgcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout anchorsLayout;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final EmbeddedPopup popup;

  @NonNull
  public final ImageView ugcImage;

  /**
   * Only bind calls this, after confirming all four views exist.
   */
  private ItemUgcBinding(@NonNull ConstraintLayout rootView,
                         @NonNull RelativeLayout anchorsLayout, @NonNull CardView imageCard,
                         @NonNull EmbeddedPopup popup, @NonNull ImageView ugcImage) {
    this.rootView = rootView;
    this.anchorsLayout = anchorsLayout;
    this.imageCard = imageCard;
    this.popup = popup;
    this.ugcImage = ugcImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUgcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUgcBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; attaching is done explicitly afterwards
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ugc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUgcBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets each lookup jump straight to the error path with break while id
    // records which lookup failed; e.g. if anchorsLayout and imageCard are found but popup is not,
    // id equals R.id.popup at the break.
    missingId: {
      id = R.id.anchorsLayout;
      RelativeLayout anchorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorsLayout == null) {
        break missingId;
      }

      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.popup;
      EmbeddedPopup popup = ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }

      id = R.id.ugcImage;
      ImageView ugcImage = ViewBindings.findChildViewById(rootView, id);
      if (ugcImage == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemUgcBinding((ConstraintLayout) rootView, anchorsLayout, imageCard, popup,
          ugcImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
