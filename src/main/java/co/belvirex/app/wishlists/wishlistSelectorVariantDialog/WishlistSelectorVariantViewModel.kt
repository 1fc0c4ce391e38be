/*
 * Backs a dialog where the user picks a wishlist and a product variant, then adds that variant to
 * the chosen wishlist. setSource must run before init, because init reads productWithVariantId and
 * the product to build the variant options. Results reach the UI through LiveData fields. The
 * selected wishlist is kept in wishlistRepository and read back at add time, while selectedVariant
 * comes from the base view model. addToWishlist checks that both are present and then hands them
 * to a separate closure object.
 */
package co.belvirex.app.wishlists.wishlistSelectorVariantDialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductViewModel
import co.belvirex.app.utils.extensions.shopify.getFirstAvailableVariant
import co.belvirex.app.utils.extensions.shopify.firstVariant
import co.belvirex.app.utils.extensions.shopify.variantsObjects
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionValueViewItem
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionViewItem
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.suspendingSafeLet
import com.belvirex.tracker.events.WishlistSource
import kotlinx.coroutines.launch

/**
 * Every constructor parameter has a default taken from a shared object or the application
 * instance, so the no-argument form works once the application instance exists.
 */
class WishlistSelectorVariantViewModel(
    internal val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val logger : LogHelperInterface = LogHelper,
    internal val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    cartRepository: CartRepositoryInterface = CartRepository,
    belvirexConfiguration: BelvirexConfiguration = BelvirexConfiguration,
    themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.instance.repositoryComponent.themesRepository,
    override val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors,
) : BaseQuickOpenProductViewModel(
    cartRepository = cartRepository,
    themesRepository = themesRepository,
    themeV2Colors = themeV2Colors
) {

    /**
     * Assigned in setSource. createWishlist checks isInitialized before reading it, so it still
     * works when setSource was never called.
     */
    internal lateinit var addToWishlistParameter: AddToWishlistParameter

    /**
     * Stays unassigned when setSource can find no variant id. In that case the read in init
     * throws, and init's catch only logs it.
     */
    internal lateinit var productWithVariantId: ProductWithVariantId

    val wishlistItemsLiveData: MutableLiveData<List<WishlistSelectorVariantItem>> = MutableLiveData()
    val addedToWishlistSingleLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val createWishlistSingleLiveEvent: SingleLiveEvent<Pair<WishlistSource?, String?>> = SingleLiveEvent()
    val errorLiveEvent: MutableLiveData<String> = MutableLiveData()
    /**
     * Computed once at construction. It is false only when hasCustomVariantSelector is true; a
     * null anywhere in the settings chain counts as false, so the selector is shown.
     */
    val shouldShowVariantSelector: Boolean = !belvirexConfiguration.settings?.settingConfig?.hasCustomVariantSelector.orFalse()


    /**
     * An explicit variantId in the parameter always wins. Without one, it uses the raw id of the
     * first available variant, or else the product's first variant. For example, with variantId
     * null and a first available variant V2, the id becomes rawId(V2).
     */
    fun setSource(addToWishlistParameter: AddToWishlistParameter) {
        this.addToWishlistParameter = addToWishlistParameter
        val product = addToWishlistParameter.product
        val firstVariant = product.getFirstAvailableVariant() ?: product.firstVariant
        val variantId = (if (addToWishlistParameter.variantId == null && firstVariant != null) rawIdHelper.rawId(firstVariant) else addToWishlistParameter.variantId) ?: return
        productWithVariantId = ProductWithVariantId(product, variantId)
    }

    /**
     * Publishes one row per cached wishlist, marking the default one as selected, then loads the
     * product and preselects the variant resolved by setSource.
     */
    fun init() {
        viewModelScope.launch {
            try {
                val wishlistCache = wishlistRepository.getWishlistCache()
                // Falls back to the last cached wishlist when none is selected
                val defaultWishlist = wishlistRepository.getSelectedWishlist() ?: if (wishlistCache.isNotEmpty())
                    wishlistCache.values
                        .last()
                else null

                val wishlistItems = wishlistCache.values.map { wishlist ->
                    val listName = wishlist.listName
                    val wishlistImage : String? = wishlistRepository.getWishlistImageUrl(wishlist.listId)
                    val itemCount = wishlist.items.size
                    // When defaultWishlist is null, no row is marked selected.
                    val isDefault = defaultWishlist?.listId == wishlist.listId

                    WishlistSelectorVariantItem.WishlistItem(
                        name = listName,
                        imageUrl = wishlistImage,
                        itemCount = itemCount,
                        selected = isDefault,
                        wishlist = wishlist,
                    )
                }
                // The create entry always follows the wishlist rows, so an empty cache yields a
                // list holding only that entry.
                wishlistItemsLiveData.postValue(wishlistItems + WishlistSelectorVariantItem.CreateWishlist)
                // Null when the product has no variant objects or none matches the stored id;
                // updateSelectedVariant receives that null.
                val selectedVariant = productWithVariantId.product.variantsObjects?.firstOrNull {
                    rawIdHelper.rawId(it) == productWithVariantId.variantId
                }
                setupProduct(productWithVariantId.product)
                updateSelectedVariant(productWithVariantId.product, selectedVariant)

            } catch (exception: Exception) {
                logger.logError(LogHelper.getTAG(this), exception.localizedMessage, exception)
            }
        }
    }

    /**
     * Only stores the choice in the repository and does not refresh wishlistItemsLiveData.
     * addToWishlist reads this stored choice back.
     */
    fun selectWishlist(wishlist: Wishlist) {
        viewModelScope.launch {
            try {
                wishlistRepository.setSelectedWishlist(wishlist)
            } catch (exception: Exception) {
                logger.logError(LogHelper.getTAG(this), exception.localizedMessage, exception)
            }
        }
    }

    override fun onUnavailableOptionValueClicked(
        updatedProductOption: QuickOpenProductOptionViewItem,
        updatedProductOptionValue: QuickOpenProductOptionValueViewItem,
    ) {
        // A value that is reported as unavailable but flagged as a valid variant is handled as an
        // ordinary option click.
        if (updatedProductOptionValue.isValidVariant) super.onProductOptionValueClicked(updatedProductOption, updatedProductOptionValue)
        else super.onUnavailableOptionValueClicked(updatedProductOption, updatedProductOptionValue)
    }

    fun createWishlist() {
        // Falls back to a pair of nulls when no source was set.
        val source = if (this::addToWishlistParameter.isInitialized) {
            addToWishlistParameter.wishlistCreationSource to addToWishlistParameter.sourceId
        } else {
            null to null
        }
        // Uses the value setter rather than postValue, so callers must be on the main thread.
        createWishlistSingleLiveEvent.value = source
    }

    fun addToWishlist() {
        viewModelScope.launch {
            try {
                val listId = wishlistRepository.getSelectedWishlist()?.listId
                // A missing list and a missing variant raise the same exception, so both show the
                // same generic message.
                if (listId == null || selectedVariant == null) throw WishlistException.AddToWishlistException()
                // The closure receives this view model, along with the list id and the variant;
                // the add itself happens inside it.
                suspendingSafeLet(listId, selectedVariant, WishlistSelectorVariantViewModelAddToWishlistClosure1x1(this@WishlistSelectorVariantViewModel))
            } catch (e: Exception) {
                // Any failure here, including one thrown from the closure, posts the localized
                // generic error and is logged.
                errorLiveEvent.postValue(resourceRepository.getString(R.string.general_something_went_wrong))
                logger.logError(LogHelper.getTAG(this), e.localizedMessage, e)

            }
        }
    }

}
