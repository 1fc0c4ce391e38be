/*
 * Stores the customer's backend auth token in preferences, mirrors whether one is set into a
 * LiveData, and identifies or deletes the user against the Parse server. Each operation chooses
 * between a V1 path built on the classic customer access token and a V2 path built on the new
 * customer account token. The suspend identifyUser wraps the callback form through
 * SuspendAsyncHelper. Every call reads the customer fresh from UserRepository.belvirexCustomer and
 * the store settings from BelvirexConfiguration.app, so the choice and inputs can change between
 * calls.
 */
package co.belvirex.app.utils.repositories.tapcartuser

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountHelper
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountIntegration
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableCallAdapter
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.helpers.SuspendAsyncHelper
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.exceptions.AuthenticationException
import co.belvirex.app.utils.services.BelvirexUserService
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.generics.suspendingSafeLet
import co.belvirex.utilities.extensions.kotlin.numbers.asDateString
import retrofit2.Call

/**
 * Repository for syncing user with Parse
 */
object BelvirexUserRepository : BelvirexUserRepositoryInterface {

    private val appSwitchRepository = AppSwitchRepository()
    /**
     * Reported through failure when any input a V1 or V2 identify call needs is null.
     */
    internal val defaultException = AuthenticationException.IdentifyCustomerException()
    override val isUserIdentifiedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    
    /**
     * Seeds the identified flag from the stored token on first use of this object, so a null,
     * empty or whitespace-only token counts as not identified; postValue delivers the value
     * asynchronously.
     */
    init {
        isUserIdentifiedLiveData.postValue(authToken?.isNotBlank() == true)
    }

    override var authToken: String?
        get() = PreferencesHelper.getInstance().belvirexAuthToken
        set(value) {
            PreferencesHelper.getInstance().belvirexAuthToken = value
            // Uses setValue, so authToken must be assigned on the main thread or LiveData throws.
            isUserIdentifiedLiveData.value = value.isNullOrBlank().not()
        }


    override suspend fun identifyUser(): String? {
        return try {
            // Any Throwable from the callback request, including one passed to failure, is logged
            // below and turned into null, so callers see null for every failure.
            SuspendAsyncHelper.runCancellableRequestAsSuspendAsync<String?, Throwable> { success, failure ->
                identifyUser(success, failure)
            }
        } catch (e: Throwable) {
            LogHelper.logError(LogHelper.getTAG(this), "Call to auth_identifyUser failed", e)
            null
        }
    }

