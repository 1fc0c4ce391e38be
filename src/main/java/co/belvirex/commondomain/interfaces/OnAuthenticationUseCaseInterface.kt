/*
 * Declares a suspending hook run for an authenticated customer; the account-create source is
 * optional, and the session use case passes null.
 */
package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.commerce.BelvirexCustomer
import com.belvirex.tracker.events.AccountCreateSource

interface OnAuthenticationUseCaseInterface {
    suspend operator fun invoke(customer: BelvirexCustomer, source: AccountCreateSource?)
}
