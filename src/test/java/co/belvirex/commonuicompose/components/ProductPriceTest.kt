/*
 * Renders ProductPrice twice and reads texts and span decorations from the semantics tree. The
 * first time the format labels both prices and turns strikethrough off. The second time the
 * defaults apply, so the prices show plain and the compare-at price is struck through.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.ui.text.style.TextDecoration
import co.belvirex.commondomain.pokos.PriceLabel
import co.belvirex.commondomain.pokos.ProductPriceFormat
import co.belvirex.commonuicompose.ComposeTestHost
import co.belvirex.commonuicompose.theme.BelvirexTheme
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProductPriceTest {

    /**
     * Gathers the decoration of every span in every text node; texts without spans add nothing, so
     * the length counts spans, not texts.
     */
    private fun decorations(host: ComposeTestHost) = host.nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().flatMap { text -> text.spanStyles.map { it.item.textDecoration } }
    }

    @Test
    fun labelsWrapThePricesAndTheCompareAtPriceIsStruckThroughUnlessTheFormatSaysNo() {
        val format = ProductPriceFormat(
            compareAtPriceStrikethrough = false,
            currentPriceLabel = PriceLabel(prefix = "Now ", suffix = " USD"),
            compareAtPriceLabel = PriceLabel(prefix = "was ", suffix = "!")
        )
        val labelled = ComposeTestHost {
            BelvirexTheme { ProductPrice("$8", productPriceAdjustment = "$10", productPriceAdjustmentPrefix = "(", productPriceFormat = format) }
        }
        // The compare-at text is built as "(" then "was " then "$10" then "!", which gives "(was
        // $10!".
        assertEquals(listOf("Now $8 USD", "(was $10!"), labelled.texts())
        // Exactly one span is found, and with strikethrough off it carries no decoration.
        assertEquals(listOf(null), decorations(labelled))

        val plain = ComposeTestHost { BelvirexTheme { ProductPrice("$8", productPriceAdjustment = "$10") } }
        assertEquals(listOf("$8", "$10"), plain.texts())
        // With the default format, that single span carries LineThrough.
        assertEquals(listOf(TextDecoration.LineThrough), decorations(plain))
    }
}
