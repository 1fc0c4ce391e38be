package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import co.belvirex.commonuicompose.data.RewardOption
import co.belvirex.commonuicompose.theme.BelvirexTheme

// The "ways to earn" card and the rewards overview card both build on BelvirexCard.

@Composable
fun WaysToEarnCard(
    rewardOptions: List<RewardOption>,
    onRewardOptionClick: () -> Unit,
    onViewMoreClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    BelvirexCard(modifier = modifier) {
        LazyColumn(
            content = CardsWaysToEarnCardClosure1x1(
                rewardOptions,
                onRewardOptionClick,
                onViewMoreClick
            )
        )
    }
}

@Composable
fun RewardsOverviewCard(
    image: Int,
    balance: String,
    rewardTier: String,
    modifier: Modifier = Modifier
) {
    BelvirexCard(modifier = modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RewardHeader(image, balance)
            Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))
            Text(
                text = rewardTier,
                modifier = Modifier.fillMaxWidth(),
                color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                textAlign = TextAlign.Center,
                style = BelvirexTheme.typography.supportingText
            )
            Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.medium))
        }
    }
}
