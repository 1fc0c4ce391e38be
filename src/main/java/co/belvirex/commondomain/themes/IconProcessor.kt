package co.belvirex.commondomain.themes

import co.belvirex.commondomain.R
import co.belvirex.commondomain.extensions.imageStringToRes
import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.appconfig.NavItem
import co.belvirex.multiplatform.models.appconfig.NavigationItem
import co.belvirex.multiplatform.models.themes.Icon
import co.belvirex.multiplatform.models.themes.Source

/**
 * Resolves nav icons: an uploaded image, else a built-in "menu-icon-*" name chosen by route, else
 * the placeholder drawable.
 */
object IconProcessor {
    const val DEFAULT_ICON_HOME = "menu-icon-about"
    const val DEFAULT_ICON_SIDE_NAV = "menu-icon-fullhamburger"
    const val DEFAULT_ICON_PRODUCT = "menu-icon-blog"
    const val DEFAULT_ICON_COLLECTIONS = "menu-icon-grid"
    const val DEFAULT_ICON_WISHLIST = "menu-icon-heart"
    const val DEFAULT_ICON_SMS = "menu-icon-sale"
    const val DEFAULT_ICON_SEARCH = "menu-icon-search"
    const val DEFAULT_ICON_NOTIFICATIONS = "menu-icon-alerts"
    const val DEFAULT_ICON_ACCOUNT = "menu-icon-account"
    const val DEFAULT_ICON_ACCOUNT_ORDERS = "menu-icon-shipping-box"
    const val DEFAULT_ICON_ORDERS = "menu-icon-delivery"
    const val DEFAULT_ICON_SUBSCRIPTIONS = "menu-icon-subscriptions"
    const val DEFAULT_ICON_LOYALTY = "menu-icon-award"
    const val DEFAULT_ICON_CART = "menu-icon-bag"
    const val DEFAULT_ICON_WEB_BRIDGE_PAGES = "menu-icon-more"
    const val DEFAULT_ICON_CONTACT_SHARING = "menu-icon-speaker"
    const val DEFAULT_ICON_ACCOUNT_WISHLIST = "menu-icon-wishlist-heart"
    const val DEFAULT_ICON_WEBVIEW = "menu-icon-globe"

    /**
     * Exact routes are checked first, then prefixes. "hybrid-pages..." and "phoenix-pages..."
     * share one icon, and any route starting with "web" gets the globe. A null or unmatched route
     * gives null.
     */
    private fun getDefaultIconFromRoute(route: String?): String? {
        return when (route) {
            "home" -> DEFAULT_ICON_HOME
            "side-menu" -> DEFAULT_ICON_SIDE_NAV
            "products" -> DEFAULT_ICON_PRODUCT
            "collections" -> DEFAULT_ICON_COLLECTIONS
            "wishlist", "wishlists" -> DEFAULT_ICON_WISHLIST
            "sms-optin" -> DEFAULT_ICON_SMS
            "search" -> DEFAULT_ICON_SEARCH
            "notifications" -> DEFAULT_ICON_NOTIFICATIONS
            "account" -> DEFAULT_ICON_ACCOUNT
            "subscriptions" -> DEFAULT_ICON_SUBSCRIPTIONS
            "orders" -> DEFAULT_ICON_ORDERS
            "loyalty" -> DEFAULT_ICON_LOYALTY
            "cart" -> DEFAULT_ICON_CART
            "contact-sharing" -> DEFAULT_ICON_CONTACT_SHARING
            else -> if (route?.startsWith("hybrid-pages") == true || route?.startsWith(
                    "phoenix-pages"
                ) == true
            ) {
                DEFAULT_ICON_WEB_BRIDGE_PAGES
            } else if (route?.startsWith("web") == true) {
                DEFAULT_ICON_WEBVIEW
            } else {
                null
            }
        }
    }

    private fun getDefaultIconResourceFromRoute(route: String?): Int? {
        return imageStringToRes(getDefaultIconFromRoute(route))
    }

