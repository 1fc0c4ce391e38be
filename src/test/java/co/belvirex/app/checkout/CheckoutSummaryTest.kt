/*
 * Checks the native checkout summary for the default cart, both in the view model's items and in
 * the total shown on screen.
 */
package co.belvirex.app.checkout

import co.belvirex.app.idleUntil
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CheckoutSummaryTest : CheckoutTestBase() {

    @Test
    fun nativeCheckout_showsTheSummaryOfTheCartLines() {
        nativeCheckout()
        val activity = openCheckout()

        assertTrue(summaryText(activity), idleUntil { summary(activity)?.total == "$48.20" }) // $40.00, the first rate $5.00, 8% tax on $40.00
        assertEquals(2, summary(activity)!!.itemsCount)
        // Scrolls so the row holding the total is bound, since a RecyclerView binds only the rows
        // it shows.
        activity.findViewById<RecyclerView>(R.id.checkoutRecyclerView).scrollToPosition(3)
        assertTrue(idleUntil { activity.findViewById<TextView>(R.id.totalValue)?.text == "$48.20" })
    }
}
