/*
 * Watches a flow of whether the rewards button should show. The redemption check runs only when
 * the flag turns true after being false or unset, and then the new flag is stored.
 */
package co.belvirex.app.checkout.modules.checkout

import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.extensions.kotlin.orFalse
import kotlinx.coroutines.flow.FlowCollector

internal class LoyaltyRewardsCollector(
    private val viewModel: CheckoutViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val wasShowingRewardsButton = viewModel.shouldShowMyRewardsButton.value.orFalse()
        try {
            if (value && !wasShowingRewardsButton) {
                viewModel.loyaltyRepository.checkRedemption()
            }

            // The flag is stored only after the check succeeds. A failed check keeps the old
            // value, so the next true emission checks again.
            viewModel.shouldShowMyRewardsButton.value = value
        } catch (e: Exception) {
            LogHelper.logError(with(LogHelper) { viewModel.TAG }, "failed to check loyalty rewards", e)
        }
    }

}
