/*
 * Hands the multipass token straight to the user repository and returns whatever customer it
 * authenticates, or null, with no follow-up step.
 */
package co.belvirex.app.utils.usecases

import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.interfaces.LoginWithMultipassUseCaseInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface

import javax.inject.Inject

class LoginWithMultipassUseCase @Inject constructor(
    private val userRepository: UserRepositoryInterface
) : LoginWithMultipassUseCaseInterface {

    override suspend operator fun invoke(multipassToken: String): BelvirexCustomer? =
        userRepository.authenticateUser(multipassToken)
}
