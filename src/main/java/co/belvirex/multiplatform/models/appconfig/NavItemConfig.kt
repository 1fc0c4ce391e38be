package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.Serializable

/**
 * Sealed class for Navigation Item properties.
 * Holds the properties that dictate how icons, text, and actions are rendered on the Nav Items.
 */
@Serializable
sealed class NavItemConfig {

    /**
     * Every field defaults to null, so config may omit any key. Only this field-holding item is a
     * data class and compares by value.
     */
    @Serializable
    data class NavItemIcon(
        val title: String? = null,
        val icon: Image? = null,
        val destination: Destination? = null,
    ) : NavItemConfig()

    @Serializable
    class NavItemText(
        val title: String? = null,
    ) : NavItemConfig()

    @Serializable
    class NavItemTitleBarCenter(
        val image: Image? = null,
    ) : NavItemConfig()

    @Serializable
    class NavItemSideMenu(
        val icon: Image? = null,
    ) : NavItemConfig()

    @Serializable
    class NavItemCart(
        val title: String? = null,
        val icon: Image? = null,
    ) : NavItemConfig()

    /**
     * Has no fields, and decoding always returns this one shared instance.
     */
    @Serializable
    data object NavItemCountryPicker : NavItemConfig()
}
