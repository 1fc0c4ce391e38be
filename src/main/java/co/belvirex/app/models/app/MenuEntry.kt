/*
 * Wraps a screen, works out its menu destination once at construction, and maps it to the view
 * type used to show the entry.
 */
package co.belvirex.app.models.app

import co.belvirex.app.R
import co.belvirex.app.utils.enums.MenuDestination
import co.belvirex.app.utils.enums.ViewType
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.commonuicompose.ui.Screen

data class MenuEntry(
        val screen: Screen
) {

    val menuDestination: MenuDestination = MenuDestination.fromScreen(screen)

    /**
     * Destination checks run before string checks, so a WEB_PAGE screen gets WEBVIEW even if its
     * destination is "cart"; any unmatched destination string falls back to FRAGMENT.
     */
    fun getViewType(): ViewType = when {
        menuDestination == MenuDestination.WEB_PAGE -> ViewType.WEBVIEW
        menuDestination == MenuDestination.COLLECTION -> ViewType.COLLECTION
        menuDestination == MenuDestination.ACTIVITY_DESTINATION -> ViewType.ACTIVITY_DESTINATION
        screen.destination == "sms-optin" -> ViewType.SMS_OPTIN
        screen.destination == "cart" -> ViewType.CART
        screen.destination == "wishlists" -> ViewType.WISH_LIST
        screen.destination == "contact-sharing" -> ViewType.REFERRAL
        else -> ViewType.FRAGMENT
    }

    /**
     * Builds a new account entry from the localized title, whatever this entry's own screen is.
     */
    fun getMyAccountEntry() = MenuEntry(
            Screen(ResourceRepository.getString(R.string.account_title), "account", null, R.string.account_title)
    )
}
