package co.belvirex.app.utils.repositories.vendor

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.vendor.DynamicVendorLogosIntegration
import co.belvirex.app.models.settings.integrations.vendor.ViewAlignment
import co.belvirex.app.models.vendor.VendorLogo
import co.belvirex.app.models.vendor.VendorLogoLocation
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.google.gson.Gson
import com.shopify.buy3.Storefront

class DynamicVendorLogosRepository(
    // Defaults to the enabled dynamic vendor logos integration from the app settings, if any
    private val dynamicVendorLogosIntegration: DynamicVendorLogosIntegration? =
        IntegrationValues.DYNAMIC_VENDOR_LOGOS.value.let { integrationName ->
            IntegrationHelper.getIntegrationJsonFromNames(listOf(integrationName))
                .firstOrNull()
                ?.let { IntegrationHelper.parseIntegrationByName(integrationName, it, Gson()) }
                ?.takeIf { it.enabled.orFalse() } as? DynamicVendorLogosIntegration
        },
) {

    // False when no integration is present. It checks enabled again because an injected
    // integration may be disabled.
    val isEnabled: Boolean
        get() = dynamicVendorLogosIntegration?.enabled.orFalse()

    /**
     * Get the vendor logo for a specific location (PDP or COLLECTION).
     * Returns the logo if the integration is enabled, takes the brand from the product vendor
     * and has a URL template for the location, null otherwise.
     */
    fun getLogoForLocation(product: Storefront.Product, location: VendorLogoLocation): VendorLogo? {
        // Any brandLocation other than "product.vendor" yields no logo, even when the integration
        // is enabled.
        if (!isEnabled || dynamicVendorLogosIntegration?.brandLocation != PRODUCT_VENDOR) return null
        return when (location) {
            VendorLogoLocation.PDP -> getVendorLogo(
                dynamicVendorLogosIntegration?.pdpUrlTemplate,
                dynamicVendorLogosIntegration?.pdpAlignment,
                product.vendor,
            )

            VendorLogoLocation.COLLECTION -> getVendorLogo(
                dynamicVendorLogosIntegration?.collectionUrlTemplate,
                dynamicVendorLogosIntegration?.collectionAlignment,
                product.vendor,
            )
        }
    }

    private fun getVendorLogo(
        urlTemplate: String?,
        alignment: ViewAlignment?,
        vendorName: String
    ): VendorLogo? {
        return if (urlTemplate != null) {
            val vendorLogoUrl = replaceVendorNameInUrl(urlTemplate, normalizeVendorName(vendorName))
            // With no alignment configured for the location, the logo is aligned to START.
            VendorLogo(vendorName, vendorLogoUrl, alignment ?: ViewAlignment.START)
        } else {
            null
        }
    }

    // For example, "Dr. Martens & Co" becomes "dr-martens-co" and "  Éclat!" becomes "éclat". An
    // all-punctuation vendor yields an empty string.
    private fun normalizeVendorName(vendor: String): String {
        // Vendor name can be in any form/shape, so we need to normalize it to create the URL
        // using our standard patterns.
        return vendor
            .lowercase()
            // Replace runs of characters that are neither word characters nor Latin-1 through
            // Latin Extended letters with a dash
            .replace(Regex("[^\\w\\u00c0-\\u024f]+"), "-")
            // Remove leading or trailing dashes
            .replace(Regex("^-+|-+$"), "")
    }

    private fun replaceVendorNameInUrl(url: String, vendor: String): String {
        // Replaces every occurrence of the placeholder. A template without it is returned
        // unchanged.
        return url.replace(VENDOR_TEMPLATE, vendor)
    }

    companion object {
        private const val PRODUCT_VENDOR = "product.vendor"
        private const val VENDOR_TEMPLATE = "{{VENDOR_NAME}}"
    }
}
