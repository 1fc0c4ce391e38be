/*
 * Declares a contract for adding a free-gift discount code to a checkout, deciding when a code
 * qualifies, and publishing observable String messages.
 */
package co.belvirex.app.utils.repositories.freegift

import androidx.lifecycle.LiveData

import co.belvirex.app.models.checkout.Checkout

interface FreeGiftRepositoryInterface {

    val freeGiftRemovedMessageLiveData: LiveData<String>

    suspend fun addFreeGiftDiscountCode(
        discountCode: String,
        checkout: Checkout
    ): Checkout

    fun shouldAddFreeGift(discountCode: String): Boolean
}
