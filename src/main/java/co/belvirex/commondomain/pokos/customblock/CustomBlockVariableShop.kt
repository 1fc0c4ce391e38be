package co.belvirex.commondomain.pokos.customblock

/**
 * A wrapper for the custom block variable Shop. It contains
 * the metafields on the shop.
 *
 * @property metafields The metafields of the shop.
 */
data class CustomBlockVariableShop(
    val metafields: Map<String, Map<String, String>>? = mapOf()
) {
    companion object {
        /**
         * Changing this string changes the key every caller matches on.
         */
        const val SHOP_KEY = "shop"
    }
}
