/*
 * Enumerates eight view kinds, from CART through SMS_OPTIN, with no extra behavior.
 */
package co.belvirex.app.utils.enums

enum class ViewType {
    CART,

    COLLECTION,

    FRAGMENT,

    REFERRAL,

    WEBVIEW,

    WISH_LIST,

    ACTIVITY_DESTINATION,

    SMS_OPTIN
}