    private fun identifyUserV1(
        success: ((String) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableRequest {
        val appId = appSwitchRepository.getCurrentAppId()
        val customer = UserRepository.belvirexCustomer
        val clientId = BelvirexConfiguration.app?.shopifyApiKey
        val platformUrl = BelvirexConfiguration.app?.shopifyStore
        // Customer, API key, store URL and the classic access token all go to safeLet along with
        // the closure that starts the identify call; a null result is reported below as
        // defaultException.
        val remoteCall: Call<*>? =
            safeLet(
                customer,
                clientId,
                platformUrl,
                UserRepository.belvirexCustomer?.userTokens?.customerAccessToken,
                BelvirexUserRepositoryIdentifyUserV1Closure(appId, success, failure)
            )

        if (remoteCall == null) {
            failure?.invoke(defaultException)
        }

        // A CancellableRequest is returned even when remoteCall is null and failure has already
        // been invoked.
        return CancellableCallAdapter(remoteCall)
    }

    private fun identifyUserV2(
        success: ((String) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableRequest {

        val appId = appSwitchRepository.getCurrentAppId()
        val token = UserRepository.belvirexCustomer?.userTokens?.newCustomerAccessToken?.accessToken
        // The expiry is formatted as a date string; V2 proceeds only with both the token and its
        // formatted expiry.
        val tokenExp = UserRepository.belvirexCustomer?.userTokens?.newCustomerAccessToken?.expiresAt?.asDateString()

        val remoteCall: Call<*>? =
            safeLet(
                token, tokenExp,
                BelvirexUserRepositoryIdentifyUserV2Closure(appId, success, failure)
            )

        if (remoteCall == null) {
            failure?.invoke(defaultException)
        }

        return CancellableCallAdapter(remoteCall)
    }

    override fun identifyUser(
        success: ((String) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableRequest {

        // V2 is chosen only when all three hold: an enabled NewCustomerAccountIntegration in
        // settings, the feature flag, and a new customer access token; with the integration
        // enabled but no new token, V1 runs.
        val hasNewCustomerAccountsIntegration = IntegrationHelper.getIntegrationsFromSettings()
            .any { it is NewCustomerAccountIntegration && it.enabled }
        return if  (hasNewCustomerAccountsIntegration && FeatureFlagRepository.isNewCustomerAccountsEnabled() &&
            UserRepository.belvirexCustomer?.userTokens?.newCustomerAccessToken != null) {
            identifyUserV2(success, failure)
        } else {
            identifyUserV1(success, failure)
        }
    }

    /**
     * Resets only the LiveData flag; the token stored in preferences is left as is.
     */
    override fun clear() {
        isUserIdentifiedLiveData.value = false
    }

    private suspend fun deleteUserV1() {
        try {
            val appId = appSwitchRepository.getCurrentAppId()
            val customer = UserRepository.belvirexCustomer
            val clientId = BelvirexConfiguration.app?.shopifyApiKey
            // Runs the delete only when both the customer and the API key are present; otherwise
            // nothing is sent and no error is raised.
            suspendingSafeLet(customer, clientId) { cst, id ->
                val customerId = RawIdHelper.toCustomerId(cst.id)
                val userToken = cst.userTokens.customerAccessToken
                // A customer without a classic access token throws here, which the catch below
                // logs and rethrows.
                if (userToken == null) {
                    throw Exception("invalid user token")
                }
                val belvirexBackendMobileUpdateHeaders = listOf("X-Shopify-Api-Version" to "2024-04")
                // Header list is the Parse application id, then the shared mobile update headers,
                // then the API version header.
                val headers = listOf("X-Parse-Application-Id" to ConfigDataSource.parseApplicationId) + BelvirexConstants.mobileUpdateHeaders + belvirexBackendMobileUpdateHeaders
                RetrofitHelper.createClient(
                    ConfigDataSource.parseServer,
                    headers
                ).create(BelvirexUserService::class.java).deleteUser(appId, customerId, userToken, id)
            }
        } catch (e: Exception) {
            // Rethrows after logging so deleteUser callers see the failure.
            LogHelper.logError(LogHelper.getTAG(this), "Call to admin_deleteUser failed", e)
            throw e
        }
    }

    private suspend fun deleteUserV2() {
        try {
            val appId = appSwitchRepository.getCurrentAppId()
            val token = UserRepository.belvirexCustomer?.userTokens?.newCustomerAccessToken?.accessToken
                    ?: throw Exception("invalid user token")
            val belvirexBackendMobileUpdateHeaders = listOf("X-Shopify-Api-Version" to "2024-04")
            // V2 builds its client from BuildConfigUtil's server URL with the "X-Authorization"
            // argument and only the API version header, not the Parse application id header used
            // by V1.
            RetrofitHelper.createClient(
                BuildConfigUtil().parseServer, null, "X-Authorization", belvirexBackendMobileUpdateHeaders)
                .create(BelvirexUserService::class.java)
                .deleteUserV2(appId, token)
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), "Call to admin_deleteUser failed", e)
            throw e
        }
    }

    override suspend fun deleteUser() {
        // NewCustomerAccountHelper decides from the customer's tokens; unlike identifyUser, no
        // integration or feature flag check is made here.
        if (NewCustomerAccountHelper.instance.shouldUseNewCustomerTokens
                (UserRepository.belvirexCustomer?.userTokens)) {
            deleteUserV2()
        } else {
            deleteUserV1()
        }
    }
}
