/*
 * Applies a customer session through the user repository and returns the authenticated customer,
 * or null when the new account flow is off, the session is null or authentication fails. On
 * success it first schedules a token refresh. It then runs the authentication hook, or reports a
 * successful refresh instead if a refresh was already under way when the call began.
 */
package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.commerce.BelvirexCustomer
import javax.inject.Inject

class SetCustomerSessionUseCase @Inject constructor(
    private val userRepository: UserRepositoryInterface,
    private val onAuthenticationUseCaseInterface: OnAuthenticationUseCaseInterface,
    private val newCustomerAccountHelper: NewCustomerAccountHelperInterface,
) : SetCustomerSessionUseCaseInterface {
    override suspend fun invoke(customerSession: CustomerSession?, error: String?): BelvirexCustomer? {
        if(!newCustomerAccountHelper.shouldUseNewCustomerAccount()) return null

        // Read before authenticating, so the branch below depends on the state at entry.
        val wasRefreshing: Boolean = userRepository.isRefreshing

        customerSession?.let { session ->
            return userRepository.authenticateUser(session)?.also {
                userRepository.scheduleTokenRefresh()
                if (!wasRefreshing) onAuthenticationUseCaseInterface.invoke(
                    it,
                    null
                )
                else {
                    userRepository.refreshResult(result = true)
                }
            } ?: run {
                // After a failed authentication a failed refresh is reported only if an error
                // string was passed.
                error?.let { userRepository.refreshResult(false) }
                return null
            }
        } ?: return null
    }
}
