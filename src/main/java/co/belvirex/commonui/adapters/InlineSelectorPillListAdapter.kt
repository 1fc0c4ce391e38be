/*
 * Feeds a RecyclerView one flat list of pills, building every row with the same listener,
 * removable-style flag and theme colors.
 */
package co.belvirex.commonui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.viewholders.InlineSelectorPillViewHolder
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem

class InlineSelectorPillListAdapter(
    private val listener: InlineSelectorPillListener,
    private val isRemovablePillStyle: Boolean,
    private val themesV2Colors: ThemeV2Colors
) : RecyclerView.Adapter<InlineSelectorPillViewHolder>() {

    /**
     * Assigning a new list redraws every row, because the setter calls notifyDataSetChanged and
     * does no per-item diff.
     */
    var pills = listOf<InlineSelectorPillViewItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InlineSelectorPillViewHolder {
        // viewType is ignored, so all rows share one holder type.
        return InlineSelectorPillViewHolder(parent, listener, isRemovablePillStyle, themesV2Colors)
    }

    override fun getItemCount() = pills.size

    override fun onBindViewHolder(holder: InlineSelectorPillViewHolder, position: Int) {
        holder.bind(pills[position])
    }
}
