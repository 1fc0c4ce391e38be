/*
 * Says where an image banner leads: one of three fixed kinds, or a Route that wraps a config
 * Destination.
 */
package co.belvirex.app.productdetailsmodels.models.blocks

import co.belvirex.multiplatform.models.appconfig.Destination

sealed class ImageBannerDestination {
    data class Route(val destination: Destination) : ImageBannerDestination()
    object Collection : ImageBannerDestination()
    object WebPage : ImageBannerDestination()
    object Static : ImageBannerDestination()

    companion object {
        /**
         * A known keyword wins even when a route is given. Any other string, or null, gives Route
         * only when the route is non-null, and null otherwise.
         */
        fun fromString(string: String?, route: Destination?): ImageBannerDestination? {
            return when (string) {
                "collection" -> Collection
                "webpage" -> WebPage
                "static" -> Static
                else -> route?.let { Route(route) }
            }
        }
    }
}
