/*
 * Binds the views of the item_subscription layout to typed fields so callers reach them without
 * repeated ID lookups. Either inflate overload inflates the layout and passes its root to bind,
 * which finds each required child and builds the holder. bind can also be called on a view
 * inflated elsewhere. The root is a CardView stored twice, as rootView and as headerCard, so both
 * fields refer to the same view.
 */
package co.belvirex.app.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.subscriptions.R;

public final class ItemSubscriptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView headerCard;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView nextBilling;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ImageView subscriptionDetails;

  @NonNull
  public final TextView subscriptionPrice;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view; that is
   * what keeps all fields non-null.
   */
  private ItemSubscriptionBinding(@NonNull CardView rootView, @NonNull CardView headerCard,
      @NonNull ImageView image, @NonNull CardView imageCard,
      @NonNull ConstraintLayout imageContainer, @NonNull RelativeLayout infoLayout,
      @NonNull TextView itemName, @NonNull TextView nextBilling,
      @NonNull ConstraintLayout parentLayout, @NonNull ImageView subscriptionDetails,
      @NonNull TextView subscriptionPrice) {
    this.rootView = rootView;
    this.headerCard = headerCard;
    this.image = image;
    this.imageCard = imageCard;
    this.imageContainer = imageContainer;
    this.infoLayout = infoLayout;
    this.itemName = itemName;
    this.nextBilling = nextBilling;
    this.parentLayout = parentLayout;
    this.subscriptionDetails = subscriptionDetails;
    this.subscriptionPrice = subscriptionPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attaching is left to
    // addView below; with attachToParent true and a null parent, that call throws.
    View root = inflater.inflate(R.layout.item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    CardView headerCard = (CardView) rootView;

    int id;
    missingId: {
      // Lookups run in this fixed order and each first sets id to its own ID, so if several views
      // are missing, only the first one in this order is named.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.nextBilling;
      TextView nextBilling = ViewBindings.findChildViewById(rootView, id);
      if (nextBilling == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionDetails;
      ImageView subscriptionDetails = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDetails == null) {
        break missingId;
      }

      id = R.id.subscriptionPrice;
      TextView subscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPrice == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the same root object is passed as both
      // rootView and headerCard.
      return new ItemSubscriptionBinding((CardView) rootView, headerCard, image, imageCard,
          imageContainer, infoLayout, itemName, nextBilling, parentLayout, subscriptionDetails,
          subscriptionPrice);
    }
    // Turns the numeric ID held at the break into its full resource name, in the form
    // package:id/entry, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
