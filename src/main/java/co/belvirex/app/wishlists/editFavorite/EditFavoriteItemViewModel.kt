/*
 * Lets the user change which variant of a product is saved in a wishlist. init takes the saved
 * item, finds its matching variant and hands both to the quick-open base class, which tracks the
 * user's option choices as selectedVariant. onSelectClicked writes the chosen variant to the
 * wishlist repository in a coroutine and reports progress, errors and the resulting item through
 * the LiveData fields. init must run before onSelectClicked, which otherwise throws on the null
 * item.
 */
package co.belvirex.app.wishlists.editFavorite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.R
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductViewModel
import co.belvirex.app.utils.extensions.shopify.variantsObjects
import co.belvirex.app.utils.extensions.shopify.hasOnlyOneVariant
import co.belvirex.app.utils.pokos.ProductWithCollectionAndVariantId
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionValueViewItem
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionViewItem
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import com.shopify.buy3.Storefront
import kotlinx.coroutines.launch

class EditFavoriteItemViewModel(
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
) : BaseQuickOpenProductViewModel() {
    /**
     * Fires once with the item the caller should keep, either unchanged or carrying the newly
     * chosen variant id.
     */
    val productWithVariantIdSelectedLiveEvent: SingleLiveEvent<ProductWithVariantId> = SingleLiveEvent()
    /**
     * True while the repository update runs, and set back to false in the finally block whether it
     * succeeds or fails.
     */
    val progressLiveData = MutableLiveData<Boolean>()
    val updateErrorLiveEvent = SingleLiveEvent<String>()
    /**
     * Item given to init; its variantId stays the originally saved one and is sent as the old id
     * in updates.
     */
    private var productWithVariantId: ProductWithVariantId? = null
    private var variant: Storefront.ProductVariant? = null

    fun init(productWithVariantId: ProductWithVariantId) {
        this.productWithVariantId = productWithVariantId
        // Matches by raw id; if nothing matches, or the product has no variant list, variant stays
        // null.
        variant = productWithVariantId.product.variantsObjects?.firstOrNull {
            rawIdHelper.rawId(it) == productWithVariantId.variantId
        }
        // Options are built before the stored variant is marked as selected.
        setupProduct(productWithVariantId.product)
        updateSelectedVariant(productWithVariantId.product, variant)
    }

    fun onSelectClicked(wishlistId: String) {
        val productWithVariantId = productWithVariantId!!
        val product = productWithVariantId.product

        // Nothing to update when the product has no variants or only one
        if (product.variantsObjects.isNullOrEmpty() || product.hasOnlyOneVariant()) {
            productWithVariantIdSelectedLiveEvent.postValue(productWithVariantId)
            return
        }

        // If no variant is currently selected, safeLet skips the block and nothing is posted.
        safeLet(productWithVariantId, selectedVariant) { oldItem, variant ->
            val newProductWithVariantId = ProductWithVariantId(oldItem.product, rawIdHelper.rawId(variant))

            viewModelScope.launch {
                progressLiveData.postValue(true)
                try {
                    // Sends the new variant id together with the originally saved one.
                    wishlistRepository.updateWishItemInWishlist(wishlistId, newProductWithVariantId.product, newProductWithVariantId.variantId, oldItem.variantId)
                    safeLet(productWithVariantId.product, selectedVariant) { product, selectedVariant ->
                        productWithVariantIdSelectedLiveEvent.postValue(
                            ProductWithVariantId(product, rawIdHelper.rawId(selectedVariant))
                        )
                    }
                } catch (e: Exception) {
                    // Any exception becomes a generic localized message, and no item is posted.
                    updateErrorLiveEvent.postValue(ResourceRepository.getString(R.string.wishlists_generic_action_error_message))
                } finally {
                    progressLiveData.postValue(false)
                }
            }
        }
    }

    override fun onViewProductClicked() {
        val variantId = productWithVariantId?.variantId
        // Opens details for the variant saved in the wishlist, not the currently selected one,
        // with no collection.
        safeLet(productWithVariantId?.product, variantId) { product, unwrappedVariantId ->
            showProductDetailsEvent.postValue(ProductWithCollectionAndVariantId(product, unwrappedVariantId, null))
        }
    }

    override fun onUnavailableOptionValueClicked(
        updatedProductOption: QuickOpenProductOptionViewItem,
        updatedProductOptionValue: QuickOpenProductOptionValueViewItem
    ) = if (updatedProductOptionValue.isValidVariant) {
        super.onProductOptionValueClicked(updatedProductOption, updatedProductOptionValue)
    } else {
        super.onUnavailableOptionValueClicked(updatedProductOption, updatedProductOptionValue)
    }
}
