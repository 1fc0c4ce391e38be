/*
 * Declares a suspending call that takes a nullable customer session and error string and returns
 * the customer or null.
 */
package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.commerce.BelvirexCustomer

interface SetCustomerSessionUseCaseInterface {
    suspend operator fun invoke(
        customerSession: CustomerSession?,
        error: String?
    ): BelvirexCustomer?
}
