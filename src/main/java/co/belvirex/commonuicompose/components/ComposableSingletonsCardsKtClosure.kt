/*
 * Draws a centred header for a lazy list. The header has a medium top gap, then a row holding a
 * loyalty icon, a small gap and an h3 title, then a medium gap and a divider. One singleton
 * instance serves as the item content. It receives the LazyItemScope but never reads it. Every
 * size, colour and text style comes from BelvirexTheme.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

// Header item for the loyalty "ways to earn" list.
internal object ComposableSingletonsCardsKtClosure : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // size sets both width and height to the medium grid step, so this gives the top gap.
        Spacer(modifier = Modifier.size((BelvirexTheme.spacing.grid.medium)))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val iconSize = BelvirexTheme.dimensions.icons.medium
            // The null content description makes the icon decorative, and the secondary icon
            // colour is passed as its tint.
            Icon(
                painterResource(R.drawable.ic_loyalty),
                null,
                Modifier.size(iconSize),
                BelvirexTheme.colorPalette.coreColors.secondaryIcon,
            )
            // This small-step spacer separates the icon from the title inside the centred row.
            Spacer(
                modifier = Modifier.size((BelvirexTheme.spacing.grid.small)).fillMaxWidth(),
            )
            Text(
                stringResource(R.string.loyalty_ways_to_earn_extra),
                style = BelvirexTheme.typography.h3,
                color = BelvirexTheme.colorPalette.textColors.primaryColor,
            )
        }
        // This medium gap sits under the icon and title row and above the divider.
        Spacer(
            modifier = Modifier.size((BelvirexTheme.spacing.grid.medium)).fillMaxWidth(),
        )
        // The divider comes last, so it marks the bottom edge of the header.
        BelvirexDSLDivider()
    }
}
