/*
 * Holds the URL scheme, path segments and query parameter names used to build a shared wishlist
 * link.
 */
package co.belvirex.app.wishlists.favorites.constants

object FavoriteConstants {

    const val SHARE_WISH_LIST_SCHEME = "https"

    const val SHARE_WISH_LIST_PAGE_PATH = "pages"

    const val SHARE_WISH_LIST_WISHLIST_VIEW_PATH = "wishlist"

    const val SHARE_WISH_LIST_CID_PARAM = "cid"

    const val SHARE_WISH_LIST_CTK_PARAM = "ctk"
}
