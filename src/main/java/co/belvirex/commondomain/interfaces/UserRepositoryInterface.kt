/*
 * Declares the contract for a user repository. It holds the current customer, tokens and email,
 * and exposes sign-in state to observers through LiveData and one-shot events. It also offers
 * suspend calls to authenticate, create a customer, fetch the user and their orders, and reset a
 * password.
 */
package co.belvirex.commondomain.interfaces

import androidx.lifecycle.LiveData
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.commerce.BelvirexOrder
import co.belvirex.commondomain.commerce.UserTokens
import co.belvirex.commondomain.sealeds.UserLoadingState
import co.belvirex.commondomain.utils.SingleLiveEvent
import com.belvirex.tracker.events.AccountCreateSource
import org.joda.time.DateTime

interface UserRepositoryInterface {

    var belvirexCustomer: BelvirexCustomer?

    var userTokens: UserTokens?

    var userEmail: String?

    val isRefreshing: Boolean

    /**
     * Emits a String to observers, while the Unit? type of accountCreatedLiveEvent below means
     * that event carries no payload.
     */
    val authenticationUrlReceivedLiveEvent: SingleLiveEvent<String>

    val accountCreatedLiveEvent: SingleLiveEvent<Unit?>

    val userLoadingStateLiveData: LiveData<UserLoadingState>

    fun refreshResult(result: Boolean)

    fun isUserLoggedIn(): Boolean

    suspend fun scheduleTokenRefresh()

    fun authenticationUrlFinishedLoading()

    fun clear()

    /**
     * The four authenticateUser overloads each take a different credential: a session, a multipass
     * token, an email and password, or a storefront access token with an expiry. Each overload may
     * return null.
     */
    suspend fun authenticateUser(customerSession: CustomerSession): BelvirexCustomer?

    suspend fun authenticateUser(multipassToken: String): BelvirexCustomer?

    suspend fun authenticateUser(email: String, password: String): BelvirexCustomer?

    suspend fun authenticateUser(storefrontAccessToken: String?, expiresAt: DateTime?): BelvirexCustomer?

    suspend fun createCustomer(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        source: AccountCreateSource,
        sourceProduct: ProductAnalyticsModel?
    )

    suspend fun updateDataOptOut(optedOut: Boolean)

    suspend fun getUser(): BelvirexCustomer?

    suspend fun getUserId(): String?

    suspend fun getUserOrders(): List<BelvirexOrder>

    /**
     * The annotation lets Java callers see UserException as a checked exception they must handle.
     */
    @Throws(UserException::class)
    suspend fun resetUserPassword(email: String)
}
