/*
 * Fills a lazy-list item with RewardModalContent built from fixed sample data: the string "1450",
 * a placeholder drawable, dummyRewardOptions and a loyalty redeem title.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.data.dummyRewardOptions

internal object ComposableSingletonsModalsKtClosure14 : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // All callbacks are no-ops here
        RewardModalContent(
            {},
            {},
            "1450",
            R.drawable.placeholder,
            dummyRewardOptions,
            {},
            {},
            {},
            redeemTitleResId = R.string.loyalty_redeem_points_for_discount
        )
    }
}
