/*
 * Backs a checkout notes screen: init fills the title from the store repository and any saved note
 * from the current checkout. updateNotes then sends a non-blank note to the checkout repository in
 * the view model's coroutine scope. On success it fires a one-shot event; on any exception it
 * posts a string resource id instead.
 */
package co.belvirex.app.checkout.modules.notes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.R
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import kotlinx.coroutines.launch

class NotesViewModel(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository
) : ViewModel() {

    val titleLiveData = MutableLiveData<String>()
    val notesLiveData = MutableLiveData<String>()
    var errorLiveData = SingleLiveEvent<Int>()
    var successLiveEvent = SingleLiveEvent<Unit>()

    fun init() {
        titleLiveData.value = shopifyStoreRepository.addCheckoutNotesMessage
        // If there is no checkout or its note is null, notesLiveData stays unset.
        checkoutRepository.checkout?.note?.let {
            notesLiveData.postValue(it)
        }
    }

    fun updateNotes(notes: String) {
        // Blank input such as "   " returns without calling the repository or firing any event, so
        // the screen gets no feedback.
        if (notes.isBlank()) return

        viewModelScope.launch {
            try {
                checkoutRepository.updateCheckoutNote(notes)
                successLiveEvent.call()
            } catch (e: Exception) {
                errorLiveData.postValue(R.string.something_went_wrong_try_again_later)
            }
        }
    }
}
