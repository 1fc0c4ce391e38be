/*
 * Pairs an immutable list of countries with the index of the selected one.
 */
package co.belvirex.commondomain.pokos

import co.belvirex.commondomain.commerce.BelvirexCountry
import kotlinx.collections.immutable.ImmutableList

data class CountrySpinnerState(
    val options: ImmutableList<BelvirexCountry>,
    val selectedPosition: Int
)
