/*
 * Fills a lazy column with three kinds of item: a centred title, then one clickable TextLineOption
 * row per reward option, then a final item holding an underlined "view more" text between two
 * spacers. The items appear in that order because each LazyListScope call appends to the list.
 * Each reward row and the view-more text call their own no-argument callback, so the callbacks
 * cannot tell which option was tapped.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.data.RewardOption
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Section content for ways to earn points, based on a list of [RewardOption] items.
 */
internal class CardsWaysToEarnCardClosure1x1(
    private val rewardOptions: List<RewardOption>,
    private val onRewardOptionClick: () -> Unit,
    private val onViewMoreClick: () -> Unit,
) : Function1<LazyListScope, Unit> {
    /**
     * With an empty rewardOptions list, the title and view-more items are still added, giving two
     * items in total.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // Title
        lazyColumn.item {
            Text(
                text = stringResource(R.string.loyalty_ways_to_earn),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = BelvirexTheme.spacing.grid.medium)
            )
        }

        // Reward options
        lazyColumn.items(rewardOptions.size) { index ->
            val rewardOption = rewardOptions[index]

            // The trailing value shown comes from trailingText, and showActionIcon is always true
            // for these rows.
            TextLineOption(
                text = rewardOption.mainText,
                supportingText = rewardOption.supportingText,
                value = rewardOption.trailingText,
                showActionIcon = true,
                modifier = Modifier.clickable {
                    onRewardOptionClick()
                }
            )
        }

        // View more
        lazyColumn.item {
            // Adds a gap of the medium grid size above the view-more text.
            Spacer(
                modifier = Modifier
                    .size(BelvirexTheme.spacing.grid.medium)
                    .fillMaxWidth()
            )

            // Only the font style is taken from the supportingText typography. The colour comes
            // from the primary text colour, and the underline is added here.
            Text(
                text = stringResource(R.string.loyalty_view_more_underlined),
                color = BelvirexTheme.colorPalette.textColors.primaryColor,
                style = TextStyle(
                    fontStyle = BelvirexTheme.typography.supportingText.fontStyle,
                    textDecoration = TextDecoration.Underline
                ),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onViewMoreClick()
                    })

            // Adds a matching gap below the view-more text, which closes the section.
            Spacer(
                modifier = Modifier
                    .size(BelvirexTheme.spacing.grid.medium)
                    .fillMaxWidth()
            )
        }
    }
}
