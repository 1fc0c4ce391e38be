/*
 * Draws the selected pickup-store row of the checkout list. Tapping anywhere on the row calls
 * selectedStoreClicked. Each bind themes the card and fills in the pickup-availability label and
 * the store name.
 */
package co.belvirex.app.checkout.utils.viewholders

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.checkout.R
import co.belvirex.app.checkout.databinding.ItemSelectedStoreBinding
import co.belvirex.app.checkout.utils.listeners.SelectedStoreListener
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.app.utils.extensions.setPickupAvailabilityText
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyModalTheme

class SelectedStoreViewHolder(
    parent: ViewGroup,
    listener: SelectedStoreListener,
    view: View = parent.inflate(R.layout.item_selected_store),
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemSelectedStoreBinding.bind(view)

    init {
        // The whole itemView is the click target, and the handler is set once here rather than on
        // each bind.
        itemView.setOnClickListener {
            listener.selectedStoreClicked()
        }
    }

    fun bind(selectedStore: CheckoutItem.SelectedStore) = with(binding) {
        itemView.context.let { context ->
            selectedStoreCardView.applyModalTheme(themeV2Colors)

            shipToStoreTitle.setTextColor(themeV2Colors.primaryTextColor(context))

            // The label text comes from setPickupAvailabilityText, using the store's
            // pickupAvailability and the checkout_pickup_label string resource.
            pickupLabel.setPickupAvailabilityText(
                selectedStore.storeLocation.pickupAvailability,
                R.string.checkout_pickup_label
            )

            // The success color is used for the label's background tint, its text and its compound
            // drawable tint, so all three always match.
            pickupLabel.setBackgroundTintList(
                ColorStateList.valueOf(themeV2Colors.successColor(context))
            )

            pickupLabel.setTextColor(themeV2Colors.successColor(context))
            pickupLabel.compoundDrawableTintList =
                ColorStateList.valueOf(themeV2Colors.successColor(context))

            storeName.text = selectedStore.storeLocation.name
            storeName.setTextColor(themeV2Colors.secondaryTextColor(context))

            // The edit icon uses the secondary icon color, the same color the credit-card row uses
            // for its edit icons.
            editStore.setColor(themeV2Colors.iconsSecondaryColor(context))
        }
    }
}
