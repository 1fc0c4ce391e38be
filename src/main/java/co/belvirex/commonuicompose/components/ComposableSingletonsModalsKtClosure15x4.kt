/*
 * Has the same signature and behaviour as ComposableSingletonsModalsKtClosure15x3, yet is a
 * separate object, so the two are never equal by reference.
 */
package co.belvirex.commonuicompose.components

import co.belvirex.commonuicompose.data.RewardOption

// No-op callback
internal object ComposableSingletonsModalsKtClosure15x4 : (RewardOption) -> Unit {
    override fun invoke(rewardOption: RewardOption) {
    }
}
