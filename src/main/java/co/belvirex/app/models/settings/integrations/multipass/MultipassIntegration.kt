/*
 * Holds a multipass login configuration filled from JSON by Gson and derives what a sign-in or
 * sign-up request needs: the protocol and host of the auth URL, the paths of the auth and new-user
 * URLs, and the request field names taken from the credential maps. Login lookups fall back key by
 * key from loginCredentialMapping to credentialMapping, and the return-to field falls back to a
 * fixed default. The readiness checks combine the inherited enabled flag, the type string and the
 * required fields. The account-creation check builds on the merchant check, and both can log a
 * warning when they come out false.
 */
package co.belvirex.app.models.settings.integrations.multipass

import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.ktor.http.Url
import io.ktor.http.fullPath

data class MultipassIntegration(
    @SerializedName("authHeaders")
    @Expose
    val authHeaders: Map<String, String>? = null,
    @SerializedName("type")
    @Expose
    val type: String? = null,
    @SerializedName("authUrl")
    @Expose
    val authUrl: String? = null,
    @SerializedName("newUserUrl")
    @Expose
    val newUserUrl: String? = null,
    @SerializedName("method")
    @Expose
    val method: String? = null,
    @SerializedName("credentialMapping")
    @Expose
    val credentialMapping: Map<String, String>? = null,
    @SerializedName("loginCredentialMapping")
    @Expose
    val loginCredentialMapping: Map<String, String>? = null,
    @SerializedName("responseMapping")
    @Expose
    val responseMapping: Map<String, String>? = null,
    @SerializedName("forgotPasswordWebviewUrl")
    @Expose
    val forgotPasswordUrl: String? = null,
    @SerializedName("certificateName")
    @Expose
    val certificateName: String? = null,
    //Key-Value pairs that will be passed in the sign up request
    @SerializedName("newUserRequestAdditionalFieldValues")
    @Expose
    val newUserRequestExtras: JsonObject? = null,
    //Key-Value pairs that will be passed in the sign in request
    @SerializedName("loginRequestAdditionalFieldValues")
    @Expose
    val loginRequestExtras: JsonObject? = null,
) : Integration() {
    fun baseUrl(): String? = authUrl?.let { urlString ->
        val url = Url(urlString)
        "${url.protocol.name}://${url.host}/"
    }
    fun path(): String? = authUrl?.let {
        Url(it).fullPath.removePrefix("/")
    }
    /**
     * The host of newUserUrl is discarded, so only its path and query are kept.
     */
    fun newUserPath(): String? = newUserUrl?.let {
        Url(it).fullPath.removePrefix("/")
    }
    /**
     * Each lookup gives the remote field name for that credential, or null when the map or the key
     * is missing.
     */
    fun userNameField(): String? = credentialMapping?.get(usernameFieldKey)
    fun passwordField(): String? = credentialMapping?.get(passwordFieldKey)
    fun firstNameField(): String? = credentialMapping?.get(firstNameFieldKey)
    fun lastNameField(): String? = credentialMapping?.get(lastNameFieldKey)
    fun returnTo(): String = credentialMapping?.get(returnToKey) ?: returnToDefault
    /**
     * Login lookups prefer loginCredentialMapping and fall back for each key separately, so a
     * config that has only credentialMapping serves both requests.
     */
    fun loginUserNameField(): String? = loginCredentialMapping?.get(usernameFieldKey) ?: userNameField()
    fun loginPasswordField(): String? = loginCredentialMapping?.get(passwordFieldKey) ?: passwordField()
    fun loginReturnTo(): String = loginCredentialMapping?.get(returnToKey) ?: returnTo()
    /**
     * True only when passwordType is exactly "md5hash", and a missing map or key gives false.
     */
    fun shouldHashPassword(): Boolean = loginCredentialMapping?.get(passwordTypeKey)?.let {
        it == md5hash
    }.orFalse()
    /**
     * The match is case-sensitive, so "post" counts as false.
     */
    val isPost get() = method == "POST"

    /**
     * Required fields come from credentialMapping, not the login mapping. The getter runs again on
     * every access and warns only when the config is enabled but incomplete.
     */
    val isMerchantIDPConfigured: Boolean get() {
        val isConfigured = if (enabled) {
            !authUrl.isNullOrEmpty() &&
                    type == merchantIdentityProviderType &&
                    !userNameField().isNullOrEmpty() &&
                    !passwordField().isNullOrEmpty()
        } else {
            false
        }
        if (!isConfigured && enabled) {
            LogHelper.logWarning(TAG, "Multipass configuration is incomplete and should not be enabled")
        }
        return isConfigured
    }

    /**
     * The warning fires whenever this is false, including when the config is disabled. An enabled
     * but incomplete config also triggers the inner warning, so it logs twice.
     */
    val isMerchantIDPAccountCreationConfigured get() : Boolean {
        val isMerchantIDPAccountCreationConfigured = if (isMerchantIDPConfigured) {
            !firstNameField().isNullOrEmpty() && !lastNameField().isNullOrEmpty()
        } else {
            false
        }
        if (!isMerchantIDPAccountCreationConfigured) {
            LogHelper.logWarning(TAG, "Multipass account creation configuration is incomplete and should not be enabled")
        }
        return isMerchantIDPAccountCreationConfigured
    }

    /**
     * Unlike the merchant check, this one needs no credential fields, only the type and a
     * non-empty authUrl.
     */
    fun isBelvirexMultipassConfigured(): Boolean = if (enabled && type == belvirexMultipassType) {
        !authUrl.isNullOrEmpty()
    } else {
        false
    }

    /**
     * These hold the keys read from the mapping maps, the values compared against type, and the
     * fallback return-to field name.
     */
    companion object {
        private const val usernameFieldKey = "usernameField"
        private const val passwordFieldKey = "passwordField"
        private const val merchantIdentityProviderType = "merchant-idp"
        private const val belvirexMultipassType = "shopify-multipass"
        private const val firstNameFieldKey = "firstNameField"
        private const val lastNameFieldKey = "lastnameField"
        private const val returnToKey = "returnToField"
        private const val returnToDefault = "return_to"
        private const val passwordTypeKey = "passwordType"
        private const val md5hash = "md5hash"
    }
}
