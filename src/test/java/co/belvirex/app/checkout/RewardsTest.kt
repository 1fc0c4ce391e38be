/*
 * Signs in the stub customer, opens a native checkout and works through the loyalty rewards
 * dialog. It tries one reward the 120-point balance does not cover and one it does. The dialog is
 * shown as the chip's click would show it, and rewards are picked by position through the dialog's
 * click method. The customer is signed out after each test, so the shared UserRepository does not
 * carry the session into later tests.
 */
package co.belvirex.app.checkout

import co.belvirex.app.idle
import co.belvirex.app.idleUntil
import co.belvirex.app.onIo
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.StandInCustomer
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.checkout.modules.checkout.CheckoutViewModel
import co.belvirex.app.loyalty.modules.myrewardsdialog.MyRewardsDialogFragment
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Loyalty at checkout: the rewards chip opens the loyalty rewards dialog; a redeemed reward becomes a discount. */
class RewardsTest : CheckoutTestBase() {

    @After
    fun signOut() {
        UserRepository.clear()
    }

    private fun signIn() {
        onIo { StandInCustomer.signIn() }
    }

    @Test
    fun rewardsChip_redeemAReward_andOneTheBalanceDoesNotCover() {
        signIn() // 120 points
        nativeCheckout()
        val activity = openCheckout()
        // Waits for the view model to show the rewards chip before the dialog is opened.
        assertTrue(idleUntil { ViewModelProvider(activity)[CheckoutViewModel::class.java].shouldShowMyRewardsButton.value == true })

        activity.myRewardsDialogFragment.show(activity.supportFragmentManager, activity.dialogFragmentTag) // the chip's click
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag(activity.dialogFragmentTag) != null })
        val dialog = activity.supportFragmentManager.findFragmentByTag(activity.dialogFragmentTag) as MyRewardsDialogFragment
        val apply = dialog.requireView().findViewById<android.view.View>(R.id.applyRewardButton)
        val rewards = dialog.requireView().findViewById<RecyclerView>(R.id.purchasableRewardsRecyclerView)
        // Two purchasable rewards are expected, at positions 0 and 1.
        assertTrue(idleUntil { rewards.adapter?.itemCount == 2 })

        dialog.onPurchasableRewardClicked(1) // $25 off for 500 points
        assertTrue(idleUntil { apply.isEnabled })
        apply.performClick()
        // Redeeming 500 points on a 120-point balance shows a dialog and adds no discount to the
        // checkout.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals(emptyList<String>(), CheckoutRepository.checkout!!.discountDisplayNames)
        ShadowDialog.getLatestDialog().dismiss()

        dialog.onPurchasableRewardClicked(0) // $5 off for 100 points
        idle(1500) // the apply button takes one click a second
        apply.performClick()
        // The redeemed reward must reach the checkout as a discount code.
        assertTrue(summaryText(activity), idleUntil { summary(activity)?.discountCodes == "LOYALTY5-JANE" })
        assertEquals("$42.80", summary(activity)!!.total) // ($40.00 - $5.00) + $5.00 + 8% tax
    }
}
