/*
 * Renders the order summary card: price rows, item count, total, order notes, discount, gift card,
 * duties and a nested product list. bind first fills the price rows, count and total. It then
 * applies theme colours and runs each optional-section helper. Each helper shows or hides its own
 * layout depending on whether its value is null or blank. The nested product adapter belongs to
 * the holder and is reused on every bind. The notes tap handler is set once at construction.
 */
package co.belvirex.app.checkout.utils.viewholders

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.checkout.R
import co.belvirex.app.checkout.databinding.ItemSummaryBinding
import co.belvirex.app.checkout.utils.adapters.ReviewProductsAdapter
import co.belvirex.app.checkout.utils.listeners.SummaryListener
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyModalTheme
import com.bumptech.glide.Glide

class SummaryViewHolder(
    parent: ViewGroup,
    listener: SummaryListener,
    view: View = parent.inflate(R.layout.item_summary, false),
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemSummaryBinding.bind(view)
    /**
     * One adapter per holder is built with a Glide request manager tied to the item view's
     * context. Later binds only swap its products.
     */
    private val adapter = ReviewProductsAdapter(Glide.with(itemView.context))

    init {
        binding.apply {
            notesLayout.setSafeOnClickListener { listener.notesClicked() }
        }
    }

    fun bind(summary: CheckoutItem.Summary) {
        with(binding) {
            val products = summary.products

            // A row is hidden when its value is blank or equals the formatted zero. For example,
            // shipping "0.00" with zeroAsFormattedCurrency "0.00" hides both the shipping label
            // and its value.
            subtotalLabel.setValueOrHide(subtotalValue, summary.subtotal, summary.zeroAsFormattedCurrency)
            shippingLabel.setValueOrHide(shippingValue, summary.shipping, summary.zeroAsFormattedCurrency)
            taxLabel.setValueOrHide(taxValue, summary.tax, summary.zeroAsFormattedCurrency)
            // itemsCount is passed twice: once to pick the plural form and once as the format
            // argument.
            itemsCount.text = itemView.resources.getQuantityString(
                R.plurals.checkout_summary_items_count,
                summary.itemsCount,
                summary.itemsCount
            )
            totalValue.text = summary.total

            // Colours are applied after the values are set, and they are reapplied on every bind.
            setupThemeV2Colors()
            setupNotes(summary.note, summary.isNotesFieldEnabled)
            setupDiscount(summary)
            setupGiftCard(summary.giftCardValue)
            setupProducts(products)
            setupDuties(summary.totalDuties)
        }
    }

    /**
     * A null or blank duties total hides the whole duties row. Otherwise the value is shown as
     * given, with no extra formatting.
     */
    private fun setupDuties(totalDuties: String?) {
        if (totalDuties.isNullOrBlank()) {
            binding.dutiesLayout.gone()
        } else {
            binding.dutiesValue.text = totalDuties
            binding.dutiesLayout.visible()
        }
    }

    /**
     * The notes row is hidden when the field is disabled, but its text is still filled. A null or
     * blank note falls back to ShopifyStoreRepository.addCheckoutNotesMessage. Any other note is
     * wrapped in the notes format string.
     */
    private fun setupNotes(note: String?, isNotesFieldEnabled: Boolean) {
        val visibility = if (isNotesFieldEnabled) View.VISIBLE else View.GONE
        binding.notesLayout.visibility = visibility
        val notes = if (note.isNullOrBlank()) {
            ShopifyStoreRepository.addCheckoutNotesMessage
        } else {
            itemView.context.getString(R.string.checkout_summary_notes_format, note)
        }

        binding.orderNotes.text = notes
    }

    /**
     * Visibility depends only on discountValue. discountCodes is copied into the view without any
     * check of its own.
     */
    private fun setupDiscount(summary: CheckoutItem.Summary) {
        if (summary.discountValue.isNullOrBlank()) {
            binding.discountLayout.gone()
        } else {
            binding.discountCode.text = summary.discountCodes
            binding.discountValue.text = itemView.context.getString(R.string.checkout_summary_discount_price_format, summary.discountValue)
            binding.discountLayout.visible()
        }
    }

    /**
     * Uses the same format string as the discount value, so gift cards and discounts are shown in
     * the same style.
     */
    private fun setupGiftCard(giftCardsValue: String?) {
        if (giftCardsValue.isNullOrBlank()) {
            binding.giftCardLayout.gone()
        } else {
            binding.giftCardValue.text = itemView.context.getString(R.string.checkout_summary_discount_price_format, giftCardsValue)
            binding.giftCardLayout.visible()
        }
    }

    /**
     * The adapter is reattached to the nested RecyclerView on every bind before its product list
     * is replaced.
     */
    private fun setupProducts(products: List<CartItem>) {
        binding.recyclerView.adapter = adapter
        adapter.products = products
    }

    /**
     * Text views are grouped by role: primary text, sale price, regular price and secondary text.
     * Each group gets the colour for its role, and both dividers share the dividing-line colour.
     */
    private fun setupThemeV2Colors() {
        val context = itemView.context
        binding.notesAndSummaryCardView.applyModalTheme(themeV2Colors)
        binding.editNotes.imageTintList = ColorStateList.valueOf(themeV2Colors.iconsSecondaryColor(context))
        listOf(
            binding.firstDivider,
            binding.secondDivider
        ).forEach { divider ->
            divider.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
        }
        listOf(
            binding.discountLabel,
            binding.dutiesLabel,
            binding.giftCardLabel,
            binding.shippingLabel,
            binding.subtotalLabel,
            binding.summaryLabel,
            binding.taxLabel,
            binding.totalValue
        ).forEach { textView ->
            textView.setTextColor(themeV2Colors.primaryTextColor(context))
        }
        listOf(
            binding.freeShippingLabel,
            binding.giftCardValue,
            binding.discountValue
        ).forEach { textView ->
            textView.setTextColor(themeV2Colors.salePriceColor(context))
        }
        listOf(
            binding.dutiesValue,
            binding.shippingValue,
            binding.subtotalValue,
            binding.taxValue
        ).forEach { textView ->
            textView.setTextColor(themeV2Colors.priceColor(context))
        }
        listOf(
            binding.discountCode,
            binding.itemsCount,
            binding.orderNotes,
            binding.totalLabel
        ).forEach { textView ->
            textView.setTextColor(themeV2Colors.secondaryTextColor(context))
        }
    }

    /**
     * Extension on the label view that toggles the label and its paired value view together. The
     * text is assigned even when both views end up hidden.
     */
    private fun TextView.setValueOrHide(valueView: TextView, text: String, formattedZero: String) {
        val shouldShow = text.isNotBlank() && text != formattedZero
        setVisible(shouldShow)
        valueView.setVisible(shouldShow)
        valueView.text = text
    }
}
