/*
 * Runs a data opt-out update as a suspend function of a metafield and a string, then returns the
 * customer refetched from UserRepository using the captured tokens.
 */
package co.belvirex.app.utils.repositories.user

import co.belvirex.app.utils.dataSources.shopify.user.ShopifyUserDataSource
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.commerce.UserTokens
import co.belvirex.commondomain.models.Metafield

internal class UserRepositoryUpdateDataOptOutClosure2(
    private val belvirexCustomer: BelvirexCustomer,
    private val optedOut: Boolean,
    private val token: UserTokens,
) : suspend (Metafield.DataOptOutMetafield, String) -> BelvirexCustomer? {
    /**
     * let discards the update call's result, so only fetchUserWithToken supplies the returned,
     * possibly null, customer, and that refetch runs after the update completes.
     */
    override suspend fun invoke(
        metafield: Metafield.DataOptOutMetafield,
        shopifyCustomerId: String,
    ): BelvirexCustomer? = ShopifyUserDataSource.updateDataOptOut(
        dataOptOutMetafield = metafield,
        customer = belvirexCustomer,
        customerAccessToken = shopifyCustomerId,
        isOptedOut = optedOut,
        appId = AppSwitchRepository().getCurrentAppId()
    ).let { UserRepository.fetchUserWithToken(token, optedOut) }
}
