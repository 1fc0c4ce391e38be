/*
 * One navigation entry whose title, image and destination may each be omitted.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class NavigationItem(
    val title: String? = null,
    val image: Image? = null,
    val destination: Destination? = null,
)
