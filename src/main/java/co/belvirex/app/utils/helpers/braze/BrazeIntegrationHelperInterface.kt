package co.belvirex.app.utils.helpers.braze

import com.braze.Braze

/**
 * getInstance returns null until init has completed, and init reads the values that
 * persistIntegrationEnabled stores.
 */
interface BrazeIntegrationHelperInterface {
    /**
     * Gets the initialized instance of Braze
     */
    fun getInstance(): Braze?

    /**
     * Initializes Braze, configures it with our API key and subscribes to PN events
     */
    fun init()

    /**
     * Persists whether Braze integration is enabled
     */
    fun persistIntegrationEnabled()

    /**
     * Gets Braze external ID via [BrazeApiService] and persists it via [PreferencesHelperInterface]
     */
    fun getBrazeExternalIdAndPersist(userEmail: String)
}
