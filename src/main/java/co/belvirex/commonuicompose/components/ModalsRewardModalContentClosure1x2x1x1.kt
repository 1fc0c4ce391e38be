package co.belvirex.commonuicompose.components

import androidx.compose.runtime.MutableState

import co.belvirex.commonuicompose.data.RewardOption

/**
 * Writing the shared state lets composables reading it redraw with the new choice before the outer
 * callback runs.
 */
internal class ModalsRewardModalContentClosure1x2x1x1(
    private val onRewardOptionSelected: (RewardOption) -> Unit,
    private val selectedRewardOptionState: MutableState<RewardOption>,
) : (RewardOption) -> Unit {
    override fun invoke(rewardOption: RewardOption) {
        // Stores the choice first, then reports the stored value
        selectedRewardOptionState.value = rewardOption
        // The read comes straight after the write, so the callback receives the same option passed
        // in.
        val selectedRewardOption = selectedRewardOptionState.value
        onRewardOptionSelected(selectedRewardOption)
    }
}
