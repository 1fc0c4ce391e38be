/*
 * Merges new key-value cart attributes into those saved in preferences and hands the whole merged
 * list to the set-cart-attributes use case, which replaces rather than appends.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.interfaces.AddCartAttributesUseCaseInterface
import co.belvirex.commondomain.interfaces.SetCartAttributesUseCaseInterface

import javax.inject.Inject

import kotlin.Pair

class AddCartAttributesUseCase @Inject constructor(
    private val preferencesHelper: PreferencesHelperInterface,
    private val setCartAttributesUseCase: SetCartAttributesUseCaseInterface
) : AddCartAttributesUseCaseInterface {

    /**
     * Adds the given cart attributes to the existing ones.
     * @param attributes List of pairs of attributes as key-value.
     */
    override suspend operator fun invoke(attributes: List<Pair<String, String>>) {
        // An empty list returns before anything is read or written, so the stored attributes are
        // not rewritten.
        if (attributes.isEmpty()) return
        val mapOfAttributes = mutableMapOf<String, String>()

        // Existing attributes go in first so that a repeated key takes the new value. For example,
        // [("gift","no")] merged with [("gift","yes"),("note","x")] gives
        // [("gift","yes"),("note","x")], and a replaced key keeps its original position.
        mapOfAttributes.addAll(getExistingCartAttributes())
        mapOfAttributes.addAll(attributes)

        setCartAttributesUseCase(mapOfAttributes.toList())
    }

    private fun getExistingCartAttributes(): List<Pair<String,String>>? = preferencesHelper.cartCustomAttributes

    companion object {
        /**
         * Null or empty lists are skipped, so missing saved attributes behave like none.
         */
        private fun <T,U> MutableMap<T,U>.addAll(pairs: List<Pair<T, U>>?) { if (!pairs.isNullOrEmpty()) putAll(pairs) }
    }

}
