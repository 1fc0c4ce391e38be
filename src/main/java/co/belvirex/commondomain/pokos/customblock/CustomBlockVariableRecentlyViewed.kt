/*
 * Holds a list of product strings, empty when none is given.
 */
package co.belvirex.commondomain.pokos.customblock

data class CustomBlockVariableRecentlyViewed(val products: List<String> = emptyList()) {

    companion object {
        const val RECENTLY_VIEWED_KEY = "recentlyViewed"
    }

}
