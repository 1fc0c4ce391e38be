/*
 * Builds the wishlist list body with one lazy row per wishlist, each handed to
 * ModalsWishlistModalContentClosure1x2x1 with the list and selection callback. A single trailing
 * row follows, handled by ModalsWishlistModalContentClosure1x2x2 with the create callback. Because
 * items is called before item, the create row always comes last.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import co.belvirex.commonuicompose.data.WishList
import kotlinx.collections.immutable.ImmutableList

internal class ModalsWishlistModalContentClosure1x2(
    private val wishlists: ImmutableList<WishList>,
    private val onWishlistClicked: (WishList) -> Unit,
    private val onCreateNewWishlistClicked: () -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // When wishlists is empty the count is zero, so the create row is the only item shown.
        lazyColumn.items(
            count = wishlists.size,
            itemContent = composableLambdaInstance(
                1812390403,
                true,
                @Composable { scope: LazyItemScope, index: Int -> ModalsWishlistModalContentClosure1x2x1(wishlists, onWishlistClicked)(scope, index) },
            ) as @Composable LazyItemScope.(Int) -> Unit,
        )

        // Trailing row for creating a new wishlist
        lazyColumn.item(
            content = composableLambdaInstance(
                -1156998,
                true,
                @Composable { scope: LazyItemScope -> ModalsWishlistModalContentClosure1x2x2(onCreateNewWishlistClicked)(scope) },
            ) as @Composable LazyItemScope.() -> Unit,
        )
    }
}
