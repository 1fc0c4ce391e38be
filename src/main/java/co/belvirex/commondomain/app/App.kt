/*
 * Plain app configuration model filled by GsonParseApp.getAsApp, where every field has a default.
 */
package co.belvirex.commondomain.app

import co.belvirex.commondomain.settings.Settings

data class App(
    val shopifyApiKey: String? = null,
    val shopifyStore: String? = null,
    val createdAt: String? = null,
    val settings: Settings? = null,
    val mainLogo: String? = null,
    val appIcon: String? = null,
    val nativeCheckout: Boolean = false,
    val access: Access? = null,
)
