package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * A dynamic card line option.
 *
 * Shows an optional heading and tag above the leading content, with optional trailing
 * content aligned to the end of the line.
 *
 * @param leadingContent the content drawn below the heading line.
 * @param modifier The modifier to apply to the root component.
 * @param headingText The text to display in the header line.
 * @param headingStyle The style of the text in the header line.
 * @param tagText An optional text resource to display in a tag; shown only together with [tagColor].
 * @param tagColor An optional color to apply to a tag background.
 * @param trailingContent optional content drawn at the end of the line.
 */
@Composable
public fun DynamicCardLineOption(
    leadingContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    headingText: String? = null,
    headingStyle: TextStyle = BelvirexTheme.typography.h2,
    tagText: Int? = null,
    tagColor: Color? = null,
    trailingContent: (@Composable ColumnScope.() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .padding(BelvirexTheme.spacing.grid.medium)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                headingText?.let {
                    Text(
                        text = it,
                        color = BelvirexTheme.colorPalette.textColors.primaryColor,
                        style = headingStyle,
                    )
                }

                tagText?.let { tagId ->
                    tagColor?.let { color ->
                        BelvirexTag(
                            text = tagId,
                            tagColor = color,
                        )
                    }
                }
            }

            leadingContent()
        }

        trailingContent?.let {
            Column(
                modifier = Modifier.weight(0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                it()
            }
        }
    }
}
