/*
 * Renders one wishlist row of a lazy list. A margin-sized spacer comes first, then a
 * TextLineOption with the name, a pluralised item count and a leading icon for the wishlist at the
 * given index. A click goes to a remembered handler built from the callback and that wishlist.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.data.WishList
import co.belvirex.commonuicompose.theme.BelvirexTheme
import kotlinx.collections.immutable.ImmutableList

internal class ModalsWishlistModalContentClosure1x2x1(
    private val wishlists: ImmutableList<WishList>,
    private val onWishlistClicked: (WishList) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be within wishlists, or this read throws. The list's item count has to
        // match wishlists.size.
        val wishlist = wishlists[index]

        Spacer(modifier = Modifier.size(BelvirexTheme.spacing.margin))

        // The supporting text passes items.size twice to pluralStringResource: once to pick the
        // plural form and once as the format argument. So 1 selects the locale's "one" form and 3
        // usually its "other" form.
        TextLineOption(
            modifier = Modifier.padding(
                start = BelvirexTheme.spacing.margin,
                end = BelvirexTheme.spacing.margin,
            ),
            leadingIconContent = { ModalsWishlistModalContentClosure1x2x1x1(wishlist)() },
            text = wishlist.name,
            supportingText = pluralStringResource(R.plurals.common_plurals_items_count, wishlist.items.size, wishlist.items.size),
            onClick = remember(onWishlistClicked, wishlist) {
                // Remembered against the callback and the wishlist, so the handler survives
                // recompositions until either one changes by WishList's equality.
                ModalsWishlistModalContentClosure1x2x1x2x1(onWishlistClicked, wishlist)
            },
        )
    }
}
