/*
 * Reacts to each Boolean from a flow by updating the model's rewards-button flag. When the flag
 * goes from off to on, it runs the loyalty redemption check first, and it logs any exception.
 */
package co.belvirex.app.checkout.modules.checkout

import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.extensions.kotlin.orFalse
import kotlinx.coroutines.flow.FlowCollector

internal class SetupLoyaltyRewardsCollector(private val model: CheckoutViewModel) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val isCurrentlyShowingButton = model.shouldShowMyRewardsButton.value.orFalse()
        try {
            if (value && !isCurrentlyShowingButton) {
                model.loyaltyRepository.checkRedemption()
            }
            // This runs after the check, so a throwing checkRedemption leaves the flag at its old
            // value and the next true emission retries the check.
            model.shouldShowMyRewardsButton.value = value
        } catch (e: Exception) {
            with(LogHelper) {
                logError(
                    model.TAG,
                    "failed to check loyalty rewards",
                    e
                )
            }
        }
    }
}
