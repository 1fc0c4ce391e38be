package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

@Composable
fun RewardsOverviewWithBarCard(
    image: Int,
    balance: String,
    rewardTier: String,
    rewardTierLevel: Int,
    rewardTierLevelCap: Int,
    rewardTierProgressCap: Int,
    modifier: Modifier = Modifier
) {
    BelvirexCard(modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RewardHeader(
                image = image,
                title = balance,
            )

            Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.medium))

            BelvirexDSLDivider()

            Column(
                modifier = Modifier.padding(BelvirexTheme.spacing.grid.medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = rewardTier,
                        style = BelvirexTheme.typography.mainText,
                        color = BelvirexTheme.colorPalette.textColors.primaryColor
                    )

                    Text(
                        text = balance,
                        style = BelvirexTheme.typography.mainText,
                        color = BelvirexTheme.colorPalette.textColors.primaryColor
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = pluralStringResource(
                            R.plurals.loyalty_tier_level,
                            rewardTierLevelCap,
                            rewardTierLevel,
                            rewardTierLevelCap
                        ),
                        style = BelvirexTheme.typography.supportingText,
                        color = BelvirexTheme.colorPalette.textColors.secondaryColor
                    )

                    Text(
                        text = stringResource(
                            R.string.loyalty_of_progress,
                            rewardTierProgressCap
                        ),
                        style = BelvirexTheme.typography.supportingText,
                        color = BelvirexTheme.colorPalette.textColors.secondaryColor
                    )
                }

                Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))

                // Progress is a fixed value, not computed from the tier values
                LinearProgressIndicator(
                    progress = 0.7f,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .clip(CircleShape),
                    color = BelvirexTheme.colorPalette.coreColors.brandColorPrimary,
                    trackColor = BelvirexTheme.colorPalette.coreColors.brandColorPrimary.copy(alpha = 0.1f),
                )
            }
        }
    }
}
