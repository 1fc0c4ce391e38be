/*
 * Lets the user name a wishlist: it renames the wishlist whose id was given to init, or creates a
 * new wishlist when that id resolves to nothing. init must run first, because it sets the id that
 * the cached wishlist map is looked up by and stores the analytics sources used later.
 * submitWishlistName then starts one coroutine that turns progress on, calls the repository, and
 * posts either the resulting wishlist or a localized error event. It turns progress off afterwards
 * in both outcomes.
 */
package co.belvirex.app.wishlists.wishlistNaming

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import co.belvirex.app.R
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commonandroid.extensions.livedata.transformWith
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.utilities.LogHelperInterface

import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource

import kotlinx.coroutines.launch

class WishlistNamingViewModel(private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
                              private val logger: LogHelperInterface = LogHelper,
                              private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance()) : ViewModel() {

    /**
     * Stored by init. source only reaches the creation analytics event, and wishlistUpdateSource
     * only reaches the rename call.
     */
    private var source: WishlistSource? = null
    private var sourceId: String? = null
    private var wishlistUpdateSource: WishlistUpdateSource? = null

    private val wishlistIdLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * The liveData builder emits the repository cache once when observed, so every id lookup
     * resolves against that single snapshot.
     */
    private val wishlistItems = liveData { emit(wishlistRepository.getWishlistCache()) }

    /**
     * Resolves to null when the cache is null or holds no entry for the id, and that null is what
     * later routes submission to creation.
     */
    private val wishlist = wishlistIdLiveData.transformWith(wishlistItems) { wishlistId, wishlistItems ->
        wishlistItems?.get(wishlistId)
    }

    private val wishlistUpdatedLiveData = MutableLiveData<Wishlist>()
    private val progressLiveData = MutableLiveData<Boolean>()
    private val wishlistNamingErrorLiveEvent = SingleLiveEvent<String>()
    private val minimumTitleLength = wishlistRepository.getMinimumTitleLength()
    /**
     * Emits an empty string when no wishlist resolved, so a new list starts with a blank name
     * field.
     */
    private val wishlistNameLiveData = wishlist.map { it?.listName ?: "" }

    fun init(
        wishlistId: String,
        source: WishlistSource? = null,
        sourceId: String? = null,
        wishlistUpdateSource: WishlistUpdateSource? = null,
    ) {
        wishlistIdLiveData.value = wishlistId
        this.source = source
        this.sourceId = sourceId
        this.wishlistUpdateSource = wishlistUpdateSource
    }

    fun getMinimumTitleLength() = minimumTitleLength

    fun getWishlistNameLiveData() = wishlistNameLiveData

    fun getWishlistNamingErrorLiveEvent() = wishlistNamingErrorLiveEvent

    fun getWishlistUpdatedLiveData() = wishlistUpdatedLiveData

    fun getProgressLiveData() = progressLiveData

    fun submitWishlistName(newName: String) {
        // A resolved wishlist is renamed, and otherwise a new wishlist is created. For example,
        // init("a1") with "a1" in the cache renames it, while an unknown id creates a new wishlist
        // called newName.
        wishlist.value?.let { wishlistToUpdate ->
            updateWishlistName(wishlistToUpdate, newName)
        } ?: createWithName(newName)
    }

    private fun updateWishlistName(
        wishlistToUpdate: Wishlist,
        newName: String
    ) {
        viewModelScope.launch {
            showLoading()

            // On failure the error is logged and a generic localized message is posted, and
            // wishlistUpdatedLiveData keeps its previous value.
            try {
                val updatedWishList = wishlistRepository.updateWishlistName(newName, wishlistToUpdate, wishlistUpdateSource)
                wishlistUpdatedLiveData.postValue(updatedWishList)
            } catch(e: Exception) {
                logger.logError(LogHelper.getTAG(this@WishlistNamingViewModel), e.message, e)
                wishlistNamingErrorLiveEvent.postValue(ResourceRepository.getString(R.string.error_wishlist_naming))
            }

            // Sits after the try/catch, so the spinner is cleared whether the repository call
            // succeeded or threw an Exception.
            hideLoading()
        }
    }

    private fun createWithName(wishlistName: String) {
        viewModelScope.launch {
            showLoading()

            try {
                val newWishlist = wishlistRepository.createNewWishlist(wishlistName)
                // Only creation is reported to analytics, tagged with the source passed to init.
                analyticsHelper.logWishlistCreated(newWishlist.listName, newWishlist.listId, source)
                wishlistUpdatedLiveData.postValue(newWishlist)
            } catch (e: Exception) {
                logger.logWarning(LogHelper.getTAG(this@WishlistNamingViewModel), e.message.toString())
                wishlistNamingErrorLiveEvent.postValue(ResourceRepository.getString(R.string.error_wishlist_naming))
            }

            hideLoading()
        }
    }

    private fun showLoading() {
        // postValue lets progress be set from any thread the coroutine runs on.
        progressLiveData.postValue(true)
    }

    private fun hideLoading() {
        progressLiveData.postValue(false)
    }

}
