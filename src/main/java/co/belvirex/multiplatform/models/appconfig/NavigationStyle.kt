/*
 * Optional tab bar colors, kept as strings; each is null when its key is missing.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class NavigationStyle(
    val tabSelectedColor: String? = null,
    val tabUnselectedColor: String? = null,
    val tabBarBackgroundColor: String? = null
)
