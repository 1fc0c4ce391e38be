/*
 * Shows a country picker: a button labelled with the current country's currency symbol and code,
 * which opens a menu of countries. CountryDropdown owns the selected country and the open/closed
 * flag as remembered state. It passes both into the stateless BelvirexDSLDropdown, which draws the
 * items and reports taps and dismissals back through callbacks. Those callbacks update the state
 * and close the menu.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.belvirex.commondomain.commerce.BelvirexCountry
import co.belvirex.commonuicompose.components.BelvirexDSLDivider
import co.belvirex.commonuicompose.data.dummyCountries
import co.belvirex.commonuicompose.theme.BelvirexTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * Keeps no state of its own, so the caller opens and closes it through expanded and
 * onDismissRequest. Each option becomes a menu item rendered from label and selectedOption, and a
 * tap hands that option to onClick.
 */
@Composable
internal fun <T> BelvirexDSLDropdown(
    options: ImmutableList<T>,
    selectedOption: T,
    label: (T) -> String,
    onClick: (T) -> Unit,
    modifier: Modifier = Modifier,
    includeDivider: Boolean = true,
    expanded: Boolean = false,
    onDismissRequest: () -> Unit
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
    ) {
        options.forEach { option ->
            DropdownMenuItem(
                onClick = { onClick(option) }
            ) {
                DropdownItemContent(
                    option = option,
                    selectedOption = selectedOption,
                    label = label
                )
            }
            // No divider after the last option
            if (includeDivider && option != options.last()) {
                BelvirexDSLDivider(
                    modifier = Modifier.padding(
                        start = BelvirexTheme.spacing.margin,
                        end = BelvirexTheme.spacing.gutter
                    ),
                    color = DropdownDefaults.DividerColor
                )
            }
        }
    }
}

@Composable
internal fun CountryDropdown(
    countries: ImmutableList<BelvirexCountry>,
    onClick: (BelvirexCountry) -> Unit,
    modifier: Modifier = Modifier
) {
    // countries must not be empty, because first() throws on an empty list; remember has no key,
    // so the chosen country survives recomposition even if a new list is passed.
    var selectedOption: BelvirexCountry by remember { mutableStateOf(countries.first()) }
    var expanded: Boolean by remember { mutableStateOf(false) }

    // fillMaxSize followed by wrapContentSize(TopStart) pins the button to the top-left corner,
    // and the menu anchors to this Box.
    Box(
        modifier = modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.TopStart)
    ) {
        IconButton(onClick = { expanded = true }) {
            Label(text = selectedOption.currencySymbol + " " + selectedOption.countryCode)
        }
        // The selection is stored before the outer onClick runs, so the caller receives the new
        // country; only then does the menu close.
        BelvirexDSLDropdown(
            options = countries,
            selectedOption = selectedOption,
            label = { country -> countryDropdownLabel(country = country) },
            onClick = { country ->
                selectedOption = country
                onClick(selectedOption)
                expanded = false
            },
            modifier = Modifier.width(160.dp),
            includeDivider = true,
            expanded = expanded,
            onDismissRequest = { expanded = false }
        )
    }
}

@Preview
@Composable
fun CurrencyDropdownPreview() {
    // Renders the closed button showing the first dummy country, since expanded starts false.
    CountryDropdown(
        countries = dummyCountries,
        onClick = {}
    )
}
