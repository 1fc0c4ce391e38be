/*
 * Holds keys for passing a product's favorite, wishlist and launch state between screens, along
 * with the request code and action.
 */
package co.belvirex.app.utils.constants

object CollectionsConstants {
    const val FAVORITE_KEY = "product_favorite"
    const val PRODUCT_LAUNCHED_KEY = "product_launched"
    const val REQUEST_CODE_KEY = "request_code"
    const val ACTION_KEY = "action"
    const val IS_PRODUCT_FAVORITE = "is_product_favorite"
    const val IS_TO_ADD_PRODUCT_IN_WISHLIST_KEY = "add_in_wish_list"
}
