/*
 * Declares the checks that gate the new customer account flow; the token check has an overload
 * that takes nullable UserTokens as well as one with no argument.
 */
package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.commerce.UserTokens

interface NewCustomerAccountHelperInterface {

    fun shouldUseNewCustomerAccount(): Boolean
    fun enabledAndLoggedInViaNewCustomerAccounts(): Boolean
    fun shouldUseNewCustomerTokens(): Boolean
    fun shouldUseNewCustomerTokens(userTokens: UserTokens?): Boolean
}
