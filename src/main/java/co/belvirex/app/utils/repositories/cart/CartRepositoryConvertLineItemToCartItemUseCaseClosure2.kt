/*
 * Acts as a zero-argument function value whose every call reads the use case again through the
 * application singleton's component, without caching it, so the object itself holds no state.
 */
package co.belvirex.app.utils.repositories.cart

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.usecases.checkout.ConvertLineItemToCartItemUseCase

/**
 * Supplies the [ConvertLineItemToCartItemUseCase] from the application component.
 */
internal object CartRepositoryConvertLineItemToCartItemUseCaseClosure2 : () -> ConvertLineItemToCartItemUseCase {
    override fun invoke(): ConvertLineItemToCartItemUseCase {
        return BelvirexBaseApplication.instance.appComponent.convertLineItemToCartItemUseCase
    }
}
