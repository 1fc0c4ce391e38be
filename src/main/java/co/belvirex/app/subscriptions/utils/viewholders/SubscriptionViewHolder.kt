/*
 * Renders one subscription row with the product image, the capitalized title, the total price, and
 * either the next billing date or a canceled label, and reports row taps to a
 * SubscriptionListener. bind accepts any SubscriptionItem, but only a Cell carries a subscription.
 * The click handler set in init reads the stored subscription field, so a tap acts on the last
 * bound subscription.
 */
package co.belvirex.app.subscriptions.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.subscriptions.R
import co.belvirex.app.subscriptions.databinding.ItemSubscriptionBinding
import co.belvirex.app.subscriptions.utils.listeners.SubscriptionListener
import co.belvirex.app.subscriptions.utils.sealeds.SubscriptionItem
import co.belvirex.app.utils.enums.recharge.SubscriptionStatus
import co.belvirex.app.utils.extensions.applyThemedProductImageAspectRatio
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.extensions.setImageScale
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.strings.capitalizeWords
import co.belvirex.utilities.extensions.kotlin.strings.rechargeToUserFriendlyDateFormat

class SubscriptionViewHolder(
    parent: ViewGroup,
    listener: SubscriptionListener
) : SubscriptionItemViewHolder(parent, R.layout.item_subscription) {

    private val binding = ItemSubscriptionBinding.bind(itemView)
    private var subscription: Subscription? = null

    private fun setSubscription(value: Subscription?) {
        subscription = value

        with(binding) {
            image.apply {
                setImageScale()
                setUrlWithOwner(context, value?.imageUrl)
                applyThemedProductImageAspectRatio()
            }

            itemName.text = value?.productTitle?.capitalizeWords()

            // Shows the total for the line rather than the unit price: a price of 4.50 with
            // quantity 3 gives 13.50.
            val price = (value?.price.orZero() * value?.quantity.orZero())
            subscriptionPrice.text = price.asCurrency

            // Reads the field that was just assigned from value, so it matches value. Any status
            // other than ACTIVE, including a null subscription, shows the canceled label.
            nextBilling.text = if (subscription?.status == SubscriptionStatus.ACTIVE) {
                context.getString(
                    R.string.next_billing,
                    value?.nextChargeScheduledAt?.rechargeToUserFriendlyDateFormat()
                )
            } else {
                ResourceRepository.getString(R.string.label_canceled)
            }
        }
    }

    override fun bind(data: SubscriptionItem) {
        (data as? SubscriptionItem.Cell)?.subscription.let {
            setSubscription(it)
        }
    }

    init {
        itemView.setOnClickListener {
            // No callback fires while no subscription is stored.
            subscription?.let(listener::onSubscriptionClicked)
        }
    }
}
