/*
 * Decides whether the app should use new customer accounts by combining a feature flag, the
 * integrations read from settings and the stored user tokens. Every token check calls
 * shouldUseNewCustomerAccount first, so the flag and integration gates apply before any token is
 * read.
 */
package co.belvirex.app.models.settings.integrations.auth

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.commerce.UserTokens
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.interfaces.NewCustomerAccountHelperInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import javax.inject.Inject

class NewCustomerAccountHelper @Inject constructor(
    private val featureFlagRepository: FeatureFlagRepositoryInterface,
    private val integrationHelper: IntegrationHelper,
    private val userRepository: UserRepositoryInterface,
) : NewCustomerAccountHelperInterface {

    /**
     * Returns true only if the feature flag is on and an enabled new customer account integration is configured.
     * Note that more specific checks can be done by passing UserTokens or checking access/refresh tokens down below.
     */
    override fun shouldUseNewCustomerAccount(): Boolean {
        if (featureFlagRepository.isNewCustomerAccountsEnabled()) {
            // Takes the first integration that is a NewCustomerAccountIntegration with enabled set
            // and ignores any later ones. When none matches, the chain is null and orFalse decides
            // the result.
            return (integrationHelper
                .getIntegrationsFromSettings()
                .firstOrNull { it is NewCustomerAccountIntegration && it.enabled } as? NewCustomerAccountIntegration)
                ?.enabled
                .orFalse()
        }

        return false
    }

    /**
     * Checks the passed tokens, not the stored ones; a null userTokens or a null
     * newCustomerAccessToken gives false even with the integration on.
     */
    override fun shouldUseNewCustomerTokens(userTokens: UserTokens?): Boolean {
        return shouldUseNewCustomerAccount() && userTokens?.newCustomerAccessToken != null
    }

    /**
     * Same check as the overload above, but reads the tokens from userRepository at call time.
     */
    override fun shouldUseNewCustomerTokens(): Boolean {
        return shouldUseNewCustomerAccount() && userRepository.userTokens?.newCustomerAccessToken != null
    }

    /**
     * Also needs isUserLoggedIn, so stored tokens with the user logged out give false.
     */
    override fun enabledAndLoggedInViaNewCustomerAccounts(): Boolean {
        return shouldUseNewCustomerTokens(userRepository.userTokens) && userRepository.isUserLoggedIn()
    }

    companion object {
        /**
         * Built from the shared FeatureFlagRepository, IntegrationHelper and UserRepository
         * objects.
         */
        val instance: NewCustomerAccountHelper = NewCustomerAccountHelper(
            featureFlagRepository = FeatureFlagRepository,
            integrationHelper = IntegrationHelper,
            userRepository = UserRepository
        )
    }
}
