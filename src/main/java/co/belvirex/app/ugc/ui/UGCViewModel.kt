package co.belvirex.app.ugc.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.ugc.R
import co.belvirex.app.ugc.data.UGCRepository
import co.belvirex.app.utils.repositories.ugc.UGCRepositoryInterface
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.ugc.UGCImage
import co.belvirex.datamodel.models.ugc.UGCProduct
import co.belvirex.utilities.extensions.kotlin.addAsFirst
import com.shopify.buy3.Storefront
import kotlinx.coroutines.launch

/**
 * ViewModel class for handling UGC Items data and interactions.
 *
 * @property ugcRepository Interface for UGCRepository to fetch UGC Images.
 * @property rawIdHelper Interface used for raw id conversions.
 * @property themeV2Colors The component providing theme colors for styling.
 * @property productRawId The Shopify raw ID of the selected product for which UGC images are fetched.
 * @property currentPage The current page number for paginated requests.
 * @property loadingLiveData LiveData for observing the loading state.
 * @property ugcItemsLiveData LiveData for observing the list of UGC items.
 * @property showProductLiveEvent LiveData for showing products.
 * @property errorLiveEvent LiveData for error messages.
 */
internal class UGCViewModel(
    private var ugcRepository: UGCRepositoryInterface = UGCRepository,
    internal val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors,
): ViewModel() {

    // variables
    private var productRawId: String? = null

    /**
     * Page of the last successful load. The initial fetch passes no page, and pagination starts by
     * requesting currentPage + 1 = 2.
     */
    private var currentPage = 1

    /**
     * Set before the request starts and cleared in finally, so scroll events during a page load
     * never launch a second request.
     */
    private var isLoadingMore = false

    /**
     * Turns false after an empty page and never back, which stops all further page requests.
     */
    private var hasMoreItems = true

    // livedatas and event livedatas
    val loadingLiveData = MutableLiveData<Boolean>()
    val ugcItemsLiveData = MutableLiveData<List<UGCItem>>()
    val showProductLiveEvent = SingleLiveEvent<Storefront.Product>()
    val errorLiveEvent = SingleLiveEvent<Int>()

    /**
     * Pass the product ID for which UGC images will be fetched.
     * Fetches the initial UGC images from the server.
     *
     * @param productRawId The Shopify raw ID of the product.
     */
    fun init(productRawId: String?) {
        this.productRawId = productRawId
        fetchUGCImages(productRawId)
    }

    /**
     * Handles the scroll event and loads more items if needed.
     *
     * @param visibleItemCount The number of visible items on the screen.
     * @param firstVisibleItemPosition The position of the first visible item.
     * @param totalItemCount The total number of items in the list.
     */
    fun onScrolled(visibleItemCount: Int, firstVisibleItemPosition: Int, totalItemCount: Int) {
        val currentItems = ugcItemsLiveData.value.orEmpty()
        // The list holds a header plus the items, so a full first page with pageSize 20 gives 21
        // rows. Loading starts once the last row is visible (visible + first >= size) and at least
        // pageSize + 1 rows exist. The >= 0 check rejects -1, returned when nothing is laid out.
        if (visibleItemCount + firstVisibleItemPosition >= currentItems.size && firstVisibleItemPosition >= 0 && totalItemCount >= (ugcRepository.pageSize + 1)
        ) {
            loadMoreItems()
        }
    }

    /**
     * Handles the product click event for UGC items.
     *
     * @param product The UGCProduct that was clicked.
     */
    fun onProductClicked(product: UGCProduct) {
        viewModelScope.launch {
            product.onProductClickedAction(this@UGCViewModel)
        }
    }

    /**
     * Fetches more UGC images from the repository and updates the list.
     */
    private fun loadMoreItems() {
        if (isLoadingMore || !hasMoreItems) return
        isLoadingMore = true
        viewModelScope.launch {
            try {
                val nextPage = currentPage + 1

                val newItems = ugcRepository.getUGCImages(productId = productRawId, page = nextPage)
                // Advanced only after the request returns, so a failed page is requested again on
                // the next scroll.
                currentPage = nextPage
                if (newItems.isEmpty()) hasMoreItems = false
                val currentItems = ugcItemsLiveData.value.orEmpty()

                val uiItems = newItems.map { UGCItem.Model(themeV2Colors, it) }

                // A new list is assigned rather than the current one mutated. setValue is valid
                // here because viewModelScope runs on the main thread.
                ugcItemsLiveData.value = currentItems + uiItems
            } catch (e: Exception) {
              // for pagination, we are not showing any error to the user
            } finally {
                isLoadingMore = false
            }
        }
    }

    /**
     * Fetches the initial set of UGC images from the repository and updates the livedata.
     *
     * @param productId The Shopify raw ID of the product.
     */
    private fun fetchUGCImages(productId: String?) {
        viewModelScope.launch {
            try {
                showLoading()

                val images = ugcRepository.getUGCImages(productId)

                // The explicit type arguments make this a MutableList<UGCItem>, so the Header can
                // be inserted at position 0.
                val uiItems = images.map<UGCImage, UGCItem> { UGCItem.Model(themeV2Colors, it) }.toMutableList().apply {
                    addAsFirst(UGCItem.Header(themeV2Colors))
                }

                ugcItemsLiveData.postValue(uiItems)
                hideLoading()
            } catch (e: Exception) {
                // Any failure of the initial fetch shows one generic message. Loading is hidden on
                // both paths.
                errorLiveEvent.postValue(R.string.server_unknown_node_error)
                hideLoading()
            }
        }
    }

    /**
     * Posts a loading state of true to the `loadingLiveData`.
     */
    private fun showLoading() {
        loadingLiveData.postValue(true)
    }

    /**
     * Posts a loading state of false to the `loadingLiveData`.
     */
    private fun hideLoading() {
        loadingLiveData.postValue(false)
    }
}
