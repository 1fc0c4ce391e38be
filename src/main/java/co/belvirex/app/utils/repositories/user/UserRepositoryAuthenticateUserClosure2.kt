/*
 * Captures a multipass token so a later suspend call can authenticate with it through
 * ShopifyUserDataSource, yielding a string and DateTime pair.
 */
package co.belvirex.app.utils.repositories.user

import co.belvirex.app.utils.dataSources.shopify.user.ShopifyUserDataSource
import org.joda.time.DateTime

internal class UserRepositoryAuthenticateUserClosure2(
    private val multipassToken: String,
) : suspend () -> Pair<String, DateTime> {
    override suspend fun invoke(): Pair<String, DateTime> {
        return ShopifyUserDataSource.authenticateUser(multipassToken)
    }
}
