/*
 * Renders a single lazy-list item, with no index, that offers to create a new wishlist. It lays
 * out a margin spacer, a divider and a medium grid spacer, then underlined clickable text. A click
 * goes to a remembered handler built from the callback.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

internal class ModalsWishlistModalContentClosure1x2x2(
    private val onCreateNewWishlistClicked: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        // The gap above the divider uses the margin size, and the gap below uses grid.medium, so
        // the two spaces can differ.
        Spacer(modifier = Modifier.size(BelvirexTheme.spacing.margin))

        BelvirexDSLDivider()

        Spacer(modifier = Modifier.height(BelvirexTheme.spacing.grid.medium))

        // The main text style is read once here so its font fields can be copied into the new
        // TextStyle below.
        val mainText = BelvirexTheme.typography.mainText
        // The style copies only the font size, family, weight, style and letter spacing from
        // mainText. It replaces the colour with the primary text colour and adds an underline. Any
        // other mainText setting, such as line height, falls back to TextStyle defaults.
        Text(
            modifier = Modifier
                .clickable(
                    onClick = remember(onCreateNewWishlistClicked) {
                        // Keyed only on the callback, so this handler is rebuilt just when
                        // onCreateNewWishlistClicked changes.
                        ModalsWishlistModalContentClosure1x2x2x1x1(onCreateNewWishlistClicked)
                    },
                ),
            text = stringResource(id = R.string.wishlist_select_create_new),
            style = TextStyle(
                color = BelvirexTheme.colorPalette.textColors.primaryColor,
                fontSize = mainText.fontSize,
                fontFamily = mainText.fontFamily,
                fontWeight = mainText.fontWeight,
                fontStyle = mainText.fontStyle,
                letterSpacing = mainText.letterSpacing,
                textDecoration = TextDecoration.Underline,
            ),
        )
    }
}
