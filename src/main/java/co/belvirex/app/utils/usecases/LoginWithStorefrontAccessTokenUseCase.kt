/*
 * Authenticates with a storefront access token and an optional expiry through the user repository.
 * Only when a customer comes back, it runs the post-authentication use case with that customer and
 * a null second argument, then returns the customer.
 */
package co.belvirex.app.utils.usecases

import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.interfaces.LoginWithStorefrontAccessTokenUseCaseInterface
import co.belvirex.commondomain.interfaces.OnAuthenticationUseCaseInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface

import javax.inject.Inject

import org.joda.time.DateTime

class LoginWithStorefrontAccessTokenUseCase @Inject constructor(
    private val userRepository: UserRepositoryInterface,
    private val onAuthenticationUseCaseInterface: OnAuthenticationUseCaseInterface
) : LoginWithStorefrontAccessTokenUseCaseInterface {

    /**
     * A null customer skips the post-authentication call and is returned as null, while `also`
     * hands back the same customer object.
     */
    override suspend fun invoke(storefrontAccessToken: String, expiresAt: DateTime?): BelvirexCustomer? =
        userRepository.authenticateUser(storefrontAccessToken, expiresAt)
            ?.also { customer ->
                onAuthenticationUseCaseInterface.invoke(customer, null)
            }
}
