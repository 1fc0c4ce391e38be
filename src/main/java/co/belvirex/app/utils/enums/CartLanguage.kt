/*
 * Maps a config string to cart wording; any other value, including null, yields BAG.
 */
package co.belvirex.app.utils.enums

enum class CartLanguage{
    CART,
    BAG;

    companion object {
        fun getCartLanguage(value: String?): CartLanguage {

            return if(value=="cart") CART else if(value=="bag") BAG else BAG
        }
    }
}
