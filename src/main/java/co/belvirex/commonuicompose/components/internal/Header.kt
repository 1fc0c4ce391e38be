/*
 * Builds a full-width header row split into three weighted columns, aligned start, center and end,
 * each filled by an optional caller-supplied slot that runs in that column's ColumnScope; two
 * previews render it with and without content.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import co.belvirex.commonuicompose.theme.BelvirexTheme

@Composable
internal fun Header(
    modifier: Modifier = Modifier,
    leftComposable: (@Composable ColumnScope.() -> Unit)? = null,
    leftWeight: Float = 0.1f,
    centerComposable: (@Composable ColumnScope.() -> Unit)? = null,
    centerWeight: Float = 0.1f,
    rightComposable: (@Composable ColumnScope.() -> Unit)? = null,
    rightWeight: Float = 0.1f,
) {
    // Each column takes width in proportion to its weight over the sum of all three, so the 0.1
    // defaults give equal thirds, while leftWeight 0.2 with the others at 0.1 gives the left
    // column half.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Modifier.weight requires a value above zero, so a zero or negative weight throws an
        // IllegalArgumentException.
        Column(
            modifier = Modifier.weight(
                weight = leftWeight
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null slot leaves this column empty, but it still keeps its weighted share of the
            // width.
            leftComposable?.invoke(this)
        }
        Column(
            modifier = Modifier.weight(
                weight = centerWeight
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            centerComposable?.invoke(this)
        }

        Column(
            modifier = Modifier.weight(
                weight = rightWeight
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            rightComposable?.invoke(this)
        }
    }

}

@Preview
@Composable
fun HeaderTextPreview() {
    BelvirexTheme {
        Header(

            leftComposable = {
                Text(text = "L")
            },
            centerComposable = {
                Text(text = "C")
            },
            rightComposable = {
                Text(text = "R")
            },
        )
    }
}

@Preview
@Composable
fun HeaderPreview() {
    BelvirexTheme {
        // With no slots passed, this preview shows three empty columns.
        Header(
            modifier = Modifier.fillMaxWidth()
        )
    }
}
