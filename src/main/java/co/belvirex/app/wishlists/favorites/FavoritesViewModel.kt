/*
 * Backs a favorites screen that shows the items of one selected wishlist, page by page, and sends
 * one-shot events back to the screen for clicks, share, edit, removal and list deletion. init
 * reads the repository's wishlist cache, picks a list id and calls fetchWishlist. fetchWishlist
 * loads one page and passes it to setFavoriteItemsLiveData, which uses buildFavoriteItems to
 * append it to the items already shown. onBottomReached advances currentPage to load the next
 * page. refreshUIFromWishlistCache resets paging when the repository reports that the shown items
 * differ from the cache. The flags isLoadingPage and didLoadAllProducts keep loads from
 * overlapping or running past the last page, and refresh does nothing until init has set
 * initialized.
 */
package co.belvirex.app.wishlists.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.wishlist.SimplisticDataSource
import co.belvirex.app.utils.dataSources.wishlist.WishlistDataSourceInterface
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.app.wishlists.favorites.listeners.FavoriteListener
import co.belvirex.app.wishlists.favorites.pokos.WishlistItemUpdatedData
import co.belvirex.app.wishlists.favorites.sealeds.FavoriteItem
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.listeners.ScrollBottomListener
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.wishlist.WishItem
import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.addAsFirst
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartAddType
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import com.belvirex.tracker.events.WishlistUpdateSource
import com.belvirex.tracker.events.WishlistViewSource
import kotlinx.coroutines.launch

/**
 * Implements FavoriteListener and ScrollBottomListener, so list rows and scrolling call straight
 * into it. Each constructor parameter defaults to an app singleton or component, and any of them
 * can be replaced when the view model is constructed.
 */
