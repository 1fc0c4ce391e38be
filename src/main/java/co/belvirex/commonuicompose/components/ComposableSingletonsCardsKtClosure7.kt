/*
 * Lays out three sample reward cards in a full-size column, centered horizontally and separated by
 * the theme's medium grid spacing. The object is itself a composable lambda, so it can be passed
 * anywhere a @Composable () -> Unit is expected. All card data is fixed literal values, so the
 * column holds no state of its own.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.data.RewardOption
import co.belvirex.commonuicompose.theme.BelvirexTheme

internal object ComposableSingletonsCardsKtClosure7 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium),
            content = {
                WaysToEarnCard(
                    listOf(
                        RewardOption("Follow on Instagram", "Earn points when you tag us.", "+ 10 pts"),
                        RewardOption("Follow on Instagram", "Earn points when you tag us.", "+ 10 pts"),
                        RewardOption("Follow on Instagram", "Earn points when you tag us.", "+ 10 pts")
                    ),
                    ComposableSingletonsCardsKtClosure7x1x1,
                    ComposableSingletonsCardsKtClosure7x1x2
                )
                RewardsOverviewCard(
                    R.drawable.placeholder,
                    "8,950",
                    "Silver Tier"
                )
                RewardsOverviewWithBarCard(
                    R.drawable.placeholder,
                    "8,950",
                    "Silver",
                    2,
                    3,
                    10000
                )
            }
        )
    }
}
