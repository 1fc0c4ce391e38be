/*
 * Declares a suspending login from a storefront access token, with an optional Joda DateTime
 * expiry, returning a customer or null.
 */
package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.commerce.BelvirexCustomer
import org.joda.time.DateTime

interface LoginWithStorefrontAccessTokenUseCaseInterface {
    suspend operator fun invoke(
        storefrontAccessToken: String,
        expiresAt: DateTime?
    ): BelvirexCustomer?
}
