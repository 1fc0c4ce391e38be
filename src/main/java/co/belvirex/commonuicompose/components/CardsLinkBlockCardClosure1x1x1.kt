/*
 * Supplies item content for a lazy list of links: for each index, it looks up the LinkItem and
 * shows a clickable row with its icon, text and right arrow.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.data.LinkItem

/**
 * LazyItemScope lambda for the items of [LinkBlockCard].
 */
internal class CardsLinkBlockCardClosure1x1x1(
    private val links: List<LinkItem>,
    private val onLinkClick: () -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie in 0 until links.size, or the lookup throws.
        val link = links[index]
        TextLineOption(
            leadingIconContent = { LinkBlockIconContent(link)() },
            text = link.text,
            trailingIcon = R.drawable.ic_right_arrow,
            clickable = true,
            onClick = onLinkClick
        )
    }
}
