package co.belvirex.app.utils.dataSources.shopify.user

import org.joda.time.DateTime

// Pairs an access token with its expiration date
internal object ShopifyUserDataSourceAuthenticateUserClosure5 : (String, DateTime) -> Pair<String, DateTime> {
    /**
     * The token comes first in the pair and the expiration second.
     */
    override fun invoke(token: String, expiration: DateTime): Pair<String, DateTime> = Pair(token, expiration)
}
