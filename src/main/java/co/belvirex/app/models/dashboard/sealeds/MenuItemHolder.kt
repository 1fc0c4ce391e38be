/*
 * Models menu rows as three sealed kinds, each reporting a fixed integer viewType that callers can
 * branch on per row.
 */
package co.belvirex.app.models.dashboard.sealeds

import co.belvirex.app.models.app.MenuEntry
import co.belvirex.app.models.dashboard.pokos.AppSwitcherSpinnerOption
import co.belvirex.commondomain.commerce.BelvirexCountry

sealed class MenuItemHolder {

    companion object {
        /**
         * Each subclass returns a different one of these codes.
         */
        internal const val TEXT = 0
        internal const val COUNTRY_SPINNER = 1
        internal const val APP_SWITCHER_SPINNER = 2
    }

    abstract val viewType: Int

    data class Text(
        val menuEntry: MenuEntry,
        val showMenuIcons: Boolean,
    ) : MenuItemHolder() {
        /**
         * Declared in the body, so equals and hashCode ignore it; the private setter blocks
         * outside changes.
         */
        override var viewType = TEXT
            private set
    }

    /**
     * selectedPosition is mutable so the chosen index into options can be updated in place.
     */
    data class CountrySpinner(
        var selectedPosition: Int,
        val options: List<BelvirexCountry>
    ) : MenuItemHolder() {
        override val viewType: Int
            get() = COUNTRY_SPINNER
    }

    data class AppSwitcherSpinner(
        var selectedPosition: Int,
        val options: List<AppSwitcherSpinnerOption>
    ) : MenuItemHolder() {
        override val viewType: Int
            get() = APP_SWITCHER_SPINNER
    }
}
