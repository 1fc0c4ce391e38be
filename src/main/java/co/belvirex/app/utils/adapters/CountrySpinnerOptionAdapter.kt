/*
 * Fills spinner rows with a country's code as the main text and its currency symbol in the visible
 * symbol view, and hides the icon. The base class colours the row, and the caller's colour applies
 * to the closed spinner only.
 */
package co.belvirex.app.utils.adapters

import android.content.Context
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.commerce.BelvirexCountry
import co.belvirex.commonui.databinding.ItemOptionSpinnerBinding

class CountrySpinnerOptionAdapter(
    context: Context,
    items: List<BelvirexCountry>,
    private val nonDropdownTextColor: Int,
    onItemSelected: (Int) -> Unit,
) : BaseSpinnerOptionAdapter<BelvirexCountry>(
    context = context,
    items = items,
    onItemSelected = onItemSelected
) {

    override fun setupSpinnerOption(
        binding: ItemOptionSpinnerBinding,
        option: BelvirexCountry,
        isDropDownView: Boolean
    ) {
        binding.optionItemTextView.text = option.countryCode
        binding.symbolTextView.apply {
            text = option.currencySymbol
        }.visible()
        binding.iconImageView.gone()

        // The same colour is passed for every row; the base class uses it only for the
        // non-dropdown view.
        setupTextViewsColor(binding, option, isDropDownView, nonDropdownTextColor)
    }
}
