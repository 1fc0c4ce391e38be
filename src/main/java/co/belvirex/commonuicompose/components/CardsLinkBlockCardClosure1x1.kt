/*
 * Adds one lazy list item per link and hands each item's content to
 * CardsLinkBlockCardClosure1x1x1, along with the item scope and index.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.lazy.LazyListScope
import co.belvirex.commonuicompose.data.LinkItem

internal class CardsLinkBlockCardClosure1x1(
    private val links: List<LinkItem>,
    private val onLinkClick: () -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(
            count = links.size,
            itemContent = { CardsLinkBlockCardClosure1x1x1(links, onLinkClick)(this, it) },
        )
    }
}
