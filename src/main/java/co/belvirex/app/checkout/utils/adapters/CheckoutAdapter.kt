/*
 * Shows the checkout sections as rows of one RecyclerView, with each kind of row drawn by its own
 * view holder. Assigning items replaces the whole list. getItemViewType passes each item's
 * viewType to onCreateViewHolder, which picks a holder class and gives it its listener and the
 * shared theme colors. onBindViewHolder then casts the item at that position to the subtype that
 * holder expects, so an item's viewType and its CheckoutItem subtype must agree.
 */
package co.belvirex.app.checkout.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.checkout.utils.listeners.CreditCardListener
import co.belvirex.app.checkout.utils.listeners.SelectedStoreListener
import co.belvirex.app.checkout.utils.listeners.SessionListener
import co.belvirex.app.checkout.utils.listeners.ShippingListener
import co.belvirex.app.checkout.utils.listeners.SummaryListener
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.app.checkout.utils.viewholders.CreditCardViewHolder
import co.belvirex.app.checkout.utils.viewholders.PaymentViewHolder
import co.belvirex.app.checkout.utils.viewholders.SelectedStoreViewHolder
import co.belvirex.app.checkout.utils.viewholders.SessionViewHolder
import co.belvirex.app.checkout.utils.viewholders.ShippingViewHolder
import co.belvirex.app.checkout.utils.viewholders.SummaryViewHolder
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * Every holder except PaymentViewHolder gets the same themeV2Colors. If none is passed, they are
 * read from the application's themes component once, when the adapter is built.
 */
class CheckoutAdapter(
    private val sessionListener: SessionListener,
    private val creditCardListener: CreditCardListener,
    private val summaryListener: SummaryListener,
    private val shippingListener: ShippingListener,
    private val selectedStoreListener: SelectedStoreListener,
    private val themeV2Colors: ThemeV2Colors = (BelvirexBaseApplication.instance).themesComponent.themeV2Colors,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only assigning a new list runs this setter, and it marks every row as changed, so all
     * visible rows rebind.
     */
    var items = listOf<CheckoutItem>()
        set(value) {
            field = value
            notifyDataSetChanged();
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are the values reported by CheckoutItem.viewType
        return when (viewType) {
            0 ->
                SessionViewHolder(
                    parent,
                    sessionListener,
                    themeV2Colors = themeV2Colors
                )
            1 ->
                ShippingViewHolder(
                    parent,
                    shippingListener,
                    themeV2Colors = themeV2Colors
                )
            2 ->
                CreditCardViewHolder(
                    parent,
                    creditCardListener,
                    themeV2Colors = themeV2Colors
                )
            3 -> PaymentViewHolder(parent)
            // Value 4 has no branch, so it and any other unlisted value fall through to
            // SummaryViewHolder.
            5 -> SelectedStoreViewHolder(
                parent,
                selectedStoreListener,
                themeV2Colors = themeV2Colors
            )
            else ->
                SummaryViewHolder(
                    parent,
                    summaryListener,
                    themeV2Colors = themeV2Colors
                )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With no else branch, a holder type not listed here is left unbound. Each cast needs the
        // matching subtype: for example, an item reporting viewType 2 must be a
        // CheckoutItem.CardPayment, or the cast throws ClassCastException.
        when (holder) {
            is SessionViewHolder -> holder.bind(items[position] as CheckoutItem.Session)
            is SelectedStoreViewHolder -> holder.bind(items[position] as CheckoutItem.SelectedStore)
            is ShippingViewHolder -> holder.bind(items[position] as CheckoutItem.Shipping)
            is CreditCardViewHolder -> holder.bind(items[position] as CheckoutItem.CardPayment)
            is PaymentViewHolder -> holder.bind(items[position] as CheckoutItem.Payment)
            is SummaryViewHolder -> holder.bind(items[position] as CheckoutItem.Summary)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType
}
