package co.belvirex.commonuicompose.components.internal

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import co.belvirex.commondomain.commerce.BelvirexCountry

// One option of a BelvirexDSLDropdown: its label, in the active colour when it is the selected option.
@Composable
internal fun <T> DropdownItemContent(
    option: T,
    selectedOption: T,
    label: (T) -> String,
) {
    Text(
        text = label(option),
        color = if (option == selectedOption) DropdownDefaults.ActiveColor else DropdownDefaults.DisabledColor,
        style = DropdownDefaults.TextStyle
    )
}

// Label of a country option: its currency symbol and country code.
internal fun countryDropdownLabel(country: BelvirexCountry): String = "${country.currencySymbol} ${country.countryCode}"
