/*
 * Provides two full-screen placeholder composables: one centers an icon, an uppercased header and
 * a body line for screens with no content, and the other centers a progress spinner for screens
 * still loading. Both fill the space they are given and read their colors, spacing and text styles
 * from BelvirexTheme, and the previews wrap them in that theme.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Every parameter has a default, so a bare call shows the standard empty state. The content
 * description defaults to the same string as the body, so the icon is announced with the body text
 * unless a caller overrides it.
 */
@Composable
fun EmptyStateStandard(
    modifier: Modifier = Modifier,
    iconRes: Int = R.drawable.ic_fav_remove,
    contentDescriptionRes: Int = R.string.empty_states_standard_body,
    headerRes: Int = R.string.empty_states_standard_header,
    bodyRes: Int = R.string.empty_states_standard_body
) {
    // fillMaxSize is chained after the caller's modifier, so any padding or background the caller
    // passes applies to the full-size column.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = stringResource(contentDescriptionRes),
            tint = BelvirexTheme.colorPalette.coreColors.secondaryIcon
        )

        Spacer(Modifier.height(BelvirexTheme.spacing.grid.small))

        Text(
            text = stringResource(headerRes).uppercase(),
            color = BelvirexTheme.colorPalette.textColors.primaryColor,
            style = BelvirexTheme.typography.h2
        )

        Spacer(Modifier.height(BelvirexTheme.spacing.grid.small))

        Text(
            text = stringResource(bodyRes),
            color = BelvirexTheme.colorPalette.textColors.secondaryColor,
            style = BelvirexTheme.typography.mainText
        )
    }
}

@Composable
fun LoadingStateStandard(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = BelvirexTheme.colorPalette.coreColors.primaryIcon)
    }
}

@Preview(name = "EmptyStateStandard", showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun EmptyStatesPreview() {
    BelvirexTheme {
        // Shows the default resources only, on the white background passed in through the
        // modifier.
        EmptyStateStandard(
            modifier = Modifier.background(Color.White)
        )
    }
}

@Preview(name = "LoadingStateStandard", showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun LoadingStateStandardPreview() {
    BelvirexTheme {
        LoadingStateStandard(
            modifier = Modifier.background(Color.White)
        )
    }
}
