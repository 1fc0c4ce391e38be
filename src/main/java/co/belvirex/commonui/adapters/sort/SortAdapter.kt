/*
 * Backs a spinner of sort options. The closed spinner always shows a fixed sort label. The open
 * list draws one row per option, with a divider, a selection marker and text colors from the
 * theme. Tapping a row reports its position and option to onItemSelected, then closes the popup.
 * The adapter never sets selectedIndex itself, so the caller must set it to move the highlight.
 */
package co.belvirex.commonui.adapters.sort

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.invisible
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.R
import co.belvirex.commonui.databinding.ItemSortBinding
import co.belvirex.commonui.databinding.SortByBinding
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.models.sort.BaseSortOption

class SortAdapter(
    context: Context,
    private val onItemSelected: (Int, BaseSortOption) -> Unit,
    private val items: List<BaseSortOption>,
    private val themeV2Colors: ThemeV2Colors
) : ArrayAdapter<BaseSortOption>(context, R.layout.item_sort, items) {

    /**
     * The value -1 matches no position, so no row is highlighted; each assignment redraws all
     * rows.
     */
    var selectedIndex: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The position is ignored, so the closed spinner shows the same label whichever option is
     * chosen.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
            ?: parent.inflate(R.layout.sort_by, false)
        SortByBinding.bind(view).apply {
            sortLabel.text = context.getString(R.string.common_sort)
        }

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        // Returns null only when there is no recycled view and parent is null.
        return (convertView
            ?: parent?.inflate(R.layout.item_sort, false))?.run {
            val binding = ItemSortBinding.bind(this)
            val item = items[position]
            binding.title.setText(item.getSortName())

            binding.divider.apply {
                setBackgroundColor(themeV2Colors.dividingLinesColor(context))

                // Only the first row hides its divider; with four rows, rows 1, 2 and 3 show it.
                if (position != 0) {
                    this.visible()
                } else {
                    this.gone()
                }
            }

            // Both branches set the marker and the title color, since a recycled row may still
            // hold the other state.
            if (selectedIndex == position) {
                binding.selectedMarker.apply {
                    this.visible()
                    this.setBackgroundColor(themeV2Colors.iconsPrimaryColor(this@SortAdapter.context))
                }

                binding.title.apply {
                    this.setTextColor(themeV2Colors.primaryTextColor(this@SortAdapter.context))
                }
            } else {
                binding.selectedMarker.invisible()
                binding.title.apply {
                    this.setTextColor(themeV2Colors.secondaryTextColor(this@SortAdapter.context))
                }
            }

            this.setSafeOnClickListener {
                onItemSelected(position, item)
                if (parent != null) {
                    dismissSpinner(parent)
                }
            }

            this // convertView equivalent
        }
    }

    /**
     * Dispatching a back key down and then up on the root view closes the open popup, as a user's
     * back press would.
     */
    private fun dismissSpinner(parent: ViewGroup) {
        val root = parent.rootView
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)
            .map { KeyEvent(it, KeyEvent.KEYCODE_BACK) }
            .forEach { event -> root.dispatchKeyEvent(event) }
    }
}
