/*
 * Layout listener that, on the first layout change it receives, gives the rewards balance view a
 * click handler that shows the activity's rewards dialog fragment.
 */
package co.belvirex.app.checkout.modules.checkout

import android.view.View
import co.belvirex.app.utils.customviews.RewardsBalanceActionView

class RewardsBalanceLayoutListener internal constructor(
    private val rewardsBalanceView: RewardsBalanceActionView,
    private val activity: CheckoutActivity
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregisters itself first, so the click handler is set only once.
        v.removeOnLayoutChangeListener(this)

        rewardsBalanceView.setOnClickListener {
            // Shows the dialog through the activity's support fragment manager, under the
            // activity's dialog tag.
            activity.myRewardsDialogFragment.show(activity.supportFragmentManager, activity.dialogFragmentTag)
        }
    }

}
