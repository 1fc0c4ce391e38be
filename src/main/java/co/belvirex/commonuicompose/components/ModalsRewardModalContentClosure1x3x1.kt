/*
 * Button callback that reads the shared reward state when clicked and passes that option to the
 * redeem handler.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.runtime.MutableState

import co.belvirex.commonuicompose.data.RewardOption

internal class ModalsRewardModalContentClosure1x3x1(
    private val onRedeemRewardClicked: (RewardOption) -> Unit,
    private val selectedRewardOptionState: MutableState<RewardOption>,
) : () -> Unit {
    override fun invoke() {
        // The option is read at click time, not at construction.
        onRedeemRewardClicked(selectedRewardOptionState.value)
    }
}
