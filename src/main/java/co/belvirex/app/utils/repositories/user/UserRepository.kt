/*
 * Keeps the signed-in customer for the app, with its tokens persisted through PreferencesHelper,
 * and publishes progress through LiveData and single-fire events. Every sign-in route ends in
 * fetchUserWithToken, which picks the legacy or new customer-account token path. That path then
 * runs updateUser, which reconciles the data opt-out flag and caches customer and email, and
 * updateLoadingState, which posts the outcome. For new customer accounts, scheduleTokenRefresh
 * starts a job shortly before expiry, and refreshAuthToken suspends on a shared
 * CompletableDeferred until refreshResult completes it. clear resets the cached customer, tokens,
 * loading state and any pending refresh.
 */
package co.belvirex.app.utils.repositories.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountHelper
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountIntegration
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.dataSources.auth.BelvirexMultipassDataSourceFactory
import co.belvirex.app.utils.dataSources.shopify.user.ShopifyUserDataSource
import co.belvirex.app.utils.extensions.asString
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.usecases.user.ToggleUserTrackingUseCase
import co.belvirex.commondomain.commerce.CustomerAccessToken
import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.commerce.BelvirexOrder
import co.belvirex.commondomain.commerce.UserTokens
import co.belvirex.commondomain.commerce.isExpired
import co.belvirex.commondomain.commerce.toUserToken
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.models.Metafield
import co.belvirex.commondomain.sealeds.UserLoadingState
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.generics.suspendingSafeLet
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.GraphError
import com.belvirex.tracker.events.AccountCreateSource
import java.util.Date
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import kotlin.time.Duration.Companion.minutes

@Singleton
object UserRepository : UserRepositoryInterface {

    /**
     * Single-fire events so observers react once per occurrence rather than on every
     * resubscription.
     */
    override val accountCreatedLiveEvent = SingleLiveEvent<Unit?>()
    override val authenticationUrlReceivedLiveEvent = SingleLiveEvent<String>()
    /**
     * Starts as NotLoaded and returns to it on clear.
     */
    private val userLoadingStateMutableLiveData = MutableLiveData<UserLoadingState>(UserLoadingState.NotLoaded)
    override val userLoadingStateLiveData: LiveData<UserLoadingState> = userLoadingStateMutableLiveData
    /**
     * In-memory cache of the last fetched customer; getUser and authenticationUrlFinishedLoading
     * read it before any network call.
     */
    override var belvirexCustomer: BelvirexCustomer? = null

    /**
     * True only between refreshAuthToken creating the deferred and refreshResult completing it.
     */
    override val isRefreshing: Boolean
        get() = refreshedDeferred != null && refreshedDeferred?.isActive.orFalse()

    /**
     * Login status comes only from the stored tokens' expiry, not from whether a customer object
     * is cached.
     */
    override fun isUserLoggedIn(): Boolean =
        !userTokens.isExpired()

    override suspend fun createCustomer(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        source: AccountCreateSource,
        sourceProduct: ProductAnalyticsModel?,
    ) {
        // Any exception from account creation propagates here, so analytics, the creation
        // timestamp and the event below are skipped on failure; no tokens are stored, so the user
        // is not signed in by this call.
        ShopifyUserDataSource.createCustomer(firstName, lastName, email, password)
        AnalyticsHelper.newInstance().logCreateAccount(
            sourceProduct,
            source,
        )

        PreferencesHelper.getInstance()
            .setUserAccountCreationTime(System.currentTimeMillis())

        accountCreatedLiveEvent.postCall()

    }

    override suspend fun authenticateUser(multipassToken: String): BelvirexCustomer? {
        // The closure yields a token and expiry pair that safelyAuthenticate turns into stored
        // tokens.
        return safelyAuthenticate(UserRepositoryAuthenticateUserClosure2(multipassToken))
    }

    override suspend fun authenticateUser(email: String, password: String): BelvirexCustomer? {
        return safelyAuthenticate(UserRepositoryAuthenticateUserClosure4(email, password))
    }

    override suspend fun authenticateUser(
        storefrontAccessToken: String?,
        expiresAt: DateTime?,
    ): BelvirexCustomer? {
        // Nothing is stored or fetched without both a token and an expiry.
        if (storefrontAccessToken.isNullOrBlank() || expiresAt == null) {
            return null
        }

        val userTokens = UserTokens(
            storefrontAccessToken,
            expiresAt.asString,
        )

        val user = fetchUserWithToken(userTokens)

        if (user != null) {
            // Unlike safelyAuthenticate, tokens are persisted only after a customer was actually
            // fetched with them.
            this.userTokens = userTokens
            AnalyticsHelper.newInstance().logLoggedIn()
        }

        return user
    }

