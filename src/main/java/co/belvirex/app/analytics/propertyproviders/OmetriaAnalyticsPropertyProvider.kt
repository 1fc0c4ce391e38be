/*
 * Trims analytics parameter maps down to the keys sent with three Ometria events. Values of any
 * type pass through unchanged, and a null input returns null.
 */
package co.belvirex.app.analytics.propertyproviders

class OmetriaAnalyticsPropertyProvider {

    /**
     * Collection ID must match in upper case; other spellings are dropped.
     */
    fun buildCollectionViewedParams(parametersMap: Map<String, Any>?): Map<String, Any>? {
        return parametersMap?.filter { (key, _) ->
            key in listOf(
                "Collection Title",
                "Collection ID"
            )
        }
    }

    fun buildProductSearchedParams(parametersMap: Map<String, Any>?): Map<String, Any>? {
        return parametersMap?.filter { (key, _) ->
            key in listOf(
                "Search Query",
                "Search Results"
            )
        }
    }

    /**
     * Keeps at most one entry, the exact "Product ID" key.
     */
    fun buildProductViewedParams(parametersMap: Map<String, Any>?): Map<String, Any>? {
        return parametersMap?.filter { (key, _) ->
            key == "Product ID"
        }
    }
}
