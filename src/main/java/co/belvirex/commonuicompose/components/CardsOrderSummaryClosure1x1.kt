/*
 * Adds one clickable product image per product to a lazy row. Each image is 52 by 80 dp and
 * clipped to the theme's card shape.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.data.Product
import co.belvirex.commonuicompose.theme.BelvirexTheme

internal class CardsOrderSummaryClosure1x1(
    private val products: List<Product>,
    private val onProductClicked: () -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        // The index runs from 0 to products.size minus one, so each item reads its product by
        // position, and an empty list adds nothing.
        lazyRow.items(products.size) { index ->
            val product = products[index]

            // A null content description marks the image as decorative for accessibility. The
            // click callback takes no arguments, so every image makes the same call.
            Image(
                painter = painterResource(product.image),
                contentDescription = null,
                modifier = Modifier
                    .size(52.dp, 80.dp)
                    .clip(BelvirexTheme.shapes.card)
                    .clickable { onProductClicked() },
            )
        }
    }
}