    override suspend fun authenticateUser(customerSession: CustomerSession): BelvirexCustomer? {
        // Without a new customer access token the session cannot be converted to usable tokens.
        if (customerSession.newCustomerAccessToken == null) {
            return null
        }
        val userTokens = customerSession.toUserToken()
        val user = fetchUserWithToken(userTokens)
        if (user != null) {
            this.userTokens = userTokens
            AnalyticsHelper.newInstance().logLoggedIn()
        }
        return user
    }

    /**
     * Errors other than UserException are logged and replaced by a bare UserException, so callers
     * only need to handle that one type.
     */
    private suspend fun safelyAuthenticate(authenticate: suspend () -> Pair<String, DateTime>): BelvirexCustomer? {
        val tokens: Pair<String, DateTime>
        try {
            tokens = authenticate()
        } catch (exception: UserException) {
            throw exception
        } catch (exception: Exception) {
            LogHelper.logError(TAG, "Error trying to authenticate user", exception)
            throw UserException()
        }

        val (token, date) = tokens
        val dateAsString = date.asString
        val userTokens = UserTokens(token, dateAsString)
        // Stored before the fetch, so fetchUserWithNewCustomerAccessToken sees these as the stored
        // tokens and can refresh them; if the fetch yields null, updateUser clears them again.
        this.userTokens = userTokens
        val user = fetchUserWithToken(userTokens)
        // Don't log logged in event until the user is actually logged in
        if (user != null) {
            AnalyticsHelper.newInstance().logLoggedIn()
        }
        return user
    }

    override suspend fun getUser(): BelvirexCustomer? {
        // A cache miss fetches with the stored tokens, which also refills belvirexCustomer through
        // updateUser.
        return belvirexCustomer ?: userTokens?.let {
            fetchUserWithToken(it)
        }
    }

    override suspend fun getUserId(): String? {
        // Expired tokens short-circuit to null instead of returning a possibly stale cached
        // customer id.
        if (userTokens.isExpired()) {
            return null
        }
        return getUser()?.id
    }

    override suspend fun getUserOrders(): List<BelvirexOrder> {
        val accessToken = userTokens?.customerAccessToken
        val isTokenExpired = userTokens.isExpired()

        if (isTokenExpired) {
            return emptyList()
        }

        // Orders need the legacy access token; a missing or blank one yields an empty list.
        if (accessToken.isNullOrBlank()) {
            return emptyList()
        }
        try {
            return ShopifyUserDataSource.fetchOrders(accessToken)
        } catch (exception: GraphError) {
            LogHelper.logError(TAG, "Failed to fetch orders", exception)
            return emptyList()
        }
    }

    /**
     * Shared by refreshAuthToken, refreshResult and clear; while it exists, later callers await
     * the same refresh instead of starting another.
     */
    private var refreshedDeferred: CompletableDeferred<Unit>? = null
    private var refreshScheduledJob: Job? = null

    /**
     * With shouldIgnoreTokenExpired the refresh runs even on unexpired tokens, as the scheduled
     * job needs; with no stored tokens nothing happens.
     */
    private suspend fun refreshAuthToken(shouldIgnoreTokenExpired: Boolean = false) {
        val tokens = userTokens
        val isExpired = shouldIgnoreTokenExpired || tokens.isExpired()
        if (tokens == null || !isExpired) return

        if (refreshedDeferred == null) {
            // Without an enabled NewCustomerAccountIntegration carrying a refresh URL, the method
            // returns without refreshing or creating a deferred.
            val newCustomerAccountUrl =
                IntegrationHelper.getIntegrationsFromSettings().find {
                    it is NewCustomerAccountIntegration && it.enabled
                }?.let { it as? NewCustomerAccountIntegration }?.refreshTokenURL ?: return

            refreshedDeferred = CompletableDeferred()
            BelvirexBaseApplication.getInstance().refreshToken(newCustomerAccountUrl)
        }

        // Suspends until refreshResult completes the deferred; the application side must report
        // back or this waits indefinitely.
        refreshedDeferred?.await()
        refreshedDeferred = null
    }

    override suspend fun scheduleTokenRefresh() {
        val isNewTokenEnabled =
            NewCustomerAccountHelper.instance.shouldUseNewCustomerAccount()
        // Scheduling applies only to new customer accounts whose token carries an expiry.
        if (!isNewTokenEnabled) return

        val newCustomerAccessTokenTime =
            userTokens?.newCustomerAccessToken?.expiresAt ?: return

        // The expiry is passed to Date(Long), so it is read as epoch milliseconds.
        val tokenExpirationDate = Date(newCustomerAccessTokenTime)

        // Cancelling first keeps at most one pending refresh job.
        refreshScheduledJob?.cancel()
        scheduleTokenRefreshAt(tokenExpirationDate.time)
    }

