/*
 * Binds the activity_subscription_details layout to twenty-eight typed, non-null view fields plus
 * its ConstraintLayout root. Either inflate method inflates that layout and passes the root to
 * bind; bind can also be called on a root inflated elsewhere. bind resolves each view by id in the
 * order the fields are declared and stops at the first one it cannot find and throws, so an
 * instance only exists with every field filled. Several views share a type, such as the TextViews
 * and ImageViews, and are told apart only by id.
 */
package co.belvirex.app.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.subscriptions.R;
import co.belvirex.app.utils.customviews.ThemedBoundedButton;

public final class ActivitySubscriptionDetailsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field here, final and never null once bind returns; its declared type is the type
   * the lookup in bind is cast to.
   */
  @NonNull
  public final LinearLayout billingLayout;

  @NonNull
  public final ImageView editAddress;

  @NonNull
  public final ImageView editFrequency;

  /**
   * frequency and frequencyLabel are two separate TextViews with different ids, and bind needs
   * both to be present.
   */
  @NonNull
  public final TextView frequency;

  @NonNull
  public final CardView frequencyCard;

  @NonNull
  public final ImageView frequencyIcon;

  @NonNull
  public final TextView frequencyLabel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageCard;

  /**
   * A ConstraintLayout found among the root's descendants, not the root itself.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView nextBillingLabel;

  @NonNull
  public final LinearLayout nextBillingLayout;

  /**
   * A ConstraintLayout found by the id parentLayout among the root's descendants. It is a
   * different view from rootView, which bind never looks up by id.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ImageView quantityArrow;

  @NonNull
  public final TextView quantityLabel;

  @NonNull
  public final LinearLayout quantityLayout;

  /**
   * reactivateButton and saveButton share the ThemedBoundedButton type and differ only by id.
   */
  @NonNull
  public final ThemedBoundedButton reactivateButton;

  @NonNull
  public final ThemedBoundedButton saveButton;

  @NonNull
  public final TextView shippingAddressLabel;

  /**
   * Declared as a CardView despite its name, so the layout must use a CardView or a subclass under
   * this id.
   */
  @NonNull
  public final CardView shippingAddressLayout;

  @NonNull
  public final TextView shippingLabel;

  @NonNull
  public final TextView skippedOrderLabel;

  @NonNull
  public final LinearLayout subscriptionPausedLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this private constructor, after checking all twenty-eight views for null. The
   * argument order must match the order used by the call in bind.
   */
  private ActivitySubscriptionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout billingLayout, @NonNull ImageView editAddress,
      @NonNull ImageView editFrequency, @NonNull TextView frequency,
      @NonNull CardView frequencyCard, @NonNull ImageView frequencyIcon,
      @NonNull TextView frequencyLabel, @NonNull ImageView image, @NonNull CardView imageCard,
      @NonNull ConstraintLayout imageContainer, @NonNull RelativeLayout infoLayout,
      @NonNull TextView nameLabel, @NonNull TextView nextBillingLabel,
      @NonNull LinearLayout nextBillingLayout, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView priceLabel, @NonNull ProgressBar progressIndicator,
      @NonNull ImageView quantityArrow, @NonNull TextView quantityLabel,
      @NonNull LinearLayout quantityLayout, @NonNull ThemedBoundedButton reactivateButton,
      @NonNull ThemedBoundedButton saveButton, @NonNull TextView shippingAddressLabel,
      @NonNull CardView shippingAddressLayout, @NonNull TextView shippingLabel,
      @NonNull TextView skippedOrderLabel, @NonNull LinearLayout subscriptionPausedLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.billingLayout = billingLayout;
    this.editAddress = editAddress;
    this.editFrequency = editFrequency;
    this.frequency = frequency;
    this.frequencyCard = frequencyCard;
    this.frequencyIcon = frequencyIcon;
    this.frequencyLabel = frequencyLabel;
    this.image = image;
    this.imageCard = imageCard;
    this.imageContainer = imageContainer;
    this.infoLayout = infoLayout;
    this.nameLabel = nameLabel;
    this.nextBillingLabel = nextBillingLabel;
    this.nextBillingLayout = nextBillingLayout;
    this.parentLayout = parentLayout;
    this.priceLabel = priceLabel;
    this.progressIndicator = progressIndicator;
    this.quantityArrow = quantityArrow;
    this.quantityLabel = quantityLabel;
    this.quantityLayout = quantityLayout;
    this.reactivateButton = reactivateButton;
    this.saveButton = saveButton;
    this.shippingAddressLabel = shippingAddressLabel;
    this.shippingAddressLayout = shippingAddressLayout;
    this.shippingLabel = shippingLabel;
    this.skippedOrderLabel = skippedOrderLabel;
    this.subscriptionPausedLayout = subscriptionPausedLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout root itself, which
    // bind needs, and the parent, if any, still supplies layout parameters. The root is then added
    // by hand when asked. A true flag with a null parent fails in addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_subscription_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionDetailsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error code below it. Reaching
    // the return means every lookup succeeded.
    missingId: {
      id = R.id.billingLayout;
      LinearLayout billingLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingLayout == null) {
        break missingId;
      }

      id = R.id.editAddress;
      // A view of the wrong class under an id does not reach the null check. It fails with a
      // ClassCastException on assignment, because the lookup's result is cast to the local's
      // declared type.
      ImageView editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editFrequency;
      ImageView editFrequency = ViewBindings.findChildViewById(rootView, id);
      if (editFrequency == null) {
        break missingId;
      }

      id = R.id.frequency;
      TextView frequency = ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      // Example: if the layout lacked frequencyCard, the four lookups above succeed, id is set to
      // R.id.frequencyCard, and this lookup returns null. The break leaves id pointing at
      // frequencyCard, so the thrown message names it and no later view is looked up.
      id = R.id.frequencyCard;
      CardView frequencyCard = ViewBindings.findChildViewById(rootView, id);
      if (frequencyCard == null) {
        break missingId;
      }

      id = R.id.frequencyIcon;
      ImageView frequencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (frequencyIcon == null) {
        break missingId;
      }

      id = R.id.frequencyLabel;
      TextView frequencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (frequencyLabel == null) {
        break missingId;
      }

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

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.nextBillingLabel;
      TextView nextBillingLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextBillingLabel == null) {
        break missingId;
      }

      id = R.id.nextBillingLayout;
      LinearLayout nextBillingLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextBillingLayout == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.quantityArrow;
      ImageView quantityArrow = ViewBindings.findChildViewById(rootView, id);
      if (quantityArrow == null) {
        break missingId;
      }

      id = R.id.quantityLabel;
      TextView quantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (quantityLabel == null) {
        break missingId;
      }

      id = R.id.quantityLayout;
      LinearLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.reactivateButton;
      ThemedBoundedButton reactivateButton = ViewBindings.findChildViewById(rootView, id);
      if (reactivateButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ThemedBoundedButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shippingAddressLabel;
      TextView shippingAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressLabel == null) {
        break missingId;
      }

      id = R.id.shippingAddressLayout;
      CardView shippingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressLayout == null) {
        break missingId;
      }

      id = R.id.shippingLabel;
      TextView shippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingLabel == null) {
        break missingId;
      }

      id = R.id.skippedOrderLabel;
      TextView skippedOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (skippedOrderLabel == null) {
        break missingId;
      }

      // A view with visibility GONE is still found by id, so hiding a view in the layout does not
      // make bind fail; only removing it does.
      id = R.id.subscriptionPausedLayout;
      LinearLayout subscriptionPausedLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPausedLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a ConstraintLayout,
      // even if every child was found.
      return new ActivitySubscriptionDetailsBinding((ConstraintLayout) rootView, billingLayout,
          editAddress, editFrequency, frequency, frequencyCard, frequencyIcon, frequencyLabel,
          image, imageCard, imageContainer, infoLayout, nameLabel, nextBillingLabel,
          nextBillingLayout, parentLayout, priceLabel, progressIndicator, quantityArrow,
          quantityLabel, quantityLayout, reactivateButton, saveButton, shippingAddressLabel,
          shippingAddressLayout, shippingLabel, skippedOrderLabel, subscriptionPausedLayout,
          toolbar);
    }
    // getResourceName gives the full name, of the form package:id/entry, and throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
