/*
 * Describes a navigation config block decoded with kotlinx.serialization; every field defaults to
 * null, so absent keys still decode.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Navigation(
    val type: NavType? = null,
    val data: NavigationData? = null,
    val styles: NavigationStyle? = null,
) {

    @Serializable
    enum class NavType {
        /**
         * The JSON text "sidemenu" maps to this constant instead of its Kotlin name; "tabbar" maps
         * the same way below.
         */
        @SerialName("sidemenu")
        SIDEMENU,
        @SerialName("tabbar")
        TABBAR
    }
}
