/*
 * Picks the express rate through the shipping method sheet. It then checks the summary's shipping
 * line and its total.
 */
package co.belvirex.app.checkout

import co.belvirex.app.idleUntil
import co.belvirex.app.checkout.modules.checkout.shippingMethods.ShippingMethodBottomSheetDialog
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ShippingRateTest : CheckoutTestBase() {

    @Test
    fun shippingSheet_pickingARateChangesTheTotals() {
        nativeCheckout()
        val activity = openCheckout()
        assertTrue(idleUntil { summary(activity) != null })

        activity.shippingMethodClicked()
        assertTrue(idleUntil { activity.supportFragmentManager.fragments.any { it is ShippingMethodBottomSheetDialog } })
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ShippingMethodBottomSheetDialog>().single()
        val express = CheckoutRepository.shippingRatesLiveData.value!!.first { it.handle == "express" }
        // Calls the sheet's selection method with the express rate mapped to a shipping method, in
        // place of tapping a row.
        sheet.onShippingMethodSelected(CheckoutRepository.mapShippingRateToShippingMethod(express, null))

        // Express at $15.00 replaces the $5.00 first rate: $40.00 + $15.00 + 8% tax of $3.20 =
        // $58.20.
        assertTrue(summaryText(activity), idleUntil { summary(activity)?.total == "$58.20" })
        assertEquals("$15.00", summary(activity)!!.shipping)
    }
}
