/*
 * Turns the repository's stored tokens into a CustomerSession when the New Customer Accounts flag
 * is on. It returns null when the flag is off or when no tokens are stored. Unlike the identity
 * use case, it does not read the user and does not check for a refresh in progress.
 */
package co.belvirex.commondomain.usecases

import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import javax.inject.Inject

class GetCustomerSessionUseCase @Inject constructor(
    private val userRepository: UserRepositoryInterface,
    private val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository,
) {

    /** Returns the current [CustomerSession] when New Customer Accounts is enabled. */
    suspend operator fun invoke(): CustomerSession? =
        if (featureFlagRepository.isNewCustomerAccountsEnabled()) {
            // Null tokens give a null session rather than a session with empty fields.
            userRepository.userTokens?.let {
                CustomerSession(
                    newCustomerAccessToken = it.newCustomerAccessToken,
                    customerSessionToken = it.customerSessionToken,
                    storefrontSessionToken = it.storefrontSessionToken
                )
            }
        } else null
}
