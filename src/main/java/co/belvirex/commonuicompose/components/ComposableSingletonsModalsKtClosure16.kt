/*
 * Repeats the RewardModalContent call from ComposableSingletonsModalsKtClosure15 with the same
 * text, drawable, option list and selected reward. Here every handler is an inline empty lambda.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.data.RewardOption
import co.belvirex.commonuicompose.data.dummyRewardOptions

import kotlinx.collections.immutable.persistentListOf

/**
 * This call differs from closure 15 only in its handlers, so any change to RewardModalContent's
 * parameters has to be made in both calls.
 */
internal val ComposableSingletonsModalsKtClosure16: @Composable LazyItemScope.() -> Unit = {
    RewardModalContent(
        {},
        {},
        "1450",
        R.drawable.placeholder,
        dummyRewardOptions,
        {},
        {},
        {},
        redeemTitleResId = R.string.loyalty_redeem_points_for_discount,
        selectedReward = persistentListOf(RewardOption("10% OFF", "LYHNMYUOO"))
    )
}
