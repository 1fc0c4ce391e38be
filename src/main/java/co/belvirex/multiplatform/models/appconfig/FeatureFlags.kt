/*
 * Optional feature switches from the app config; each stays null when its JSON key is absent.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlags(
    val isWebviewRedirectToNativeEnabled: Boolean? = null,
    val isCartUserGated: Boolean? = null
)
