/*
 * Drives a dialog that lists the wishlists holding a product, or one of its variants, and removes
 * the product from the list the user picks. init must run before load or removeFromWishlist, since
 * both read the lateinit parameter. Results reach the UI only through the three observable fields:
 * the row list, a removal-done event and an error message. Both operations run in viewModelScope,
 * and on any exception they post the same retry-later string and log the error.
 */
package co.belvirex.app.wishlists.wishlistSelectorRemoveDialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.wishlists.R
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.launch

class WishlistSelectorRemoveViewModel(
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val logger: LogHelperInterface = LogHelper,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
) : ViewModel() {

    /**
     * Posted only after every wishlist's image URL is fetched, so a failure partway posts no list
     * at all.
     */
    val wishlistItemsLiveData: MutableLiveData<List<WishlistSelectorRemoveItem>> = MutableLiveData()
    val removedFromWishlistSingleLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Holds a localized message taken from the resource repository, not the exception text.
     */
    val errorLiveEvent: MutableLiveData<String> = MutableLiveData()

    /**
     * Set by init; reading it before then throws inside the try blocks, which surfaces as the
     * generic error.
     */
    private lateinit var removeFromWishlistParameter: RemoveFromWishlistParameter

    fun load() {
        viewModelScope.launch {
            try {
                val variantId = removeFromWishlistParameter.variantId

                // A null variant id is sent as an empty string, which asks for the product's
                // wishlists in general.
                val wishlistList = wishlistRepository.getWishlistsForProduct(
                    rawIdHelper.rawId(removeFromWishlistParameter.product),
                    variantId = variantId ?: ""
                )

                val wishlistItems = arrayListOf<WishlistSelectorRemoveItem>()

                // Makes one image-URL repository call per wishlist in turn, so the load time grows
                // with the number of lists.
                wishlistList.forEach {
                    val title = it.listName
                    val id = it.listId

                    val imageUrl = wishlistRepository.getWishlistImageUrl(id)
                    // The subtitle count is the number of entries in that wishlist, not how many
                    // times the product appears in it.
                    val itemCount = it.items.count()
                    wishlistItems.add(
                        WishlistSelectorRemoveItem(
                            title,
                            imageUrl,
                            itemCount,
                            it
                        )
                    )
                }

                wishlistItemsLiveData.postValue(wishlistItems)
            } catch (e: Exception) {
                errorLiveEvent.postValue(resourceRepository.getString(R.string.wishlist_retry_later))
                // The log tag is derived from the coroutine scope
                logger.logError(with(LogHelper) { this@launch.TAG }, e.localizedMessage, e)
            }
        }
    }

    fun removeFromWishlist(wishlist: Wishlist) {
        viewModelScope.launch {
            try {
                // A variant id such as "42" removes just that variant, while null or "" removes
                // the whole product from the chosen list.
                if (!removeFromWishlistParameter.variantId.isNullOrEmpty()) {
                    wishlistRepository.removeVariantFromWishlist(
                        wishlist.listId,
                        removeFromWishlistParameter.variantId ?: "",
                        removeFromWishlistParameter.product,
                        wishlistUpdateSource = removeFromWishlistParameter.wishlistUpdateSource,
                        wishlistUpdateSourceId = removeFromWishlistParameter.sourceId,
                    )
                } else {
                    wishlistRepository.removeProductFromWishList(
                        wishlist.listId,
                        removeFromWishlistParameter.product,
                        wishlistUpdateSource = removeFromWishlistParameter.wishlistUpdateSource,
                        wishlistUpdateSourceId = removeFromWishlistParameter.sourceId,
                    )
                }
                // Reached only if the repository call returned without throwing, so the dialog is
                // told of success only after the removal.
                removedFromWishlistSingleLiveEvent.call()
            } catch (e: Exception) {
                errorLiveEvent.postValue(resourceRepository.getString(R.string.wishlist_retry_later))
                logger.logError(with(LogHelper) { this@launch.TAG }, e.localizedMessage, e)
            }
        }
    }

    /**
     * Must be called before load or removeFromWishlist; a later call replaces the parameter used
     * by any call that follows.
     */
    fun init(removeFromWishlistParameter: RemoveFromWishlistParameter) {
        this.removeFromWishlistParameter = removeFromWishlistParameter
    }
}
