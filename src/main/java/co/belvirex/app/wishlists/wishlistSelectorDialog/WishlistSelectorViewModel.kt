/*
 * Drives the add-to-wishlist sheet. init must run before selectWishlist or createWishlist, because
 * both read the lateinit parameter. load turns the cached wishlists into rows and appends a create
 * row. selectWishlist adds the product to the list the user picked, and createWishlist asks the
 * view to open the create form. If load or selectWishlist fails, it posts a retry message and logs
 * the exception.
 */
package co.belvirex.app.wishlists.wishlistSelectorDialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.utils.extensions.shopify.firstVariant
import co.belvirex.app.utils.extensions.shopify.getFirstAvailableVariant
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.wishlists.R
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.utilities.LogHelperInterface
import com.belvirex.tracker.events.WishlistSource
import kotlinx.coroutines.launch

/** Lists the user's wishlists for the add-to-wishlist sheet and adds the product to the one picked. */
class WishlistSelectorViewModel(
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val logger: LogHelperInterface = LogHelper,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
) : ViewModel() {

    val wishlistItemsLiveData: MutableLiveData<List<WishlistSelectorItem>> = MutableLiveData()
    val addedToWishlistSingleLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Carries the creation source and the source id to the create form; because it is set
     * directly, createWishlist must run on the main thread.
     */
    val createWishlistSingleLiveEvent: SingleLiveEvent<Pair<WishlistSource, String>> = SingleLiveEvent()
    /**
     * Holds the retry-later text. As a plain LiveData it is delivered again to any new observer.
     */
    val errorLiveEvent: MutableLiveData<String> = MutableLiveData()

    private lateinit var addToWishlistParameter: AddToWishlistParameter

    fun init(addToWishlistParameter: AddToWishlistParameter) {
        this.addToWishlistParameter = addToWishlistParameter
    }

    fun load() {
        viewModelScope.launch {
            try {
                val wishlistItems = wishlistRepository.getWishlistCache().values.map {
                    WishlistSelectorItem.WishlistItem(
                        it.listName,
                        wishlistRepository.getWishlistImageUrl(it.listId),
                        it.items.count(),
                        it
                    )
                }
                // For example, two cached lists give three rows: the two lists in the cache's
                // values order, then the create row. An empty cache gives only the create row.
                wishlistItemsLiveData.postValue(wishlistItems + WishlistSelectorItem.CreateWishlist)
            } catch (e: Exception) {
                errorLiveEvent.postValue(resourceRepository.getString(R.string.wishlist_retry_later))
                logger.logError(LogHelper.getTAG(this@WishlistSelectorViewModel), e.localizedMessage, e)
            }
        }
    }

    fun selectWishlist(wishlistItem: Wishlist) {
        viewModelScope.launch {
            try {
                val product = addToWishlistParameter.product
                // The variant is chosen in this order: the given variant id, else the raw id of
                // the first available variant, else the raw id of the first variant. If none
                // exists, the add is skipped without posting an error.
                val variantId = addToWishlistParameter.variantId
                    ?: (product.getFirstAvailableVariant() ?: product.firstVariant)?.let { rawIdHelper.rawId(it) }
                    ?: return@launch
                wishlistRepository.addItemToWishlistWithId(
                    wishlistItem.listId,
                    variantId,
                    product,
                    addToWishlistParameter.wishlistAddType,
                    addToWishlistParameter.collectionRawId,
                    addToWishlistParameter.collectionTitle,
                    addToWishlistParameter.wishlistUpdateSource,
                    addToWishlistParameter.sourceId,
                )
                // Fires only when the repository call returns without throwing.
                addedToWishlistSingleLiveEvent.call()
            } catch (e: Exception) {
                errorLiveEvent.postValue(resourceRepository.getString(R.string.wishlist_retry_later))
                logger.logError(LogHelper.getTAG(this@WishlistSelectorViewModel), e.localizedMessage, e)
            }
        }
    }

    fun createWishlist() {
        // With no creation source, the wishlist home is used as the source, and a missing source
        // id becomes an empty string.
        createWishlistSingleLiveEvent.value = Pair(
            addToWishlistParameter.wishlistCreationSource ?: WishlistSource.wishlist_home,
            addToWishlistParameter.sourceId.orEmpty()
        )
    }
}
