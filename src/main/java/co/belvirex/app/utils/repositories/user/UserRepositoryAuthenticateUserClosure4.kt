/*
 * Holds an email and password so a caller can later run, as a suspend function, the
 * ShopifyUserDataSource login that returns a string and DateTime pair.
 */
package co.belvirex.app.utils.repositories.user

import co.belvirex.app.utils.dataSources.shopify.user.ShopifyUserDataSource
import org.joda.time.DateTime

internal class UserRepositoryAuthenticateUserClosure4(
    private val email: String,
    private val password: String,
) : suspend () -> Pair<String, DateTime> {
    override suspend fun invoke(): Pair<String, DateTime> {
        return ShopifyUserDataSource.authenticateUser(email, password)
    }
}
