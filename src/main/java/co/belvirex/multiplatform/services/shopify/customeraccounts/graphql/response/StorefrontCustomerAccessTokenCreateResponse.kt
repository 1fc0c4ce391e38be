/*
 * Serializable shape of the reply, nested as data, then storefrontCustomerAccessTokenCreate, then
 * customerAccessToken. Each level is nullable and defaults to null, so an absent key decodes to
 * null.
 */
package co.belvirex.multiplatform.services.shopify.customeraccounts.graphql.response

import kotlinx.serialization.Serializable

/** The answer to the `storefrontCustomerAccessTokenCreate` mutation. */
@Serializable
data class StorefrontCustomerAccessTokenCreateResponse(
    val data: Data? = null,
) {
    @Serializable
    data class Data(
        val storefrontCustomerAccessTokenCreate: StorefrontCustomerAccessTokenCreate? = null,
    )

    @Serializable
    data class StorefrontCustomerAccessTokenCreate(
        val customerAccessToken: String? = null,
    )
}
