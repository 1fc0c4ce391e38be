/*
 * Models list rows as a styled Header or a Cell holding one Subscription, each fixing the viewType
 * an adapter uses to pick a holder.
 */
package co.belvirex.app.subscriptions.utils.sealeds

import co.belvirex.app.models.recharge.Subscription

sealed class SubscriptionItem {
    abstract val viewType: Int

    companion object {
        const val HEADER = 0
        const val CELL = 1
    }

    data class Header(
        val titleRes: Int,
        val iconRes: Int,
        val backgroundColorRes: Int
    ) : SubscriptionItem() {
        override val viewType: Int = HEADER
    }

    data class Cell(
        val subscription: Subscription
    ) : SubscriptionItem() {
        override val viewType: Int = CELL
    }
}
