/*
 * Passes each BelvirexCountry it receives to MainActivity.selectedCountryConfirmationObserver, so
 * that method can be registered as a Function1 callback.
 */
package co.belvirex.app

import co.belvirex.commondomain.commerce.BelvirexCountry

internal class MainActivityRegisterObserversClosure1x6(
    private val mainActivity: MainActivity
) : Function1<BelvirexCountry, Unit> {

    override fun invoke(p1: BelvirexCountry) {
        mainActivity.selectedCountryConfirmationObserver(p1)
    }
}
