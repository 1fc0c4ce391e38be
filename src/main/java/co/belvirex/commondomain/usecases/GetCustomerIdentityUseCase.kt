/*
 * Builds the customer identity handed to custom blocks from the stored user, or returns null. It
 * first asks the new-account helper which mode is active and, in that mode, gives up while the
 * user repository reports a token refresh. The legacy access token is filled in only when its
 * feature flag is on. The session of new-account tokens is filled in only when the helper reports
 * new-account mode, which it is asked a second time.
 */
package co.belvirex.commondomain.usecases

import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.interfaces.NewCustomerAccountHelperInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.pokos.customblock.CustomBlockCustomerIdentity
import javax.inject.Inject

class GetCustomerIdentityUseCase @Inject constructor(
    private val userRepository: UserRepositoryInterface,
    private val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository,
    private val newCustomerAccountHelper: NewCustomerAccountHelperInterface,
) {

    /**
     * Builds a [CustomBlockCustomerIdentity] for the current customer.
     *
     * Returns null if there is no logged-in customer. When new-account mode is active and
     * a token refresh is in flight, returns null instead.
     */
    suspend operator fun invoke(): CustomBlockCustomerIdentity? {
        val new = newCustomerAccountHelper.shouldUseNewCustomerAccount()
        // This is checked before the user is read, so no identity is built during a refresh in
        // new-account mode, even when a user is stored.
        if (new && userRepository.isRefreshing) return null
        val user = userRepository.getUser() ?: return null

        // When the flag is off this field is null even if the user holds a token.
        val customerToken: String? = if (featureFlagRepository.isReturnSessionTokenInGetCustomerIdentityEnabled()) {
            user.userTokens.customerAccessToken
        } else {
            null
        }

        // The helper is asked again rather than reusing `new`.
        val session = if (newCustomerAccountHelper.shouldUseNewCustomerAccount()) {
            with(user.userTokens) {
                CustomerSession(
                    newCustomerAccessToken = newCustomerAccessToken,
                    customerSessionToken = customerSessionToken,
                    storefrontSessionToken = storefrontSessionToken
                )
            }
        } else null

        // The user's id is passed as shopifyID.
        return CustomBlockCustomerIdentity(
            email = user.email,
            firstName = user.firstName,
            shopifyID = user.id,
            customerAccessToken = customerToken,
            customerSession = session
        )
    }
}