    private fun scheduleTokenRefreshAt(time: Long) {
        val currentTimeMillis = System.currentTimeMillis()
        val millisecondsToWait = 5.minutes.inWholeMilliseconds
        // The refresh fires five minutes before expiry: expiry at now + 60 min gives a 55 min
        // delay, while expiry at now + 3 min gives a negative value and the refresh runs at once.
        val delayTime: Long = time - millisecondsToWait - currentTimeMillis

        // Runs on the application scope so the wait outlives any single screen; the forced refresh
        // bypasses the expiry check, which would still pass five minutes early.
        refreshScheduledJob = BelvirexBaseApplication.getInstance().applicationScope.launch(Dispatchers.IO) {
            if (delayTime > 0) {
                delay(delayTime)
            }
            refreshAuthToken(true)
        }
    }

    override fun refreshResult(result: Boolean) {
        // The result value is ignored; completion only wakes the waiting coroutines, and nulling
        // lets the next refresh start fresh.
        refreshedDeferred?.complete(Unit)
        refreshedDeferred = null
    }

    @Throws(UserException::class)
    override suspend fun resetUserPassword(email: String) {
        ShopifyUserDataSource.resetPassword(email)
    }

    override fun clear() {
        belvirexCustomer = null
        userEmail = null
        userTokens = null
        userLoadingStateMutableLiveData.postValue(UserLoadingState.NotLoaded)
        // Releases any coroutine suspended in refreshAuthToken so it does not wait after sign-out.
        refreshResult(false)
        refreshScheduledJob?.cancel()
    }

    override fun authenticationUrlFinishedLoading() {
        // Called after the multipass URL has loaded; a cached customer becomes Loaded, otherwise
        // LoadFailure.
        val state =
            belvirexCustomer?.let { UserLoadingState.Loaded(it) } ?: UserLoadingState.LoadFailure
        userLoadingStateMutableLiveData.postValue(state)
    }

    override suspend fun updateDataOptOut(optedOut: Boolean) {
        // Without a cached customer or stored tokens the call returns silently.
        val user = belvirexCustomer ?: return
        val token = userTokens ?: return

        // The opt-out metafield and the legacy access token are handed to suspendingSafeLet
        // together with the closure.
        suspendingSafeLet(
            dataOptOutMetafield,
            token.customerAccessToken,
            UserRepositoryUpdateDataOptOutClosure2(user, optedOut, token),
        )
    }

    /**
     * Not cached in memory; every read and write goes through PreferencesHelper.
     */
    override var userTokens: UserTokens?
        get() = PreferencesHelper.getInstance().getUserTokens()
        set(value) {
            PreferencesHelper.getInstance().setUserTokens(value)
        }

    override var userEmail: String?
        get() {
            val email = PreferencesHelper.getInstance().getUserEmail()
            // A blank stored email reads back as null.
            return if (email.isNullOrBlank()) null else email
        }
        set(value) {
            PreferencesHelper.getInstance().setUserEmail(value)
        }

    private suspend fun updateUser(
        user: BelvirexCustomer?,
        deviceIsOptedOut: Boolean = PreferencesHelper.getInstance().isOptedOutOfThirdPartyTracking(),
    ) {
        // A failed fetch wipes the stored tokens, which makes isUserLoggedIn false.
        if (user == null) {
            userTokens = null
        }
        belvirexCustomer = resolveDataOptOutConflict(user, deviceIsOptedOut)
        // Email comes from the fetched customer, not from the reconciled one.
        userEmail = user?.email

        val firstName = user?.firstName ?: ""
        val lastName = user?.lastName ?: ""
        safeLet(user, userEmail, UserRepositoryUpdateUserClosure2(firstName, lastName))
        // Identification runs only for a real customer and only when the integration settings
        // require it.
        if (user == null || !IntegrationHelper.isUserIdentificationRequired()) return
        BelvirexUserRepository.identifyUser()
    }

    /**
     * Read from MetafieldRepository on every access rather than captured once.
     */
    private val dataOptOutMetafield: Metafield.DataOptOutMetafield?
        get() = MetafieldRepository.dataOptOutMetafield

    /**
     * Checks if the remote and local tracking settings differ and applies whichever setting is stricter.
     * If the remote is opted out, the local settings will be updated. The local setting will only be
     * used as the source of truth if the remote setting does not exist, or if its settings is opted
     * in while the local setting is opted out.
     */
    private suspend fun resolveDataOptOutConflict(
        remoteUser: BelvirexCustomer?,
        deviceIsOptedOut: Boolean,
    ): BelvirexCustomer? {
        val user = remoteUser
        // Without a legacy access token no remote update is possible, so the remote customer is
        // returned unchanged.
        val token = userTokens?.customerAccessToken ?: return remoteUser

        // Example: remote opted out while the device is not turns tracking off locally; the device
        // opted out while the remote is not writes the opt-out remotely and fetches the customer
        // again.
        if (user == null || user.hasOptedOut == deviceIsOptedOut) return user

        // the opted out status is stricter so opt out will apply in both places
        if (user.hasOptedOut) {
            ToggleUserTrackingUseCase().invoke(true)
            return user
        }

        // Without the metafield the remote flag cannot be written, so the remote customer stands.
        val dataOptOutMetafield = dataOptOutMetafield ?: return user

        // local opt out is the stricter setting, but remote is not. update remote to reflect local
        ShopifyUserDataSource.updateDataOptOut(
            dataOptOutMetafield,
            user,
            token,
            true,
        )

        // refresh customer since the metafield value changed
        return ShopifyUserDataSource.fetchCustomer(
            checkNotNull(userTokens),
            dataOptOutMetafield
        ) ?: user
    }

