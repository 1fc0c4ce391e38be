/*
 * Declares the customer account operations a user data source must provide: fetching the customer
 * and recent orders, signing in by email and password or by multipass token, creating an account,
 * requesting a password reset and saving the data opt-out choice.
 */
package co.belvirex.app.utils.dataSources.shopify.user

import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.CustomerAccessToken
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.commerce.BelvirexOrder
import co.belvirex.commondomain.commerce.UserTokens
import co.belvirex.commondomain.models.Metafield
import org.joda.time.DateTime

interface UserDataSourceInterface {

    // Fetch the customer with the given auth token
    suspend fun fetchCustomer(userTokens: UserTokens, dataOptOutMetafield: Metafield.DataOptOutMetafield?): BelvirexCustomer

    @Throws(AsyncException.FetchFailedException::class)
    suspend fun fetchCustomer(customerAccessToken: CustomerAccessToken, userTokens: UserTokens, dataOptOutMetafield: Metafield.DataOptOutMetafield?): BelvirexCustomer

    suspend fun fetchOrders(customerAccessToken: String): List<BelvirexOrder>

    /**
     * Both sign-in variants return the access token paired with its expiration.
     */
    suspend fun authenticateUser(email: String, password: String): Pair<String, DateTime>

    suspend fun authenticateUser(multipassToken: String): Pair<String, DateTime>

    suspend fun createCustomer(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
    )

    @Throws(UserException::class)
    suspend fun resetPassword(
        email: String,
    ): Boolean

    /**
     * When appId is omitted, the default is evaluated on each call by building a new
     * AppSwitchRepository and reading the current app id. Implementations cannot declare their own
     * default.
     */
    suspend fun updateDataOptOut(
        dataOptOutMetafield: Metafield.DataOptOutMetafield,
        customer: BelvirexCustomer,
        customerAccessToken: String,
        isOptedOut: Boolean,
        appId: String = AppSwitchRepository().getCurrentAppId(),
    )
}
