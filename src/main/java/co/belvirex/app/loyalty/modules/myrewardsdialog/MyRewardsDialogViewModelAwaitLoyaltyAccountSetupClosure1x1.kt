package co.belvirex.app.loyalty.modules.myrewardsdialog

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the loyalty account setup state for [MyRewardsDialogViewModel].
 */
internal class MyRewardsDialogViewModelAwaitLoyaltyAccountSetupClosure1x1(
    private val viewModel: MyRewardsDialogViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Fetch redeem options once, the first time the account is set up.
        if (value && !viewModel.hasAlreadyFetchedData) {
            viewModel.fetchRedeemOptions()
            // The flag is set only after fetchRedeemOptions returns, so if it throws, the next
            // true emission fetches again.
            viewModel.hasAlreadyFetchedData = true
        }

        // Show the empty state while the account is not set up.
        viewModel.showEmptyStateLiveData.postValue(!value)
    }
}
