/*
 * Inflates a title, a divider and a horizontal RecyclerView, and hands the pill list to an
 * InlineSelectorPillListAdapter created in init. init must run before setPills, because until then
 * the adapter is null and setPills quietly drops the list. The theme colours, the removable style
 * and the listener are fixed at init, and calling init again replaces the adapter.
 */
package co.belvirex.commonui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.commonui.adapters.InlineSelectorPillListAdapter
import co.belvirex.commonui.databinding.ViewInlineSelectorPillBinding
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem

/**
 * A horizontal row of pills (e.g. the applied discount codes); a pill click goes to the listener.
 */
class InlineSelectorPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewInlineSelectorPillBinding.inflate(LayoutInflater.from(context), this, true)

    private var adapter: InlineSelectorPillListAdapter? = null

    fun init(
        listener: InlineSelectorPillListener,
        themeV2Colors: ThemeV2Colors,
        isRemovablePillStyle: Boolean,
        hideHeader: Boolean
    ) {
        binding.titleTextView.setTextColor(themeV2Colors.primaryTextColor(context))
        binding.dividerView.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
        // hideHeader hides the title and the divider together, using GONE so they take no space in
        // the layout.
        val headerVisibility = if (hideHeader) View.GONE else View.VISIBLE
        binding.titleTextView.visibility = headerVisibility
        binding.dividerView.visibility = headerVisibility

        adapter = InlineSelectorPillListAdapter(listener, isRemovablePillStyle, themeV2Colors)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
    }

    fun setPills(pills: List<InlineSelectorPillViewItem>) {
        // This is a null-safe call, so before init it does nothing rather than failing.
        adapter?.pills = pills
    }
}