    /**
     * Chooses the token path; when the chosen token is missing it returns null without running
     * updateUser, so stored tokens and loading state stay untouched.
     */
    suspend fun fetchUserWithToken(
        userTokens: UserTokens,
        deviceIsOptedOut: Boolean = PreferencesHelper.getInstance().isOptedOutOfThirdPartyTracking(),
    ): BelvirexCustomer? {
        val shouldUseNewTokens =
            NewCustomerAccountHelper.instance.shouldUseNewCustomerTokens(userTokens)

        return if (shouldUseNewTokens) {
            userTokens.newCustomerAccessToken?.let {
                fetchUserWithNewCustomerAccessToken(
                    customerAccessToken = it,
                    userTokens = userTokens,
                    deviceIsOptedOut = deviceIsOptedOut,
                )
            }
        } else if (userTokens.customerAccessToken.isNotNull()) {
            fetchUserWithLegacyCustomerAccessToken(
                userTokens = userTokens,
                deviceIsOptedOut = deviceIsOptedOut,
            )
        } else {
            null
        }
    }

    private suspend fun fetchUserWithLegacyCustomerAccessToken(
        userTokens: UserTokens,
        deviceIsOptedOut: Boolean = PreferencesHelper.getInstance().isOptedOutOfThirdPartyTracking(),
    ): BelvirexCustomer? {
        // Failures other than cancellation become a null customer, which updateUser treats as
        // sign-out.
        val user = try {
            ShopifyUserDataSource.fetchCustomer(userTokens, dataOptOutMetafield)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            LogHelper.logError(TAG, "Failed to fetch customer", exception)
            null
        }
        // A multipass URL is requested only for a customer with an email; when one is returned,
        // updateLoadingState posts the URL instead of Loaded.
        val authUrl = user?.email?.let { authenticateWithBelvirexMultipass(it, userTokens) }
        updateUser(user, deviceIsOptedOut)
        updateLoadingState(user, authUrl)
        return user
    }

    private suspend fun fetchUserWithNewCustomerAccessToken(
        customerAccessToken: CustomerAccessToken,
        userTokens: UserTokens,
        deviceIsOptedOut: Boolean = PreferencesHelper.getInstance().isOptedOutOfThirdPartyTracking(),
    ): BelvirexCustomer? {
        // Refresh acts only on the stored tokens, so passed tokens are replaced by refreshed ones
        // only when they were the stored set.
        val wasStoredTokens = this.userTokens == userTokens
        refreshAuthToken()
        val currentTokens = if (wasStoredTokens) this.userTokens ?: userTokens else userTokens
        // Falls back to the caller's token if the refreshed set lacks a new access token.
        val currentAccessToken = currentTokens.newCustomerAccessToken ?: customerAccessToken
        val user = try {
            ShopifyUserDataSource.fetchCustomer(
                currentAccessToken,
                currentTokens,
                dataOptOutMetafield,
            )
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            LogHelper.logError(TAG, "Failed to fetch customer", exception)
            null
        }

        updateUser(user, deviceIsOptedOut)
        // No multipass URL on this path, so success posts Loaded directly.
        updateLoadingState(user, null)
        return user
    }

    private fun updateLoadingState(user: BelvirexCustomer?, authUrl: String?) {
        // Failure, pending URL and success are the three outcomes; with a URL, Loaded waits for
        // authenticationUrlFinishedLoading.
        if (user == null) {
            userLoadingStateMutableLiveData.postValue(UserLoadingState.LoadFailure)
        } else if (authUrl != null) {
            authenticationUrlReceivedLiveEvent.postValue(authUrl)
        } else {
            userLoadingStateMutableLiveData.postValue(UserLoadingState.Loaded(user))
        }
    }

    /**
     * The factory supplies the data source; its null result makes updateLoadingState post Loaded
     * at once.
     */
    internal suspend fun authenticateWithBelvirexMultipass(
        email: String,
        token: UserTokens,
    ): String? = BelvirexMultipassDataSourceFactory.getDataSource()
        .authenticate(email, token)


}
