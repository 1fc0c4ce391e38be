/*
 * Runs the subscription screens end to end under Robolectric against StubServer, signed in as a
 * customer. It covers the list of active and inactive subscriptions, the empty state, and the
 * details screen with its skip, cancel, reactivate, quantity, frequency and address actions. Each
 * action goes through a menu item, a tap, and a confirmation or picker dialog. The test then waits
 * on the looper for the views to change and reads the subscription back through
 * SubscriptionsRepository to see what the server stored. A fresh app and server start before each
 * test, and the signed-in user is cleared after it.
 */
package co.belvirex.app.subscriptions

import co.belvirex.app.idleUntil
import co.belvirex.app.onIo
import co.belvirex.app.startAppOnStandIn
import co.belvirex.app.StandInCustomer
import android.app.Activity
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.os.Looper
import android.view.View
import co.belvirex.app.subscriptions.modules.addresses.AddressesActivity
import co.belvirex.app.subscriptions.modules.subscriptiondetails.SubscriptionDetailsActivity
import co.belvirex.app.subscriptions.modules.subscriptions.SubscriptionsActivity
import co.belvirex.app.subscriptions.utils.adapters.AddressesAdapter
import co.belvirex.app.subscriptions.utils.adapters.SubscriptionsAdapter
import co.belvirex.app.subscriptions.utils.sealeds.SubscriptionItem
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.stubserver.StubServer
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The subscriptions screens of the running app against the stand-in backend's Recharge functions, signed in. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        // startAppOnStandIn returns the running StubServer, which is kept so stop() can close it.
        server = startAppOnStandIn()
    }

    @After
    fun stop() {
        // The user is static state; clearing it keeps the next test from starting signed in.
        UserRepository.clear()
        server.close()
    }

    private fun signIn(email: String = StandInCustomer.EMAIL) {
        // onIo returns once the sign-in finishes, so isUserLoggedIn can be asserted straight after
        // it.
        onIo { StandInCustomer.signIn(email) }
        assertTrue(UserRepository.isUserLoggedIn())
    }

    /**
     * idleUntil reports whether the condition became true; check turns a timeout into an
     * IllegalStateException that names what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = check(idleUntil(condition)) { "timed out waiting for $what" }

    /**
     * setup() takes the activity through create, start and resume, so its data load begins at
     * once.
     */
    private fun listScreen(): SubscriptionsActivity = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()

    /**
     * Reads the adapter's items instead of its views, so the assertions do not depend on which
     * rows are laid out.
     */
    private fun SubscriptionsActivity.items(): List<SubscriptionItem> =
        (findViewById<RecyclerView>(R.id.recyclerView).adapter as SubscriptionsAdapter).items

    @Test
    fun list_groupsActiveAndInactiveSubscriptions() {
        signIn()
        val screen = listScreen()
        waitFor("the list") { screen.items().isNotEmpty() }

        val items = screen.items()
        // The expected order is a header, subscription 7101, a header, then subscription 7102; the
        // two headers separate active from inactive.
        assertEquals(R.string.active_section_title, (items[0] as SubscriptionItem.Header).titleRes)
        assertEquals(7101, (items[1] as SubscriptionItem.Cell).subscription.id)
        assertEquals(R.string.inactive_section_title, (items[2] as SubscriptionItem.Header).titleRes)
        assertEquals(7102, (items[3] as SubscriptionItem.Cell).subscription.id)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.emptySubscriptionsLayout).visibility)
    }

    @Test
    fun list_showsTheEmptyStateWithoutSubscriptions() {
        // This customer has no subscriptions on the server, so the list stays empty.
        signIn("sam@belvirex.example")
        val screen = listScreen()
        waitFor("the empty state") { screen.findViewById<View>(R.id.emptySubscriptionsLayout).visibility == View.VISIBLE }

        assertEquals(View.GONE, screen.findViewById<View>(R.id.recyclerView).visibility)
        assertTrue(screen.items().isEmpty())
    }

    @Test
    fun openOne_showsItsDetails() {
        val details = openDetails()

        assertEquals("Classic Tee", details.text(R.id.nameLabel))
        assertEquals("1", details.text(R.id.quantityLabel))
        assertEquals("Every 1 month", details.text(R.id.frequency))
        // The label ends with the date, so endsWith passes whatever text comes before it.
        assertTrue(details.text(R.id.nextBillingLabel).endsWith("Fri, Jan 15, 2027"))
        assertTrue(details.text(R.id.shippingAddressLabel).startsWith("Jane Doe\n1 Main St"))
        assertEquals(View.GONE, details.findViewById<View>(R.id.skippedOrderLabel).visibility)
        assertEquals(View.GONE, details.findViewById<View>(R.id.saveButton).visibility)
    }

    @Test
    fun skipAndUnskip_theNextCharge() {
        val details = openDetails()

        // Menu actions are sent straight to onOptionsItemSelected, and each one opens a dialog
        // that confirm() accepts.
        details.onOptionsItemSelected(RoboMenuItem(R.id.skipNextCharge))
        confirm()
        waitFor("the skipped charge") { details.findViewById<View>(R.id.skippedOrderLabel).visibility == View.VISIBLE }
        assertTrue(details.text(R.id.skippedOrderLabel).endsWith("Fri, Jan 15, 2027"))
        // Skipping moves the next billing from Jan 15 to Feb 15, one interval of one month.
        assertTrue(details.text(R.id.nextBillingLabel).endsWith("Mon, Feb 15, 2027"))

        // the server refuses to skip a skipped charge; the data source hands that on as a UserException
        assertThrows(UserException::class.java) { onIo { SubscriptionsRepository.skipCharge(8101, 7101) } }

        // Unskipping hides the skipped label and puts the next billing back on Jan 15.
        details.onOptionsItemSelected(RoboMenuItem(R.id.unskipNextCharge))
        confirm()
        waitFor("the charge back") { details.findViewById<View>(R.id.skippedOrderLabel).visibility == View.GONE }
        assertTrue(details.text(R.id.nextBillingLabel).endsWith("Fri, Jan 15, 2027"))
    }

    @Test
    fun cancelAndReactivate() {
        val details = openDetails()

        details.onOptionsItemSelected(RoboMenuItem(R.id.deactivateSubscription))
        confirm()
        waitFor("the cancelled subscription") { details.findViewById<View>(R.id.reactivateButton).visibility == View.VISIBLE }
        assertEquals(View.GONE, details.findViewById<View>(R.id.billingLayout).visibility)
        // The status is read back from the server, not just the screen, to confirm the cancel
        // reached it.
        assertEquals("CANCELLED", onIo { SubscriptionsRepository.getSubscription(7101) }.status?.name)

        details.findViewById<View>(R.id.reactivateButton).tap()
        confirm()
        waitFor("the active subscription") { details.findViewById<View>(R.id.billingLayout).visibility == View.VISIBLE }
        assertEquals(View.GONE, details.findViewById<View>(R.id.reactivateButton).visibility)
        assertEquals("ACTIVE", onIo { SubscriptionsRepository.getSubscription(7101) }.status?.name)
        // After reactivation the subscription carries a queued charge.
        assertTrue(onIo { SubscriptionsRepository.getSubscription(7101) }.queuedCharge != null)
    }

    @Test
    fun changeFrequencyAndQuantity_andSave() {
        val details = openDetails()

        details.findViewById<View>(R.id.quantityLayout).tap()
        pick(3)
        waitFor("the new quantity") { details.text(R.id.quantityLabel) == "3" }
        details.findViewById<View>(R.id.frequencyCard).tap()
        pick(1) // the second option: every 2 months
        waitFor("the new frequency") { details.text(R.id.frequency) == "Every 2 months" }
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.saveButton).visibility)

        // Saving sends the edited quantity and frequency, and the button hides once the save
        // completes.
        details.findViewById<View>(R.id.saveButton).tap()
        waitFor("the saved subscription") { details.findViewById<View>(R.id.saveButton).visibility == View.GONE }
        val saved = onIo { SubscriptionsRepository.fetchChargesAndSubscriptions() }.subscriptions.single { it.id == 7101 }
        assertEquals(3, saved.quantity)
        assertEquals(2, saved.orderIntervalFrequency)
        // The new frequency of 2 is written to both the order interval and the charge interval.
        assertEquals(2, saved.chargeIntervalFrequency)
        // the next charge: the unit price the screen shows, times the new quantity
        val line = saved.queuedCharge!!.lineItems.single()
        // The price label matches the line price formatted by asCurrency, so the line price is per
        // unit.
        assertEquals(details.text(R.id.priceLabel), line.price!!.toDouble().asCurrency)
        assertEquals(3, line.quantity)
        // 3 units at 18.00 each give the 54.00 total.
        assertEquals("54.00", saved.queuedCharge!!.totalPrice)
    }

    @Test
    fun chooseAnotherShipToAddress_andSave() {
        val details = openDetails()
        details.findViewById<View>(R.id.shippingAddressLayout).tap()
        // The tap starts AddressesActivity for a result, and the test waits until that start is
        // recorded.
        waitFor("the addresses screen") { shadowOf(details).peekNextStartedActivityForResult() != null }
        val started = shadowOf(details).nextStartedActivityForResult
        assertEquals(AddressesActivity::class.java.name, started.intent.component!!.className)

        // Robolectric only records the start, so the activity is built from the captured intent.
        val addresses = Robolectric.buildActivity(AddressesActivity::class.java, started.intent).setup().get()
        val list = addresses.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the addresses") { (list.adapter as AddressesAdapter).items.size == 2 }
        assertTrue((list.adapter as AddressesAdapter).items[0].isSelected)
        // A row must be laid out before it can be tapped, so the test waits for the view holder at
        // position 1.
        waitFor("the address rows") { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        waitFor("the save button") { addresses.findViewById<View>(R.id.saveButtonCard).visibility == View.VISIBLE }

        addresses.findViewById<View>(R.id.saveButton).tap()
        // Polls the repository until the server shows address 6002 on subscription 7101.
        waitFor("the saved address") { onIo { SubscriptionsRepository.fetchChargesAndSubscriptions() }.subscriptions.single { it.id == 7101 }.addressId == 6002 }

        // back on the details screen, which loads the subscription again
        shadowOf(details).receiveResult(started.intent, Activity.RESULT_OK, null)
        // Waits until the label shows the street of the newly chosen address.
        waitFor("the new address") { details.text(R.id.shippingAddressLabel).contains("22 Oak Ave") }
    }

    /** Signed in as the stand-in customer: the list, then the first subscription (Classic Tee) as the list opens it. */
    private fun openDetails(): SubscriptionDetailsActivity {
        signIn()
        val list = listScreen()
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Position 1 is the first cell, just after the active header, so its view holder must
        // exist before the click.
        waitFor("the subscription rows") { list.items().isNotEmpty() && recycler.findViewHolderForAdapterPosition(1) != null }
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(list).nextStartedActivityForResult
        // The list starts the details screen for a result with request code 1059 and passes the id
        // in the subscription_id int extra.
        assertEquals(1059, started.requestCode)
        assertEquals(7101, started.intent.getIntExtra("subscription_id", 0))

        val details = Robolectric.buildActivity(SubscriptionDetailsActivity::class.java, started.intent).setup().get()
        // Both labels are filled only once the subscription and its address have loaded.
        waitFor("the details") { details.text(R.id.shippingAddressLabel).isNotEmpty() && details.text(R.id.nameLabel).isNotEmpty() }
        return details
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Clicks past the app's double-click guard (one click a second). */
    private fun View.tap() {
        // Advances the main looper's clock by 1.1 seconds so the one-second guard has passed. The
        // assertion then requires that a click listener handled the click.
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS)
        assertTrue(performClick())
    }

    private fun latestDialog(): AlertDialog {
        // Dialogs appear after async work, so this waits until the newest dialog is a showing
        // AlertDialog.
        waitFor("a dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun confirm() {
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** Sets the picker dialog's number picker to [value] and confirms. */
    private fun pick(value: Int) {
        val dialog = latestDialog()
        // Searches the dialog's view tree depth-first and returns the first NumberPicker it finds.
        fun find(view: View): NumberPicker? = view as? NumberPicker
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        find(dialog.window!!.decorView)!!.value = value
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }
}
