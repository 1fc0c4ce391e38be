/*
 * Card that lists WayToEarnExtra entries, showing the first two and letting a toggle reveal or
 * hide the rest. setWaysToEarnExtra splits the list into firstItems and expandedItems; the toggle
 * flips isExpanded, updates its label, then appends or drops the extra rows through the adapter.
 */
package co.belvirex.app.loyalty.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat

import co.belvirex.app.loyalty.databinding.ViewWaysToEarnExtraBinding
import co.belvirex.app.loyalty.utils.adapters.WayToEarnExtraAdapter
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.models.WayToEarnExtra

class WaysToEarnExtraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    private var itemClickListener: ((String) -> Unit)? = null

    private val binding = ViewWaysToEarnExtraBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The lambda reads itemClickListener on each click, so the listener set later in
     * setWaysToEarnExtra is the one used.
     */
    private val adapter = WayToEarnExtraAdapter { itemClickListener?.invoke(it) }
    private val limitNotToExpand = 2
    private var isExpanded = false

    private var firstItems: List<WayToEarnExtra> = emptyList()
    private var expandedItems: List<WayToEarnExtra> = emptyList()

    init {
        setupView()
    }

    fun setWaysToEarnExtra(waysToEarnExtra: List<WayToEarnExtra>, itemClickListener: (String) -> Unit) {
        this.itemClickListener = itemClickListener
        firstItems = waysToEarnExtra.take(limitNotToExpand)
        adapter.bind(firstItems)
        setupExpandable(waysToEarnExtra)
    }

    private fun setupView() {
        binding.recyclerView.adapter = adapter
        updateExpandActionText()
    }

    /**
     * With 5 entries, expandedItems holds 3; with 2 or fewer it is empty, and the divider, toggle
     * and its click handler are left untouched.
     */
    private fun setupExpandable(waysToEarnExtra: List<WayToEarnExtra>) {
        expandedItems = waysToEarnExtra.drop(limitNotToExpand)

        if (expandedItems.isNotEmpty()) {
            binding.dividerView.visible()
            binding.expandActionTextView.visible()
            binding.expandActionTextView.setOnClickListener {
                isExpanded = !isExpanded
                updateExpandActionText()
                updateExpandedItems()
            }
            updateExpandActionText()
        }
    }

    private fun updateExpandedItems() {
        if (isExpanded) {
            adapter.addItems(expandedItems)
        } else {
            // Removes from index firstItems.size to the end, undoing the earlier addItems; with 2
            // first and 3 extra items, positions 2 to 4 go.
            adapter.dropLastItems(startPoint = firstItems.size)
        }
    }

    private fun updateExpandActionText() {
        val stringRes = if (isExpanded) co.belvirex.app.loyalty.R.string.loyalty_ways_to_earn_extra_show_less else co.belvirex.app.loyalty.R.string.loyalty_ways_to_earn_extra_show_more
        // The string resource is parsed as HTML in legacy mode so markup inside it shows as styled
        // text.
        val expandActionText = HtmlCompat.fromHtml(resources.getString(stringRes), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.expandActionTextView.text = expandActionText
    }
}
