/*
 * Click callback that hands the reward option fixed at construction to the selection handler,
 * taking no arguments of its own.
 */
package co.belvirex.commonuicompose.components

import co.belvirex.commonuicompose.data.RewardOption

internal class ModalsRewardCarouselClosure1x1x1x1x1x1(
    private val onRewardOptionSelected: (RewardOption) -> Unit,
    private val selectedRewardOption: RewardOption,
) : () -> Unit {
    override fun invoke() {
        onRewardOptionSelected(selectedRewardOption)
    }
}
