/*
 * Registers a logged-in user with a new AnalyticsHelper instance, pairing the customer's id and
 * the email given at call time with the captured first and last names.
 */
package co.belvirex.app.utils.repositories.user

import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.commondomain.commerce.BelvirexCustomer

internal class UserRepositoryUpdateUserClosure2(
    private val firstName: String,
    private val lastName: String
) : (BelvirexCustomer, String) -> Unit {
    override fun invoke(
        belvirexCustomer: BelvirexCustomer,
        email: String
    ) {
        AnalyticsHelper.newInstance().setupLoggedInUser(
            userEmail = email,
            shopifyUserId = belvirexCustomer.id,
            firstName = firstName,
            lastName = lastName
        )
    }
}
