/*
 * Backs a wishlist selection screen by loading the user's wishlists from the repository cache into
 * a map keyed by list id and posting them, with a multi-wishlist flag, through LiveData. Click
 * handlers resolve the clicked item against that map and emit one-shot events for the view to act
 * on. Deletion calls the repository and then reloads through the same fetch path. The fetch job is
 * kept so view logging can wait until the map has been filled.
 */
package co.belvirex.app.wishlists.wishlistSelection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import com.belvirex.tracker.events.WishlistHomeViewSource
import com.belvirex.tracker.events.WishlistUpdateSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WishlistSelectionViewModel(
    private val wishlistRepository: WishlistRepositoryInterface = BelvirexBaseApplication.getInstance().repositoryComponent.wishlistRepository,
    private val logger: LogHelperInterface = LogHelper,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.getInstance().repositoryComponent.themesRepository
) : ViewModel() {

    /**
     * Holds the latest fetch so logView can join it; it stays null when wishlists are disabled,
     * and then logView proceeds at once.
     */
    private var fetchJob: Job? = null
    /**
     * Replaced as a whole on each successful fetch and empty until the first one completes, so
     * clicks before then find nothing.
     */
    private var wishlistCacheMap: Map<String, Wishlist> = mapOf()

    /**
     * The Boolean is the repository's multi-wishlist support, not whether more than one list
     * exists.
     */
    val userWishlistsLiveData = MutableLiveData<Pair<List<Wishlist>, Boolean>>()
    val progressLiveData = MutableLiveData<Boolean>()
    val wishlistClickedSingleEvent = SingleLiveEvent<Pair<Wishlist, Boolean>>() // Wishlist, hasMultipleWishlists
    val createWishlistClickedSingleEvent = SingleLiveEvent<Unit>()
    val editWishlistClickedSingleEvent = SingleLiveEvent<Wishlist>()
    val deleteWishlistClickedSingleEvent = SingleLiveEvent<Wishlist>()

    init {
        fetchWishlists()
    }

    /**
     * With no completed fetch, this logs a count of zero and empty name and id lists.
     */
    fun logView(source: WishlistHomeViewSource? = null) {
        viewModelScope.launch {
            // Make sure fetch wishlists is complete
            fetchJob?.join()

            // Gather the analytics data
            val names = wishlistCacheMap.values.map { it.listName }
            val ids = wishlistCacheMap.keys.toList()
            analyticsHelper.logWishlistHomeViewed(wishlistCacheMap.size, names, ids, source, null)
        }
    }

    fun onWishlistClicked(wishlist: Wishlist) {
        // Clicks on items absent from the map are dropped; two or more cached lists make the flag
        // true, while one gives false.
        val wishlistFromCache = wishlistCacheMap[wishlist.listId] ?: return
        val hasMultipleWishlists = wishlistCacheMap.size > 1
        wishlistClickedSingleEvent.value = Pair(wishlistFromCache, hasMultipleWishlists)
    }

    fun onEditWishlistClicked(wishlist: Wishlist) {
        // Unlike onWishlistClicked, a missing entry is still emitted, as null.
        val wishlistFromCache = wishlistCacheMap[wishlist.listId]
        editWishlistClickedSingleEvent.value = wishlistFromCache
    }

    fun onDeleteWishlistClicked(wishlist: Wishlist) {
        val wishlistFromCache = wishlistCacheMap[wishlist.listId]
        deleteWishlistClickedSingleEvent.value = wishlistFromCache
    }

    fun onCreateWishlistClicked() {
        createWishlistClickedSingleEvent.call()
    }

    fun fetchWishlists() {
        // When disabled, nothing is posted and the map keeps its previous contents.
        if (!wishlistRepository.isWishlistEnabled()) return

        showLoading()

        // Each call overwrites fetchJob with the newest launch.
        fetchJob = viewModelScope.launch {
            try {
                // Get cache
                wishlistCacheMap = wishlistRepository.getWishlistCache()

                // Both branches post the same flag, and the list keeps the map's iteration order.
                if (wishlistCacheMap.values.isEmpty()) {
                    // Post an empty list
                    userWishlistsLiveData.postValue(Pair(emptyList(), wishlistRepository.supportsMultiWishlist))
                } else {
                    // Collect the cached wishlists
                    val sortedWishlists = wishlistCacheMap.values.toList()

                    // Post the values
                    userWishlistsLiveData.postValue(Pair(sortedWishlists, wishlistRepository.supportsMultiWishlist))
                }

            } catch (e: Exception) {
                // If the cache read throws, the assignment never happens, so the old map survives;
                // loading is still hidden below.
                logger.logError(this@WishlistSelectionViewModel.TAG, message = e.localizedMessage, throwable = e)
            }

            // Hide loading
            hideLoading()
        }
    }

    fun onConfirmDeleteListClicked(wishlist: Wishlist) {
        // A wishlist without an id is ignored.
        val wishlistId = wishlist.listId ?: return

        viewModelScope.launch {
            showLoading()

            try {
                // Make the remove wishlist call
                wishlistRepository.deleteWishlist(wishlistId, wishlistUpdateSource = WishlistUpdateSource.wishlist_home)

                // Refresh the wishlists
                fetchWishlists()
            } catch (e: Exception) {
                logger.logError(this@WishlistSelectionViewModel.TAG, message = e.localizedMessage, throwable = e)
            }

            // Hide loading
            hideLoading()
        }
    }

    fun getThemeColorsV1(): ColorsV1.ThemeColorsV1? {
        return themesRepository.themeColorsV1
    }

    private fun showLoading() {
        // postValue allows calls from any thread, but posts made before the main thread runs may
        // collapse into the last value.
        progressLiveData.postValue(true)
    }

    private fun hideLoading() {
        progressLiveData.postValue(false)
    }
}
