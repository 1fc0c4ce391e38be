/*
 * Classifies a `Screen`'s destination string into a menu category and maps some categories back to
 * navigation route strings. Most of the returned routes equal `MainFragmentRoute` route values, or
 * their part before "?".
 */
package co.belvirex.app.utils.enums

import co.belvirex.commonuicompose.ui.Screen

enum class MenuDestination {
    CART,
    COLLECTION,
    COLLECTIONS,
    CONTACT_SHARING,
    DASHBOARD,
    ACTIVITY_DESTINATION,
    LOCATIONS,
    MY_ACCOUNT,
    NOTIFICATIONS,
    ORDERS,
    SEARCH,
    SMS_OPTIN,
    UNKNOWN,
    WEB_PAGE,
    WISH_LIST;

    companion object {
        /**
         * A null screen or null destination gives UNKNOWN. Prefix checks run first, so
         * "collections?id=5" gives COLLECTION while exact "collections" gives COLLECTIONS. Any
         * other unmatched string gives ACTIVITY_DESTINATION, not UNKNOWN.
         */
        fun fromScreen(screen: Screen?): MenuDestination {
            val destination = screen?.destination ?: return UNKNOWN

            return when {
                destination.startsWith("web") -> WEB_PAGE
                destination.startsWith("collections?id") -> COLLECTION
                else -> when (destination) {
                    "account" -> MY_ACCOUNT
                    "orders" -> ORDERS
                    "search" -> SEARCH
                    "sms-optin" -> SMS_OPTIN
                    "cart" -> CART
                    "home" -> DASHBOARD
                    "store-location" -> LOCATIONS
                    "notifications" -> NOTIFICATIONS
                    "collections" -> COLLECTIONS
                    "contact-sharing" -> CONTACT_SHARING
                    else -> ACTIVITY_DESTINATION
                }
            }
        }

        /**
         * COLLECTION, WEB_PAGE, WISH_LIST, UNKNOWN and ACTIVITY_DESTINATION return null, so
         * callers must handle a missing route.
         */
        fun asNavRoute(menuDestination: MenuDestination): String? {
            return when(menuDestination) {
                CART -> "cart"
                COLLECTIONS -> "collections"
                DASHBOARD -> "home"
                LOCATIONS -> "store-location"
                MY_ACCOUNT -> "account"
                NOTIFICATIONS -> "notifications"
                ORDERS -> "orders"
                SEARCH -> "search"
                CONTACT_SHARING -> "contact-sharing"
                SMS_OPTIN -> "sms-optin"
                else -> null
            }
        }

    }
}
