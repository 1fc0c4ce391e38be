/*
 * Draws the card-payment row of the checkout list. The click handlers are attached once, when the
 * holder is built. Each bind call first restyles the views from ThemeV2Colors. It then switches
 * visibility in two independent steps: one based on whether a card is present, and one based on
 * the pickup and billing-address flags. The payment row and the add-payment button both call
 * addCreditCardClicked. The billing-address layout and the add-address button both call
 * editBillingAddress.
 */
package co.belvirex.app.checkout.utils.viewholders

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.checkout.R
import co.belvirex.app.checkout.databinding.ItemCreditCardBinding
import co.belvirex.app.checkout.utils.listeners.CreditCardListener
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyModalTheme
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme

/**
 * The view parameter defaults to inflating item_credit_card into parent. Because themeV2Colors
 * follows that defaulted parameter, callers that skip view must pass themeV2Colors by name.
 */
class CreditCardViewHolder(
    parent: ViewGroup,
    listener: CreditCardListener,
    view: View = parent.inflate(R.layout.item_credit_card),
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemCreditCardBinding.bind(view)

    /**
     * These handlers are set once per holder, not once per bind, so a recycled holder keeps the
     * same listener for its whole life.
     */
    init {
        binding.paymentLayout.setSafeOnClickListener(paymentClick(listener))
        binding.billingAddressLayout.setSafeOnClickListener(billingAddressClick(listener))
        binding.addPaymentButton.setSafeOnClickListener(addPaymentClick(listener))
        binding.addAddressButton.setSafeOnClickListener(addAddressClick(listener))
    }

    /**
     * Colors are read from the current context on every bind, so a rebind picks up any theme
     * change.
     */
    fun bind(cardItem: CheckoutItem.CardPayment) = with(binding) {
        val context = itemView.context
        val primaryText = themeV2Colors.primaryTextColor(context)
        val secondaryText = themeV2Colors.secondaryTextColor(context)
        val tertiaryText = themeV2Colors.iconsSecondaryColor(context)

        creditCardInfoCardView.applyModalTheme(themeV2Colors)
        paymentLabel.setTextColor(primaryText)
        divider.backgroundTintList = ColorStateList.valueOf(themeV2Colors.dividingLinesColor(context))
        creditCardPlaceholderImage.setColor(tertiaryText)
        addBillingAddressIcon.setColor(tertiaryText)
        editBillingAddress.setColor(tertiaryText)
        editPayment.setColor(tertiaryText)

        billingAddressCheckBoxIcon.buttonTintList =
            ColorStateList.valueOf(themeV2Colors.buttonPrimaryFillColor(context))
        // The checkbox is set to checked on every bind, whatever the item's billingEqualsShipping
        // value is.
        billingAddressCheckBoxIcon.isChecked = true

        billingSameAsShippingText.setTextColor(primaryText)
        addBillingAddressTextView.setTextColor(secondaryText)
        addPaymentInfoText.setTextColor(secondaryText)
        paymentInformation.setTextColor(secondaryText)
        billingAddress.setTextColor(secondaryText)

        addAddressButton.applyPrimaryTheme(themeV2Colors)
        addPaymentButton.applyPrimaryTheme(themeV2Colors)

        // When there is no card, the placeholder and the add button are shown and the card
        // content, edit icon and billing layout are hidden. With a card, the reverse happens.
        with(cardItem.card) {
            when (this) {
                null -> {
                    paymentPlaceholderLayout.visible()
                    addPaymentButton.visible()
                    paymentContent.gone()
                    editPayment.gone()
                    billingAddressLayout.gone()
                }
                else -> {
                    paymentPlaceholderLayout.gone()
                    addPaymentButton.gone()
                    // The masked number is built by passing getLastFourDigits into the
                    // payment_number_hidden format string.
                    paymentInformation.text =
                        itemView.context.getString(R.string.payment_number_hidden, getLastFourDigits())

                    // When cardImage is null, cardIcon is left with whatever image it already
                    // showed.
                    cardImage?.let { cardIcon.setImageResource(it) }

                    paymentContent.visible()
                    editPayment.visible()
                    billingAddressLayout.visible()
                }
            }
        }

        // The branches are checked in order. For example, hasSelectedStore=true with a blank
        // address takes the first branch. hasSelectedStore=false, billingEqualsShipping=false and
        // a non-blank address take the second. Every other case, including store pickup with an
        // address and billingEqualsShipping=true, shows the same-as-shipping layout.
        val billingAddress = cardItem.billingAddress
        if (cardItem.hasSelectedStore && billingAddress.isNullOrBlank()) {
            // Store pickup without a billing address: ask for one
            sameAsShippingLayout.gone()
            billingPlaceholder.visible()
            addAddressButton.visible()
        } else if (!cardItem.billingEqualsShipping && !billingAddress.isNullOrBlank()) {
            sameAsShippingLayout.gone()
            // The binding prefix is needed because the local val billingAddress hides the
            // binding's view of the same name inside with(binding).
            binding.billingAddress.visible()
            binding.billingAddress.text = billingAddress
            billingPlaceholder.gone()
            addAddressButton.gone()
            editBillingAddress.visible()
        } else {
            sameAsShippingLayout.visible()
            binding.billingAddress.gone()
            billingPlaceholder.gone()
            addAddressButton.gone()
        }

    }

    /**
     * Tapping anywhere on the payment row leads to the same listener call as the add-payment
     * button.
     */
    private fun paymentClick(listener: CreditCardListener) = { listener.addCreditCardClicked() }

    private fun billingAddressClick(listener: CreditCardListener) =
        { listener.editBillingAddress() }

    private fun addPaymentClick(listener: CreditCardListener) =
        { listener.addCreditCardClicked() }

    private fun addAddressClick(listener: CreditCardListener) =
        { listener.editBillingAddress() }
}