class FavoritesViewModel(
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val simplisticDataSource: WishlistDataSourceInterface = SimplisticDataSource,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val logger: LogHelperInterface = LogHelper,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val addItemsToCartUseCase: AddItemsToCartUseCase = BelvirexBaseApplication.instance.appComponent.addItemsToCartUseCase,
    belvirexConfiguration: BelvirexConfiguration = BelvirexConfiguration,
    private val analyticsInterface: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.instance.repositoryComponent.themesRepository
) : ViewModel(), FavoriteListener, ScrollBottomListener {

    /**
     * Resolved once at construction and shown as the title when no list id can be chosen.
     */
    private val defaultWishlistName = resourceRepository.getString(R.string.wishlist_my_wishlist)

    // Live data's
    val selectedWishlistNameLiveData = MutableLiveData<String>()
    /**
     * Holds every item loaded so far, not only the last page. buildFavoriteItems reads its current
     * value to append the next page, so it is both output and paging state.
     */
    val favoriteItemsLiveData = MutableLiveData<List<FavoriteItem>>()
    val showEmptyViewLiveData = MutableLiveData<Boolean>()
    val progressLiveData = MutableLiveData<Boolean>()
    val shareClickSingleEvent = SingleLiveEvent<String>()
    val itemClickSingleEvent = SingleLiveEvent<ProductWithVariantId>()
    val itemsCountLiveData = MutableLiveData<Int>()
    val favoriteProductErrorLiveEvent = SingleLiveEvent<String>()
    /**
     * Shared from CartRepository rather than owned by this view model.
     */
    val cartItemsCountLiveData = CartRepository.itemsCountLiveData
    val itemDeletedLivedData = SingleLiveEvent<Int>()
    val editItemClickedLiveEvent = SingleLiveEvent<WishlistItemUpdatedData>()
    val itemEditedLiveEvent = SingleLiveEvent<Pair<Int, FavoriteItem.Item>>()
    val confirmDeleteWishlistClickedEvent = SingleLiveEvent<Unit>()

    // Loading state
    private var initialized = false
    /**
     * Set by showLoading and cleared by hideLoading. While it is true, fetchWishlist and
     * onBottomReached return without loading.
     */
    private var isLoadingPage = false
    /**
     * Taken from the second value of the repository's page pair. Once it is true, no more pages
     * load until refreshUIFromWishlistCache resets it.
     */
    private var didLoadAllProducts = false

    // Wishlist
    private var selectedWishlistId: String? = null
    /**
     * Replaced with a fresh copy from the repository on every init and fetch, and trimmed locally
     * after a list is deleted.
     */
    private var wishlistsCacheMap = mutableMapOf<String, Wishlist>()

    // Universal Options
    val supportsMultipleWishlists = wishlistRepository.supportsMultiWishlist
    /**
     * The selector is shown unless the configuration sets hasCustomVariantSelector. Missing
     * settings count as false, so the selector is shown.
     */
    val shouldShowVariantSelector = !belvirexConfiguration.settings?.settingConfig?.hasCustomVariantSelector.orFalse()

    /**
     * Zero-based page index. onBottomReached increments it and a detected change resets it to 0.
     */
    private var currentPage = 0

    fun getThemeColorsV1(): ColorsV1.ThemeColorsV1? = themesRepository.themeColorsV1

    /**
     * Initializes the view model with the wishlist id. If no wishlist id is provided, it will show the default wish list.
     */
    fun init(wishlistId: String?, wishlistViewSource: WishlistViewSource? = null, sourceId: String? = null) {
        // When wishlists are disabled, initialized stays false, so later refresh calls do nothing.
        if (!wishlistRepository.isWishlistEnabled()) {
            showEmptyView()
            return
        }

        // If an exception reaches this catch, the empty view is shown and initialized is still
        // set, so refresh works afterwards.
        try {
            viewModelScope.launch {
                wishlistsCacheMap = wishlistRepository.getWishlistCache().toMutableMap()

                // If wishlist id isn't provided, then we'd like to show the default. In single wishlist environment,
                // we just default to the first list.
                selectedWishlistId = if (wishlistId.isNullOrBlank()) {
                    // A null or blank id falls back to the first cached list. If the cache is
                    // empty this yields null, and fetchWishlist then shows the default name and
                    // the empty view.
                    wishlistsCacheMap.values.firstOrNull()?.listId
                } else {
                    wishlistId
                }

                // fetchWishlist only launches a coroutine, so initialized becomes true before the
                // first page has arrived.
                fetchWishlist(selectedWishlistId, wishlistViewSource, sourceId)
                initialized = true
            }
        } catch (e: Exception) {
            logger.logError(LogHelper.getTAG(this), e.message, e)
            showEmptyView()
            initialized = true
        }
    }

    fun refreshUIFromWishlistCache() {
        if (!initialized) return

        // Clearing the list and resetting to page 0 makes the next load rebuild from scratch,
        // including the Share header.
        if (favoritesHaveChanged()) {
            // items have changed, so refresh pagination
            currentPage = 0
            didLoadAllProducts = false
            favoriteItemsLiveData.postValue(arrayListOf())
            fetchWishlist(selectedWishlistId)
        }
    }

    private fun fetchWishlist(selectedWishlistId: String?, wishlistViewSource: WishlistViewSource? = null, sourceId: String? = null) {
        // Calls made while a page is loading, or after the last page, are dropped silently.
        if (didLoadAllProducts || isLoadingPage) return
        if (!wishlistRepository.isWishlistEnabled()) {
            showEmptyView()
            return
        }
        viewModelScope.launch {
            try {
                // isLoadingPage is set only when this coroutine starts, not when it is launched.
                showLoading()

                // Keep cache updated.
                wishlistsCacheMap = wishlistRepository.getWishlistCache().toMutableMap()
                // Set count of products and selected wishlist name.
                if (selectedWishlistId.isNullOrBlank()) {
                    selectedWishlistNameLiveData.postValue(defaultWishlistName)
                    showEmptyView()
                    return@launch
                }

                val wishlist = wishlistsCacheMap[selectedWishlistId]
                // This is the total item count of the cached list, not the size of the page, and
                // it is null if the id is missing from the cache.
                itemsCountLiveData.postValue(wishlist?.items?.count())

                selectedWishlistNameLiveData.postValue(wishlist?.listName)

                // first holds the products of this page, second tells whether this was the last
                // page.
                val paginatedPair = wishlistRepository.getSelectedWishlistItemsForPage(currentPage, selectedWishlistId)
                didLoadAllProducts = paginatedPair.second

                setFavoriteItemsLiveData(paginatedPair.first)

                // Only the call from init passes a view source, so the view is logged once per
                // init and not for later pages or refreshes.
                if (wishlistViewSource != null) {
                    // The ids are the first 100 cached items in reversed order. For example, with
                    // 150 items the ids of items 0 to 99 are sent, with item 99 first.
                    analyticsInterface.logWishlistViewed(
                        wishlistTitle = wishlist?.listName,
                        countOfWishlistItems = wishlist?.items?.count(),
                        wishlistTotalItemsIds = wishlist?.items?.map { it.productId }?.take(100)?.reversed() ?: emptyList(),
                        wishlistViewSource = wishlistViewSource,
                        viewSourceId = sourceId
                    )
                }

            } catch (e: Exception) {
                logger.logError(LogHelper.getTAG(this@FavoritesViewModel), e.localizedMessage, e)
                showEmptyView()
            } finally {
                // Runs on every path, including the early return for a missing list id, so the
                // loading flag never stays set.
                hideLoading()
            }
        }
    }

    /**
     * An empty first page shows the empty view. An empty later page goes to buildFavoriteItems,
     * which returns the items already shown, so the display stays unchanged.
     */
    private fun setFavoriteItemsLiveData(products: List<ProductWithVariantId>?) {
        if (products.isNullOrEmpty() && currentPage == 0) {
            showEmptyView()
            favoriteItemsLiveData.postValue(arrayListOf())
        } else {
            val favoriteItems = products?.let { buildFavoriteItems(it) } ?: emptyList()
            if (favoriteItems.isEmpty()) {
                showEmptyView()
                favoriteItemsLiveData.postValue(arrayListOf())
            } else {
                hideEmptyView()
                favoriteItemsLiveData.postValue(favoriteItems.toMutableList())
            }
        }
    }

    /**
     * Wraps the page's products as Items and puts the Share header first only when the simplistic
     * source is enabled and nothing is shown yet. It then returns the shown items followed by the
     * new ones. For example, 3 shown items plus a page of 2 give 5; a first page of 2 with sharing
     * enabled gives Share plus 2.
     */
    private fun buildFavoriteItems(products: List<ProductWithVariantId>): List<FavoriteItem> {
        val favoriteItems = arrayListOf<FavoriteItem>()
        favoriteItems.addAll(products.map { FavoriteItem.Item(it) })

        if (simplisticDataSource.isEnabled()) {
            if (favoriteItemsLiveData.value.isNullOrEmpty()) {
                favoriteItems.addAsFirst(FavoriteItem.Share)
            }
        }

        return favoriteItemsLiveData.value.orEmpty() + favoriteItems
    }

    private fun showLoading() {
        isLoadingPage = true
        progressLiveData.postValue(true)
    }

    private fun hideLoading() {
        isLoadingPage = false
        progressLiveData.postValue(false)
    }

    /**
     * The empty view also forces the visible count to 0.
     */
    private fun showEmptyView() {
        showEmptyViewLiveData.postValue(true)
        itemsCountLiveData.postValue(0)
    }

    private fun hideEmptyView() {
        showEmptyViewLiveData.postValue(false)
    }

    private fun favoritesHaveChanged(): Boolean {
        // With no list selected, no change is reported and refresh does nothing.
        val listId = selectedWishlistId ?: return false
        // The Share header is excluded, so only real products are compared.
        val liveData = favoriteItemsLiveData.value?.filterIsInstance<FavoriteItem.Item>() ?: emptyList()
        val listName = selectedWishlistNameLiveData.value ?: ""

        // Rebuilds WishItems from the shown products so the repository can compare them with its
        // cached list. Only pages loaded so far are included.
        val items = liveData.map { WishItem(productHandle = it.product.product.handle, productId = rawIdHelper.rawId(it.product.product), variantId = it.product.variantId) }

        return wishlistRepository.favoritesHaveChanged(
            wishlist = Wishlist(
                items = items,
                listId = listId,
                listName = listName
            )
        )
    }

    private fun handleUserException(userException: Exception) {
        logger.logError(LogHelper.getTAG(this), userException.message, userException)
        // Only UserException messages reach the user. Other exceptions are only logged.
        if (userException is UserException) {
            favoriteProductErrorLiveEvent.value = userException.message
        }
    }

    // region FavoriteListener

    override fun onItemClick(product: ProductWithVariantId) {
        itemClickSingleEvent.postValue(product)
    }

    override fun onShareClick() {
        viewModelScope.launch {
            // If there is no user id, no share event is sent.
            userRepository.getUserId()?.let {
                shareClickSingleEvent.postValue(it)
            }
        }
    }

    override fun onAddToBagClicked(
        product: Storefront.Product,
        variant: Storefront.ProductVariant
    ) {
        viewModelScope.launch {
            try {
                val cartItemList = listOf(
                    CartItem(
                        product = product,
                        variant = variant
                    )
                )
                // Tags the cart add as coming from the wishlist. The cart id comes from the
                // current checkout and may be null.
                val params = CartAnalyticsParams(
                    cartAddSource = CartAddSource.wishlist_cart_add,
                    cartAddType = CartAddType.wishlist_add,
                    cartUpdateSource = CartUpdateSource.wishlist_cart_add,
                    cartUpdateType = CartUpdateType.product_added,
                    cartId = checkoutRepository.checkout?.cartRawId,
                )
                addItemsToCartUseCase(cartItemList, params)
            } catch (e: Exception) {
                handleUserException(e)
            }
        }
    }

    override fun onRemoveItemClicked(position: Int) {
        // The position must hold an Item. The Share header or an index out of range throws here,
        // before the coroutine, so its catch does not handle it.
        val favoriteItemToRemove = favoriteItemsLiveData.value?.get(position) as FavoriteItem.Item
        val product = favoriteItemToRemove.product

        viewModelScope.launch {
            try {
                // With no selected list, an empty id is passed to the repository.
                val removeFromWishlistId = selectedWishlistId.orEmpty()
                // A null result is turned into a UserException, so the "not updated" feedback is
                // shown to the user.
                val updatedWishlist = wishlistRepository.removeVariantFromWishlist(
                    removeFromWishlistId,
                    product.variantId,
                    product.product,
                    rawIdHelper,
                    wishlistUpdateSource = WishlistUpdateSource.wishlist_swipe,
                    wishlistUpdateSourceId = removeFromWishlistId
                ) ?: throw UserException(resourceRepository.getString(R.string.feedback_favorite_not_updated))

                // Show the empty view if the list is now empty
                val updatedWishListItems = updatedWishlist.items
                // When the list becomes empty, this returns without posting the deleted position.
                if (updatedWishListItems.isEmpty()) {
                    showEmptyView()
                    return@launch
                }

                itemsCountLiveData.postValue(updatedWishListItems.count())
                // favoriteItemsLiveData is left unchanged here; the observer removes the row at
                // this position.
                itemDeletedLivedData.postValue(position)

            } catch (e: Exception) {
                handleUserException(e)
            }
        }
    }

    override fun onEditItemClicked(position: Int) {
        val listId = selectedWishlistId ?: return
        // Same precondition as removal: the position must hold an Item.
        val favoriteItem = favoriteItemsLiveData.value?.get(position) as FavoriteItem.Item
        editItemClickedLiveEvent.postValue(WishlistItemUpdatedData(position, favoriteItem.product, listId))
    }

    override fun onItemEdited(favoriteItem: ProductWithVariantId) {
        // Uses the value the edit-click event still holds, so the result goes to the position
        // recorded when editing began. If no edit was started, this does nothing.
        val changeItem = editItemClickedLiveEvent.value ?: return
        // Only the event is posted; favoriteItemsLiveData keeps the old item.
        itemEditedLiveEvent.postValue(Pair(changeItem.position, FavoriteItem.Item(favoriteItem)))
    }

    override fun onConfirmDeleteListClicked() {
        val listId = selectedWishlistId ?: return

        viewModelScope.launch {
            try {
                wishlistRepository.deleteWishlist(listId, wishlistUpdateSource = WishlistUpdateSource.wishlist_settings)
                // The local cache entry is removed only after the repository delete succeeds. On
                // failure, the catch shows the error and the cache is untouched.
                wishlistsCacheMap.remove(listId)
                confirmDeleteWishlistClickedEvent.call()
            } catch (e: Exception) {
                handleUserException(e)
            }
        }
    }

    override fun onBottomReached() {
        if (didLoadAllProducts || isLoadingPage) return
        // The page index advances before loading. For example, after page 0 is shown, reaching the
        // bottom requests page 1.
        currentPage++
        viewModelScope.launch {
            // fetchWishlist launches its own coroutine, so this outer launch only calls it.
            fetchWishlist(selectedWishlistId)
        }
    }

    //endregion

}
