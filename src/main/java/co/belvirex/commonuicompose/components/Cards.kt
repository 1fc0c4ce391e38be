package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * A card component that displays a rating and a review.
 *
 * Renders a Belvirex card containing a rating overview and the review title and body text.
 *
 * @param reviewer The name of the reviewer, shown in the rating overview.
 * @param reviewTitle The title or headline of the review.
 * @param reviewBody The full review text or body content.
 * @param modifier Modifier for styling and layout of the card.
 * @param ratingCount Optional text for the rating count, shown in the rating overview.
 */
@Composable
fun RatingCard(
    reviewer: String,
    reviewTitle: String,
    reviewBody: String,
    modifier: Modifier = Modifier,
    ratingCount: String? = null,
        ) {
    BelvirexCard(modifier = modifier) {
        Column(
            modifier = Modifier.padding(
                horizontal = BelvirexTheme.spacing.grid.medium,
                vertical = BelvirexTheme.spacing.grid.small
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RatingOverview(
                ratingCount = ratingCount,
                ratingText = reviewer
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(BelvirexTheme.spacing.grid.medium)
            )
            Text(
                text = reviewTitle,
                modifier = Modifier
                    .fillMaxWidth(),
                color = BelvirexTheme.colorPalette.textColors.primaryColor,
                style = BelvirexTheme.typography.mainText,
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(BelvirexTheme.spacing.grid.small)
            )
            Text(
                text = reviewBody,
                modifier = Modifier
                    .fillMaxWidth(),
                color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                style = BelvirexTheme.typography.supportingText,
            )
        }
    }
}
