/*
 * Builds the customer variable for a custom block from whichever user the user repository holds as
 * loaded when it is called, or returns null when no user is loaded. User fields are copied
 * straight across. Metafields are converted one by one, and those with no value are dropped. The
 * customer access token is filled in only when its feature flag is on, and the session tokens only
 * when the new customer account helper allows it.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountHelper
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.interfaces.NewCustomerAccountHelperInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCustomer
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableMetafield
import co.belvirex.commondomain.sealeds.UserLoadingState
import co.belvirex.utilities.extensions.kotlin.isNotNull

class GetCustomerUseCase(
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository,
    private val newCustomerAccountHelper: NewCustomerAccountHelperInterface =
        NewCustomerAccountHelper(
            featureFlagRepository = featureFlagRepository,
            integrationHelper = IntegrationHelper,
            userRepository = userRepository
        )
) {
    /**
     * Takes a one-time snapshot of the live data value rather than observing it, so a user who
     * finishes loading later is only seen on the next call.
     */
    operator fun invoke(): CustomBlockVariableCustomer? {
        // Any state other than Loaded, or no value at all, leaves currentUser null.
        val currentUser =
            (userRepository.userLoadingStateLiveData.value as? UserLoadingState.Loaded)?.user

        return if (currentUser != null) {
            CustomBlockVariableCustomer(
                id = currentUser.id,
                firstName = currentUser.firstName,
                tags = currentUser.tags,
                metafields = currentUser.customBlockMetafields
                    .map {
                        // Converting happens before filtering, so the order is kept: three
                        // metafields where the second has a null value give a list of the first
                        // and third.
                        CustomBlockVariableMetafield(
                            key = it.key,
                            namespace = it.namespace,
                            value = it.value
                        )
                    }
                    .filter { it.value.isNotNull() },
                customerAccessToken = if (featureFlagRepository.isReturnSessionTokenInGetCustomerIdentityEnabled()) {
                    currentUser.userTokens.customerAccessToken
                } else {
                    null
                },
                customerSession = if (newCustomerAccountHelper.shouldUseNewCustomerAccount()) {
                    CustomerSession(
                        newCustomerAccessToken = currentUser.userTokens.newCustomerAccessToken,
                        customerSessionToken = currentUser.userTokens.customerSessionToken,
                        storefrontSessionToken = currentUser.userTokens.storefrontSessionToken
                    )
                } else {
                    null
                }
            )
        } else {
            // No loaded user means no customer object at all, not a customer with empty fields.
            null
        }
    }
}
