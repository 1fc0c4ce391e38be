/*
 * Wraps the Material 3 Text composable as a themed label and previews it; Label fills any unset
 * style, color and alignment from BelvirexTheme and always adds extra-small grid padding.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * The padding is appended after the caller's modifier, so anything passed in is applied outside
 * this extra-small inset.
 */
@Composable
fun Label(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = BelvirexTheme.typography.h2,
    color: Color = BelvirexTheme.colorPalette.textColors.primaryColor,
    textAlign: TextAlign = TextAlign.Center
) = Text(
    text = text,
    modifier = modifier.padding(BelvirexTheme.spacing.grid.extraSmall),
    color = color,
    textAlign = textAlign,
    style = style
)

@Preview(showBackground = true)
@Composable
fun LabelPreview() = BelvirexTheme {
    Column(modifier = Modifier.fillMaxWidth()) {

        Label(
            text = "Label",
            style = BelvirexTheme.typography.h2,
        )

        // Only the color differs from the first label, so the preview sets primary and secondary
        // text colors side by side.
        Label(
            text = "Label",
            style = BelvirexTheme.typography.h2,
            color = BelvirexTheme.colorPalette.textColors.secondaryColor
        )
    }
}
