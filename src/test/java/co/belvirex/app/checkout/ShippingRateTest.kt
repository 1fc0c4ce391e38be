package co.belvirex.app.checkout

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.idleUntil
import co.belvirex.app.onIo
import co.belvirex.app.checkout.modules.checkout.CheckoutActivity
import co.belvirex.app.checkout.modules.checkout.shippingMethods.ShippingMethodBottomSheetDialog
import co.belvirex.app.checkout.modules.checkout.shippingMethods.ShippingMethodsViewModel
import co.belvirex.app.models.checkout.ShippingMethod
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ShippingRateTest : CheckoutTestBase() {

    /**
     * Opening the sheet is asynchronous, so the helper waits until the fragment manager holds the
     * sheet. single() fails if more than one sheet was added.
     */
    private fun openSheet(activity: CheckoutActivity): ShippingMethodBottomSheetDialog {
        activity.shippingMethodClicked()
        assertTrue(idleUntil { activity.supportFragmentManager.fragments.any { it is ShippingMethodBottomSheetDialog } })
        return activity.supportFragmentManager.fragments.filterIsInstance<ShippingMethodBottomSheetDialog>().single()
    }

    @Test
    fun shippingSheet_pickingARateChangesTheTotals() {
        nativeCheckout()
        val activity = openCheckout()
        assertTrue(idleUntil { summary(activity) != null })

        val sheet = openSheet(activity)
        // The express rate comes from the repository's loaded rates and is mapped to a
        // ShippingMethod the same way the sheet maps its own rows.
        val express = CheckoutRepository.shippingRatesLiveData.value!!.first { it.handle == "express" }
        sheet.onShippingMethodSelected(CheckoutRepository.mapShippingRateToShippingMethod(express, null))

        // With express chosen, shipping becomes $15.00 and the total becomes $58.20. On failure,
        // the summary text is the assertion message.
        assertTrue(summaryText(activity), idleUntil { summary(activity)?.total == "$58.20" })
        assertEquals("$15.00", summary(activity)!!.shipping)
    }

    @Test
    fun shippingSheet_aRateTheCheckoutRefuses_keepsTheChosenRateAndSaysSo() {
        nativeCheckout()
        val activity = openCheckout()
        assertTrue(idleUntil { summary(activity) != null })
        val express = CheckoutRepository.shippingRatesLiveData.value!!.first { it.handle == "express" }
        // Express is made the current rate on the IO thread before the sheet opens, so the sheet
        // shows it as selected.
        onIo { CheckoutRepository.updateShippingRate(express) }

        val sheet = openSheet(activity)
        val methods = ViewModelProvider(sheet)[ShippingMethodsViewModel::class.java].shippingMethodsLiveData
        assertTrue(idleUntil { methods.value != null })
        // The teleport rate is a copy of express with only the handle changed, so only the handle
        // makes the checkout refuse it.
        sheet.onShippingMethodSelected(ShippingMethod("Teleport", shippingRate = express.copy(handle = "teleport")))

        var message: TextView? = null
        assertTrue(idleUntil { message = activity.findViewById(com.google.android.material.R.id.snackbar_text); message != null })
        assertEquals("Something went wrong. Please try again later.", message!!.text.toString())
        // After the refusal, the selected row must still be express, not teleport.
        assertEquals(listOf("express"), methods.value!!.filter { it.isSelected }.map { it.shippingRate.handle })
    }
}
