/*
 * Typed view holder for the credit-card item layout. It binds 22 views under a LinearLayout root:
 * a card, a payment group with a placeholder and a content area, a divider, and a billing group
 * with a same-as-shipping row, a placeholder and the address text with its edit icon. inflate
 * builds the layout and hands the root to bind. bind finds the 22 views by id in declaration order
 * and either builds the holder or throws on the first id it cannot find.
 */
package co.belvirex.app.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.checkout.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemCreditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is one view found by its own id anywhere below the root. A container and the views
   * nested inside it therefore appear side by side as fields, and the layout's nesting is not
   * mirrored here.
   */
  @NonNull
  public final MaterialCardView creditCardInfoCardView;

  @NonNull
  public final TextView paymentLabel;

  /**
   * Bound as a LinearLayout; bind throws ClassCastException if the view with this id is any other
   * type.
   */
  @NonNull
  public final LinearLayout paymentLayout;

  /**
   * The placeholder group and its image, text and button are separate fields, so callers can reach
   * any of them without walking the tree.
   */
  @NonNull
  public final LinearLayout paymentPlaceholderLayout;

  @NonNull
  public final ImageView creditCardPlaceholderImage;

  @NonNull
  public final TextView addPaymentInfoText;

  @NonNull
  public final MaterialButton addPaymentButton;

  /**
   * Content group for the payment section, bound apart from the placeholder group above; both are
   * always present once bind succeeds.
   */
  @NonNull
  public final LinearLayout paymentContent;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView paymentInformation;

  @NonNull
  public final ImageView editPayment;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout billingAddressLayout;

  @NonNull
  public final LinearLayout sameAsShippingLayout;

  /**
   * Bound as a CheckBox, so callers get its checked-state methods directly without a cast.
   */
  @NonNull
  public final CheckBox billingAddressCheckBoxIcon;

  @NonNull
  public final TextView billingSameAsShippingText;

  /**
   * Placeholder group for the billing section, matching the payment placeholder: an icon, a text
   * view and a button follow as their own fields.
   */
  @NonNull
  public final LinearLayout billingPlaceholder;

  @NonNull
  public final ImageView addBillingAddressIcon;

  @NonNull
  public final TextView addBillingAddressTextView;

  @NonNull
  public final MaterialButton addAddressButton;

  /**
   * A TextView, so the billing address is shown as text set by the caller; nothing here fills it.
   */
  @NonNull
  public final TextView billingAddress;

  @NonNull
  public final ImageView editBillingAddress;

  /**
   * Takes the root plus 22 views, in the same order as the fields and as bind's lookups. It is
   * private, so only bind builds one, after checking every argument for null.
   */
  private ItemCreditCardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView creditCardInfoCardView,
      @NonNull TextView paymentLabel,
      @NonNull LinearLayout paymentLayout,
      @NonNull LinearLayout paymentPlaceholderLayout,
      @NonNull ImageView creditCardPlaceholderImage,
      @NonNull TextView addPaymentInfoText,
      @NonNull MaterialButton addPaymentButton,
      @NonNull LinearLayout paymentContent,
      @NonNull ImageView cardIcon,
      @NonNull TextView paymentInformation,
      @NonNull ImageView editPayment,
      @NonNull View divider,
      @NonNull LinearLayout billingAddressLayout,
      @NonNull LinearLayout sameAsShippingLayout,
      @NonNull CheckBox billingAddressCheckBoxIcon,
      @NonNull TextView billingSameAsShippingText,
      @NonNull LinearLayout billingPlaceholder,
      @NonNull ImageView addBillingAddressIcon,
      @NonNull TextView addBillingAddressTextView,
      @NonNull MaterialButton addAddressButton,
      @NonNull TextView billingAddress,
      @NonNull ImageView editBillingAddress) {
    this.rootView = rootView;
    this.creditCardInfoCardView = creditCardInfoCardView;
    this.paymentLabel = paymentLabel;
    this.paymentLayout = paymentLayout;
    this.paymentPlaceholderLayout = paymentPlaceholderLayout;
    this.creditCardPlaceholderImage = creditCardPlaceholderImage;
    this.addPaymentInfoText = addPaymentInfoText;
    this.addPaymentButton = addPaymentButton;
    this.paymentContent = paymentContent;
    this.cardIcon = cardIcon;
    this.paymentInformation = paymentInformation;
    this.editPayment = editPayment;
    this.divider = divider;
    this.billingAddressLayout = billingAddressLayout;
    this.sameAsShippingLayout = sameAsShippingLayout;
    this.billingAddressCheckBoxIcon = billingAddressCheckBoxIcon;
    this.billingSameAsShippingText = billingSameAsShippingText;
    this.billingPlaceholder = billingPlaceholder;
    this.addBillingAddressIcon = addBillingAddressIcon;
    this.addBillingAddressTextView = addBillingAddressTextView;
    this.addAddressButton = addAddressButton;
    this.billingAddress = billingAddress;
    this.editBillingAddress = editBillingAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params, then attaches by
    // hand when asked. With a null parent, asking to attach throws NullPointerException.
    View root = inflater.inflate(R.layout.item_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The 22 lookups run strictly in field order and stop at the first miss. If only
    // editBillingAddress, the last one, is absent, all 21 earlier views are found, the block is
    // left at the final check, and the message names editBillingAddress. If two views are absent,
    // only the earlier one is reported. A view present under an id but of another class throws
    // ClassCastException at its local assignment instead.
    missingId: {
      id = R.id.creditCardInfoCardView;
      MaterialCardView creditCardInfoCardView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardInfoCardView == null) {
        break missingId;
      }

      id = R.id.paymentLabel;
      TextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = R.id.paymentLayout;
      LinearLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.paymentPlaceholderLayout;
      LinearLayout paymentPlaceholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentPlaceholderLayout == null) {
        break missingId;
      }

      id = R.id.creditCardPlaceholderImage;
      ImageView creditCardPlaceholderImage = ViewBindings.findChildViewById(rootView, id);
      if (creditCardPlaceholderImage == null) {
        break missingId;
      }

      id = R.id.addPaymentInfoText;
      TextView addPaymentInfoText = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentInfoText == null) {
        break missingId;
      }

      id = R.id.addPaymentButton;
      MaterialButton addPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentButton == null) {
        break missingId;
      }

      id = R.id.paymentContent;
      LinearLayout paymentContent = ViewBindings.findChildViewById(rootView, id);
      if (paymentContent == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.paymentInformation;
      TextView paymentInformation = ViewBindings.findChildViewById(rootView, id);
      if (paymentInformation == null) {
        break missingId;
      }

      id = R.id.editPayment;
      ImageView editPayment = ViewBindings.findChildViewById(rootView, id);
      if (editPayment == null) {
        break missingId;
      }

      // The divider lookup only tests for presence, since its type is plain View.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.billingAddressLayout;
      LinearLayout billingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressLayout == null) {
        break missingId;
      }

      id = R.id.sameAsShippingLayout;
      LinearLayout sameAsShippingLayout = ViewBindings.findChildViewById(rootView, id);
      if (sameAsShippingLayout == null) {
        break missingId;
      }

      // A view with this id that is not a CheckBox fails here with ClassCastException rather than
      // through the missing-id path.
      id = R.id.billingAddressCheckBoxIcon;
      CheckBox billingAddressCheckBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressCheckBoxIcon == null) {
        break missingId;
      }

      id = R.id.billingSameAsShippingText;
      TextView billingSameAsShippingText = ViewBindings.findChildViewById(rootView, id);
      if (billingSameAsShippingText == null) {
        break missingId;
      }

      id = R.id.billingPlaceholder;
      LinearLayout billingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (billingPlaceholder == null) {
        break missingId;
      }

      id = R.id.addBillingAddressIcon;
      ImageView addBillingAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addBillingAddressIcon == null) {
        break missingId;
      }

      id = R.id.addBillingAddressTextView;
      TextView addBillingAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addBillingAddressTextView == null) {
        break missingId;
      }

      id = R.id.addAddressButton;
      MaterialButton addAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      id = R.id.billingAddress;
      TextView billingAddress = ViewBindings.findChildViewById(rootView, id);
      if (billingAddress == null) {
        break missingId;
      }

      id = R.id.editBillingAddress;
      ImageView editBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (editBillingAddress == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several parameters share a
      // type, so swapping two of them compiles but binds the wrong views. The root cast requires a
      // LinearLayout.
      return new ItemCreditCardBinding((LinearLayout) rootView, creditCardInfoCardView, paymentLabel, paymentLayout, paymentPlaceholderLayout, creditCardPlaceholderImage, addPaymentInfoText, addPaymentButton, paymentContent, cardIcon, paymentInformation, editPayment, divider, billingAddressLayout, sameAsShippingLayout, billingAddressCheckBoxIcon, billingSameAsShippingText, billingPlaceholder, addBillingAddressIcon, addBillingAddressTextView, addAddressButton, billingAddress, editBillingAddress);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
