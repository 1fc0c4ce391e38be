/*
 * Start-up step, run as a suspend function with a coroutine scope, that initializes checkout with
 * the repository's cart repository.
 */
package co.belvirex.app.utils.repositories.appstartup

import kotlinx.coroutines.CoroutineScope

internal class AppStartUpRepositoryInitBelvirexFeaturesClosure2(
    private val repository: AppStartUpRepository
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.checkoutRepository.initCheckout(repository.cartRepository)
    }
}
