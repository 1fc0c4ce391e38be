/*
 * Sets the favorite button's accessibility click description to a remove action when already
 * favorited, otherwise an add action.
 */
package co.belvirex.app.utils.extensions

import co.belvirex.app.R
import co.belvirex.commonandroid.extensions.view.setClickActionAccessibilityText
import co.belvirex.commonui.customviews.FavoriteButton

fun FavoriteButton.setAccessibilityAction(isFavorited: Boolean) {
    setClickActionAccessibilityText(
        if (isFavorited) R.string.wishlist_a11y_favorite_button_remove_action
        else R.string.wishlist_a11y_favorite_button_add_action
    )
}
