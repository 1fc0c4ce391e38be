/*
 * Describes one navigation entry read from app config through kotlinx.serialization. Every
 * property is nullable and defaults to null, so a missing key leaves its property null rather than
 * failing.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NavItem (
    val type: NavItemType? = null,

    val title: String? = null,

    val image: Image? = null,

    val destination: Destination? = null
) {
    @Serializable
    enum class NavItemType {
        /**
         * The SerialName strings, not the constant names, are what is written and read.
         */
        @SerialName("nav-item-icon")
        NAV_ITEM_ICON,
        @SerialName("nav-item-text")
        NAV_ITEM_TEXT,
        @SerialName("nav-item-country-picker")
        NAV_ITEM_COUNTRY_PICKER,
        @SerialName("nav-item-cart")
        NAV_ITEM_CART,
        @SerialName("nav-item-title-bar-center")
        NAV_ITEM_TITLE_BAR_CENTER,
        @SerialName("nav-item-side-menu")
        NAV_ITEM_SIDE_MENU
    }

    companion object {
}}
