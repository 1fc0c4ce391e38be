/*
 * Renders the shipping section of the checkout list. Click handlers are wired once at construction
 * and route address and shipping-method taps to the listener. Each call to bind repaints theme
 * colours and switches between an empty-address state and a filled-address state for one
 * CheckoutItem.Shipping. Colours are read from the item view's context on every bind, so a rebind
 * picks up the current theme.
 */
package co.belvirex.app.checkout.utils.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.checkout.R
import co.belvirex.app.checkout.databinding.ItemShippingBinding
import co.belvirex.app.checkout.utils.listeners.ShippingListener
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.app.models.checkout.ShippingMethod
import co.belvirex.app.utils.extensions.setDefaultRippleTint
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyModalTheme
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.utilities.extensions.kotlin.isNotNull

/**
 * The themeV2Colors parameter comes after the defaulted view parameter, so callers must either
 * pass a view or give themeV2Colors by name.
 */
class ShippingViewHolder(
    parent: ViewGroup,
    listener: ShippingListener,
    view: View = parent.inflate(R.layout.item_shipping, false),
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemShippingBinding.bind(view)

    /**
     * Listeners are set once per holder rather than per bind, so a recycled holder keeps the same
     * listener. The add-address button and the address row both lead to addressClicked.
     */
    init {
        binding.apply {
            addAddressButton.apply {
                setDefaultRippleTint()
                setSafeOnClickListener { listener.addressClicked() }
            }
            shippingAddressLayout.setSafeOnClickListener { listener.addressClicked() }
            shippingMethodLayout.setSafeOnClickListener { listener.shippingMethodClicked() }
        }
    }

    /**
     * The result type is Unit? because the last expression is shippingMethod?.let. It is null when
     * there is no shipping method and Unit otherwise, and it carries no data.
     */
    fun bind(shipping: CheckoutItem.Shipping): Unit? = with(binding) {
        val addressWithName = shipping.shippingAddress.getAddressWithName()
        val shippingMethod: ShippingMethod? = shipping.shippingMethod
        // isBlank treats a whitespace-only address as missing. For example, "  " gives
        // hasNoAddress = true.
        val hasNoAddress = addressWithName.isBlank()

        val context = itemView.context
        val iconColor = themeV2Colors.iconsSecondaryColor(context)
        val primaryTextColor = themeV2Colors.primaryTextColor(context)
        val secondaryTextColor = themeV2Colors.secondaryTextColor(context)

        shippingAddressCardView.applyModalTheme(themeV2Colors)
        shippingLabel.setTextColor(primaryTextColor)
        selectedShippingMethod.setTextColor(primaryTextColor)
        addShippingAddressSubheading.setTextColor(secondaryTextColor)
        shippingMethodSubheading.setTextColor(secondaryTextColor)
        addAddressButton.applyPrimaryTheme(themeV2Colors)
        addShippingIcon.setColor(iconColor)
        editAddress.setColor(iconColor)
        editShippingMethod.setColor(iconColor)
        shippingIcon.setColor(iconColor)
        divider.setBackgroundColor(themeV2Colors.dividingLinesColor(context))

        // The two groups are mutually exclusive. With no address, only the add button and
        // placeholder show. With an address, only the edit icon and address text show.
        addAddressButton.setVisible(hasNoAddress)
        shippingPlaceholder.setVisible(hasNoAddress)
        editAddress.setVisible(!hasNoAddress)
        shippingAddress.setVisible(!hasNoAddress)
        shippingMethodLayout.setVisible(shippingMethod.isNotNull())

        shippingAddress.setTextColor(secondaryTextColor)
        // The text is assigned even when the address view is hidden.
        shippingAddress.text = addressWithName

        shippingMethod?.let { method ->
            val deliveryDate = method.estimatedDeliveryDate.orEmpty()
            val hasDeliveryDate = deliveryDate.isNotBlank()

            selectedShippingMethod.text = method.name
            shippingMethodSubheading.setVisible(hasDeliveryDate)
            // The formatted date is written only when the raw date is non-blank. Otherwise the
            // hidden subheading keeps its earlier text.
            if (hasDeliveryDate) {
                shippingMethodSubheading.text = method.formattedEstimatedDeliveryDate()
            }
        }
    }
}
