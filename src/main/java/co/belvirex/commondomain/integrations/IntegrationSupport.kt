/*
 * Builds the list of backend integrations the app declares support for, each one a map holding a
 * name and a version taken from IntegrationValues.
 */
package co.belvirex.commondomain.integrations

object IntegrationSupport {

    private const val NAME_KEY = "name"
    private const val VERSION_KEY = "version"

    private const val MIN_VERSION = "1.0.0"

    private fun nameEntry(nameValue: String) = NAME_KEY to nameValue

    /**
     * A null version falls back to MIN_VERSION, so every entry carries a version string.
     */
    private fun versionEntry(versionValue: String?) = VERSION_KEY to (versionValue ?: MIN_VERSION)

    private val orderTrackingEntries = mapOf<String, String>(
        nameEntry(IntegrationValues.ORDER_TRACKING.value),
        versionEntry(IntegrationValues.ORDER_TRACKING.version),
    )

    private val cartSyncEntries = mapOf<String, String>(
        nameEntry(IntegrationValues.CART_SYNC.value),
        versionEntry(IntegrationValues.CART_SYNC.version),
    )

    private val orderProtectionEntries = mapOf<String, String>(
        nameEntry(IntegrationValues.ORDER_PROTECTION.value),
        versionEntry(IntegrationValues.ORDER_PROTECTION.version)
    )

    /**
     * Entries appear in the order order tracking, cart sync, then order protection.
     */
    val supportedBackendIntegrationsList = listOf(orderTrackingEntries, cartSyncEntries, orderProtectionEntries)
}
