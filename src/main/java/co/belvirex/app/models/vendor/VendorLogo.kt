/*
 * Holds a logo's name, image URL and alignment as a plain value object.
 */
package co.belvirex.app.models.vendor

import co.belvirex.app.models.settings.integrations.vendor.ViewAlignment

data class VendorLogo(
    val name: String,
    val url: String,
    val alignment: ViewAlignment
)
