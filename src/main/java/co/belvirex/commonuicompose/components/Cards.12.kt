package co.belvirex.commonuicompose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

// Draws a wishlist card with an image, a name and an item count inside BelvirexCard.
@Composable
internal fun WishlistCard(
    @DrawableRes wishlistImage: Int,
    wishlistName: String,
    wishlistSize: Int,
    modifier: Modifier = Modifier
) = BelvirexCard(modifier) {
    Column(
        modifier = Modifier
            .padding(BelvirexTheme.spacing.grid.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .height(155.dp),
            painter = painterResource(id = wishlistImage),
            contentDescription = null
        )

        Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))

        TextLineOption(
            verticalAlignment = Alignment.Top,
            text = wishlistName,
            supportingText = pluralStringResource(
                id = R.plurals.common_plurals_items_count,
                count = wishlistSize,
                wishlistSize
            ),
            lineOptionResource = R.drawable.menu_icon_more,
        )
    }
}
