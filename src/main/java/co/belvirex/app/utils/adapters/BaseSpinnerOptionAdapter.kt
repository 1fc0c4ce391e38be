/*
 * Spinner adapter base that shows only the selected item in the closed spinner and every item in
 * the open dropdown; subclasses fill each row through setupSpinnerOption. Tapping a dropdown row
 * assigns selectedIndex, whose setter runs onItemSelected and refreshes the views, and then a
 * synthetic back key press closes the dropdown. Subclasses call setupTextViewsColor to apply the
 * theme colours, and it marks the selected option in the dropdown.
 */
package co.belvirex.app.utils.adapters

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commonui.databinding.ItemOptionSpinnerBinding
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface

abstract class BaseSpinnerOptionAdapter<T>(
    context: Context,
    private val items: List<T>,
    private val onItemSelected: (Int) -> Unit,
    private val themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.instance.repositoryComponent.themesRepository
) : ArrayAdapter<T>(context, R.layout.item_option_spinner, items) {

    private var defaultIndex = 0
    /**
     * A negative value is stored but skips the callback and the refresh, and the closed view then
     * shows no option because getOrNull returns null. Any value of zero or more, even the current
     * one, fires onItemSelected and notifyDataSetChanged.
     */
    var selectedIndex: Int = defaultIndex
        set(value) {
            field = value
            if (value >= 0) {
                onItemSelected.invoke(value)
                notifyDataSetChanged()
            }
        }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Each call inflates a fresh row and ignores convertView. The closed view always shows
        // items[selectedIndex], whatever the position, and stays blank when that index is out of
        // range.
        val binding = ItemOptionSpinnerBinding.inflate(LayoutInflater.from(context), parent, false)
        val item = items.getOrNull(selectedIndex)
        if (item != null) {
            setupSpinnerOption(binding, item, false)
        }
        // This is hidden here as well so the divider stays gone when no item was set up above.
        binding.divider.gone()
        return binding.root
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = ItemOptionSpinnerBinding.inflate(LayoutInflater.from(context), parent, false)
        setupSpinnerOption(binding, items[position], true)
        // The click listener is attached only when a parent exists, because dismissSpinner needs
        // its root view to close the dropdown.
        parent?.let { setSpinnerOptionClickListener(parent, position, binding.root) }
        return binding.root
    }

    abstract fun setupSpinnerOption(binding: ItemOptionSpinnerBinding, option: T, isDropDownView: Boolean)

    protected fun setupTextViewsColor(
        binding: ItemOptionSpinnerBinding,
        option: T,
        isDropDownView: Boolean,
        nonDropdownTextColor: Int
    ) {
        val colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors
        // Divider, modal background and dropdown text colours always come from the V2 palette; the
        // feature flag only chooses how the symbol is coloured.
        binding.divider.setBackgroundColor(colors.dividingLinesColor(context))
        if (FeatureFlagRepository.isThemesV2Enabled()) {
            binding.symbolTextView.setTextColor(colors.iconsHeaderColor(context))
        } else {
            themesRepository.themeColorsV1?.colorTertiary?.getAsColor()?.let { color ->
                binding.symbolTextView.setTextColor(color)
                binding.optionItemTextView.setTextColor(color)
            }
        }

        if (isDropDownView) {
            binding.optionSpinnerParent.setBackgroundColor(colors.modalBackgroundColor(context))
            // Options are matched by equality, not by position. With items [A, B, A] and
            // selectedIndex 2, rows 0 and 2 both get the primary text colour.
            if (option == items.getOrNull(selectedIndex)) {
                binding.optionItemTextView.setTextColor(colors.primaryTextColor(context))
            } else {
                binding.optionItemTextView.setTextColor(colors.secondaryTextColor(context))
            }
        } else {
            binding.divider.gone()
            binding.optionItemTextView.setTextColor(nonDropdownTextColor)
        }
    }

    // Sends a back key press (down and up) to close the open dropdown
    private fun dismissSpinner(parent: ViewGroup) {
        // Down is sent before up, so the pair arrives as one complete back press.
        val actionsDown = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)
        actionsDown.forEach { action ->
            parent.rootView.dispatchKeyEvent(
                KeyEvent(action, KeyEvent.KEYCODE_BACK),
            )
        }
    }

    private fun setSpinnerOptionClickListener(parent: ViewGroup, position: Int, view: View){
        view.setSafeOnClickListener {
            // The setter runs the callback and the refresh before the dropdown closes.
            selectedIndex = position
            dismissSpinner(parent)
        }
    }
}