    /**
     * Extension method to get the icon for a NavItem at a given route.
     */
    fun NavItem.getIcon(route: String?): Image {
        val image = this.image

        // If there is an image uploaded, return it with a default icon resource fallback res id
        // based on the route.
        return if (image != null) {
            // This mutates the item's own Image, so the fallback is recomputed on every call and
            // the last route passed wins.
            image.defaultIcon = getDefaultIconResourceFromRoute(route)
            image
        } else {
            // If there is no image uploaded, return the default icon for the route.
            getDefaultIcon(route)
        }

    }

    /**
     * Extension method to get the icon for a NavigationItem at a given route.
     */
    fun NavigationItem.getIcon(route: String?): Image {

        val image = this.image

        // If there is an image uploaded, return it with a default icon resource fallback res id
        // based on the route.
        return if (image != null) {
            // Same in-place fallback as the NavItem overload.
            image.defaultIcon = getDefaultIconResourceFromRoute(route)
            image
        } else {
            // If there is no image uploaded, return the default icon for the route.
            getDefaultIcon(route)
        }
    }

    /**
     * Builds an internal image pointing at the default icon for the route.
     */
    private fun getDefaultIcon(
        route: String?
    ) = Image(
        type = Image.ImageType.INTERNAL,
        url = getDefaultIconFromRoute(route),
    )

    /**
     * Uses the image's own defaultIcon, or the placeholder when none was set, as with images built
     * by getDefaultIcon.
     */
    fun Image?.processImage(
        onLoadLocalIcon: (res: Int) -> Unit,
        onLoadNetworkIcon: (url: String, defaultIcon: Int) -> Unit,
    ) {
        this?.let {
            val defaultIcon = it.defaultIcon ?: R.drawable.placeholder
            processImage(
                defaultIcon,
                it.url,
                it.type == Image.ImageType.INTERNAL,
                onLoadLocalIcon,
                onLoadNetworkIcon,
            )
        }
    }

    /**
     * Processes an icon, and calls the respective callback for local icons (predefined within the
     * app), or network icons.
     * Passes a default icon resource (@DrawableRes), to return to the client when the image is null.
     */
    fun Icon?.processIcon(
        fallbackIconRes: Int?,
        onLoadLocalIcon: (res: Int) -> Unit,
        onLoadNetworkIcon: (url: String, defaultIcon: Int) -> Unit,
    ) {
        // A null Icon fires neither callback, unlike a null source, which loads the fallback.
        this?.let {
            val defaultIcon = fallbackIconRes ?: R.drawable.placeholder
            val source = this.data?.source
            // processImage returns Unit, so the elvis branch runs only when source is null.
            source?.let {
                processImage(
                    defaultIcon,
                    it.url,
                    it.type == Source.Type.INTERNAL,
                    onLoadLocalIcon,
                    onLoadNetworkIcon,
                )
            } // else use default
                ?: onLoadLocalIcon(defaultIcon)
        }
    }

    /**
     * Passes a default icon resource (@DrawableRes), to return to the client when the image is null.
     */
    fun processImage(
        fallbackIconRes: Int?,
        imageUrl: String?,
        isInternal: Boolean,
        onLoadLocalIcon: (res: Int) -> Unit,
        onLoadNetworkIcon: (url: String, defaultIcon: Int) -> Unit,
    ) {
        // Exactly one callback fires per call, and a null imageUrl goes straight to the local
        // loader with defaultIcon.
        val defaultIcon = fallbackIconRes ?: R.drawable.placeholder
        imageUrl?.let {
            // Internal names are looked up as they are, and an unknown name loads defaultIcon
            // rather than nothing.
            if (isInternal) { // Not checking for "menu-icon" prefix
                onLoadLocalIcon(imageStringToRes(it) ?: defaultIcon) // If the string is unknown, use default icon
            } else {
                // Network -
                if (imageUrl.isNotEmpty()) {
                    onLoadNetworkIcon(it, defaultIcon)
                } else { // Use default icon if we dont have an image set
                    onLoadLocalIcon(defaultIcon)
                }
            }
        } ?: onLoadLocalIcon(defaultIcon) // No image URL set. Use default icon.
    }
}
