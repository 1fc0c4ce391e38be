package co.belvirex.app.utils.customblock

import kotlinx.coroutines.CoroutineScope

// Reloads the cart variable from the cart use case.
internal class CartStateFlowPreferencesObserverClosure1x1(
    private val cartStateFlow: CartStateFlow
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Replaces the whole cart value on every call instead of patching it, so readers always
        // see what the repositories hold at call time.
        cartStateFlow.mutableVariable.value = cartStateFlow.getCartUseCase.invoke()
    }
}
