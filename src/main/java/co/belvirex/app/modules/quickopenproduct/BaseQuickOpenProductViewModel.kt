/*
 * Backs a quick product preview screen. A subclass loads a product into productLiveData, then
 * choosing a variant rebuilds the option view items, the image URL and the price, which are
 * published through LiveData. Option clicks record a value index per option name in
 * productOptionsSelectionMap, turn those indexes into selected options, and look up the variant
 * they match. Rebuilding the option items refills that map from the chosen variant, so the map and
 * the displayed selection stay in step. Opening the full product page needs both a product and a
 * selected variant.
 */
package co.belvirex.app.modules.quickopenproduct

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.productoption.ProductOption
import co.belvirex.app.utils.extensions.shopify.getCollectionHandles
import co.belvirex.app.utils.extensions.shopify.getFirstAvailableVariantBySelectedOption
import co.belvirex.app.utils.extensions.shopify.getFirstPlusSizeImageUrl
import co.belvirex.app.utils.extensions.shopify.image
import co.belvirex.app.utils.extensions.shopify.variantFromMatchingSelectedOptions
import co.belvirex.app.utils.extensions.shopify.currency
import co.belvirex.app.utils.extensions.shopify.currencyCompareAtPrice
import co.belvirex.app.utils.extensions.shopify.currencyPrice
import co.belvirex.app.utils.extensions.shopify.isPlusSize
import co.belvirex.app.utils.pokos.ProductPrice
import co.belvirex.app.utils.pokos.ProductWithCollectionAndVariantId
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionValueViewItem
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionViewItem
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.productoptions.ProductOptionsRepository
import co.belvirex.app.utils.repositories.productoptions.ProductOptionsRepositoryInterface
import co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexSelectedOption
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import com.shopify.buy3.Storefront.Product
import com.shopify.buy3.Storefront.ProductVariant
import kotlinx.coroutines.launch

/**
 * Shared state and option selection logic for quick open product screens.
 */
abstract class BaseQuickOpenProductViewModel(
    protected val cartRepository: CartRepositoryInterface = CartRepository,
    protected val promoEngineRepository: PromoEngineRepository = PromoEngineRepository,
    val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    protected val themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.getInstance().repositoryComponent.themesRepository,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    private val productOptionsRepository: ProductOptionsRepositoryInterface = ProductOptionsRepository(),
    belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    open val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors,
) : ViewModel() {

    /**
     * Single source of the current product; the private product getter at the bottom reads this
     * same value.
     */
    val productLiveData = MutableLiveData<Product>()
    val productPriceLiveData = MutableLiveData<ProductPrice>()
    val productOptionsLiveData = MutableLiveData<List<QuickOpenProductOptionViewItem>>()
    val productImageUrlLiveData = MutableLiveData<String?>()

    val updateScreenEvent = SingleLiveEvent<Unit>()
    /**
     * Posted only by onViewProductClicked, carrying the product, the raw variant id and the
     * optional collection id.
     */
    val showProductDetailsEvent = SingleLiveEvent<ProductWithCollectionAndVariantId>()

    /**
     * Recomputed whenever productOptionsLiveData changes, using the configuration passed to the
     * constructor.
     */
    val shouldShowVariantPickerLiveData: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(
            productOptionsLiveData,
            BaseQuickOpenProductViewModelSamAndroidxLifecycleObserverClosure0(
                BaseQuickOpenProductViewModelShouldShowVariantPickerLiveDataClosure1x1(this, belvirexConfiguration)
            )
        )
    }

    /**
     * Collection the product was opened from, passed on when viewing the product details.
     */
    var collection: BelvirexCollection? = null
        /**
         * Only this class and its subclasses can assign it; it is read when the product details
         * event is built.
         */
        protected set

    /**
     * Assigned inside the coroutine in updateSelectedVariant and read by the image, price and
     * details-event code, so those reflect the most recent variant choice.
     */
    var selectedVariant: ProductVariant? = null

    /**
     * Track which of each options is currently selected.
     * ie: { "Color": 0, "Size": 1 }
     */
    private val productOptionsSelectionMap = mutableMapOf<String, Int?>()

    open fun getThemeColorsV1(): ColorsV1.ThemeColorsV1? {
        return themesRepository.themeColorsV1
    }

    /**
     * Only stores the product. Options, image and price stay empty until updateSelectedVariant is
     * called with a non-null variant, because that is the only path that sets
     * productOptionsLiveData.
     */
    protected fun setupProduct(product: Product) {
        this.productLiveData.value = product
    }

    open fun onProductOptionValueClicked(
        updatedProductOption: QuickOpenProductOptionViewItem,
        updatedProductOptionValue: QuickOpenProductOptionValueViewItem
    ) {
        // Records the clicked value, then looks up the variant that matches every recorded option;
        // see updateSelectedProductOption.
        updateSelectedProductOption(updatedProductOption, updatedProductOptionValue)
    }

    /**
     * For a value that no current combination can reach, this jumps to the first available variant
     * carrying that value instead of trying to match the other recorded selections.
     */
    open fun onUnavailableOptionValueClicked(
        updatedProductOption: QuickOpenProductOptionViewItem,
        updatedProductOptionValue: QuickOpenProductOptionValueViewItem
    ) {
        product?.let { product ->
            // get a variant for the unavailable option's value
            // must be variant because no option will ever map entirely to a single variant
            val options =
                product.getFirstAvailableVariantBySelectedOption(updatedProductOption.name, updatedProductOptionValue.name)
            // When no available variant has this value, nothing changes: the map, the variant and
            // the screen keep their previous state.
            if (options != null) {
                // Mark option value as selected. This is the only time options available need to be updated,
                // in all other cases it updates for the newly selected variant.
                setProductOptionSelection(updatedProductOption, updatedProductOptionValue)
                updateSelectedVariant(product, options)
            }
        }
    }

    private fun updateSelectedProductOption(
        updatedProductOption: QuickOpenProductOptionViewItem,
        updatedProductOptionValue: QuickOpenProductOptionValueViewItem
    ) {
        setProductOptionSelection(updatedProductOption, updatedProductOptionValue)
        // Built from the current option items and the map just updated, so it reflects the click.
        val newSelectedOptions = generateSelectedOptions()
        // Returns null when the recorded combination matches no variant. That null is still passed
        // on below.
        val newSelectedVariant = productLiveData.value?.run {
            variantFromMatchingSelectedOptions(newSelectedOptions)
        }

        product?.let { product ->
            updateSelectedVariant(
                product,
                newSelectedVariant
            )
        }
    }

    /**
     * Runs in viewModelScope because rebuilding options suspends. With a null variant,
     * selectedVariant is cleared, the options and map are left as they were, the image falls back
     * to the product image and the price is built without variant fields.
     */
    protected open fun updateSelectedVariant(product: Product, newSelectedVariant: ProductVariant?) {
        viewModelScope.launch {
            selectedVariant = newSelectedVariant

            newSelectedVariant?.let {
                // Loop through new product option list and mark each remaining product option as
                // available/unavailable based on current selections.
                setupProductOptions(product, it)
            }

            // Runs after the option rebuild so the image and price use the variant just assigned.
            updateProductImageUrl()
            // Since price is based on the selected variant, must also be updated
            getProductPrice(product)?.let { productPriceLiveData.postValue(it) }
        }
    }

    /**
     * Set the product option selection for the given product option item
     */
    private fun setProductOptionSelection(
        updatedProductOption: QuickOpenProductOptionViewItem,
        updatedProductOptionValue: QuickOpenProductOptionValueViewItem
    ) {
        // Example: values [S, M, L] and a clicked value named M gives 1. A name not in the list
        // gives -1, which becomes null.
        val index = updatedProductOption.values
            .indexOfFirst { it.name == updatedProductOptionValue.name }
            .takeIf { it != -1 } // null if not found, otherwise the index

        // A null entry makes generateSelectedOptions skip this option, so the variant lookup
        // ignores it.
        productOptionsSelectionMap[updatedProductOption.name] = index
    }

    /**
     * Example: items Color[Red, Blue] and Size[S, M] with map {Color: 1, Size: null} give
     * [Color=Blue]. Options with no map entry are skipped, and with no items yet the result is
     * empty.
     */
    private fun generateSelectedOptions(): List<BelvirexSelectedOption> =
        productOptionsLiveData.value?.mapNotNull { productOption ->
            productOptionsSelectionMap[productOption.name]?.let { selectedIndex ->
                var selectedValue = productOption.values[selectedIndex].name
                BelvirexSelectedOption(productOption.name, selectedValue)
            }
        } ?: emptyList()

    /**
     * Called only from updateSelectedVariant, after selectedVariant has been set.
     */
    private fun updateProductImageUrl() {
        // Use variant image if set, otherwise get the first product image
        var imageUrl = selectedVariant?.image?.url
            ?: productLiveData.value?.image

        // Overrides the image only when this store flag is set and the selected variant is plus
        // size. A missing variant counts as not plus size.
        if (shopifyStoreRepository.isFashionNovaProd &&
            selectedVariant?.isPlusSize().orFalse()
        ) {
            // Without a plus-size image on the product, the variant or product image chosen above
            // is kept.
            productLiveData.value?.getFirstPlusSizeImageUrl()?.let { plusSizeImageUrl ->
                imageUrl = plusSizeImageUrl
            }
        }

        // Posts the URL, which may be null when neither the variant nor the product has an image.
        productImageUrlLiveData.postValue(imageUrl)
    }

    /**
     * Determine if an option value is available for purchase for any given option.
     * Set the variant if the option value matches an option value on the selected variant.
     */
    private suspend fun setupProductOptions(product: Product, selectedVariant: ProductVariant) {
        // Assigned with setValue inside the viewModelScope coroutine started in
        // updateSelectedVariant.
        productOptionsLiveData.value = getProductOptionViewItems(product, selectedVariant)
    }

    private suspend fun getProductOptionViewItems(
        product: Product,
        selectedVariant: ProductVariant
    ): List<QuickOpenProductOptionViewItem> {
        // Translate options to view items
        val productOptions = productOptionsRepository.getProductOptions(product, false)
        // Must run before the mapping below, because isSelected and both availability checks read
        // the map the variant has just refilled.
        setupProductOptionsSelectionMapFromVariant(selectedVariant, productOptions)

        // Produces one item per option, with one value item per option value, in the order the
        // repository returns them.
        return productOptions.map { option ->
            QuickOpenProductOptionViewItem(
                name = option.name,
                values = option.values.mapIndexed { index, optionValue ->
                    QuickOpenProductOptionValueViewItem(
                        name = optionValue.name,
                        isSelected = productOptionsSelectionMap[option.name] == index,
                        isAvailableForPurchase = productOptionsRepository.isProductOptionValueAvailableForPurchase(
                            product,
                            optionValue,
                            option,
                            productOptionsSelectionMap
                        ),
                        isValidVariant = productOptionsRepository.isProductOptionValidVariant(
                            product,
                            optionValue,
                            option,
                            productOptionsSelectionMap
                        )
                    )
                }
            )
        }
    }

    // Prefill the option map with the selected variant's values
    private fun setupProductOptionsSelectionMapFromVariant(
        selectedVariant: ProductVariant,
        productOptions: List<ProductOption>
    ) {
        // The map is never cleared, so entries for options the variant does not list keep their
        // old index. With null selectedOptions nothing changes.
        selectedVariant.selectedOptions?.forEach { selectedOption ->
            productOptions.firstOrNull { it.name == selectedOption.name }?.values
                ?.indexOfFirst { optionValue ->
                    optionValue.name == selectedOption.value
                }?.let { optionIndex ->
                    if (optionIndex != -1)
                        // Example: a variant with Size=M and a Size option listing [S, M, L]
                        // stores Size to 1. A value missing from the list gives -1 and is skipped.
                        productOptionsSelectionMap[selectedOption.name] = optionIndex
                }
        }
    }

    /**
     * Does nothing unless both a product and a selected variant exist. The collection id is
     * optional.
     */
    open fun onViewProductClicked() {
        // The raw id is derived from the selected variant by rawIdHelper.
        val variantId = selectedVariant?.run { rawIdHelper.rawId(this) }
        val collectionId = collection?.id
        safeLet(product, variantId) { product, variantId ->
            showProductDetailsEvent.postValue(ProductWithCollectionAndVariantId(product, variantId, collectionId))
        }
    }

    //region Utility
    protected open fun getProductPrice(product: Product?): ProductPrice? = product?.let {
        // Variant price fields are null when no variant is selected. The promo config is looked up
        // using the product's collection handles.
        ProductPrice(
            product,
            variantCompareAtPrice = selectedVariant?.currencyCompareAtPrice,
            variantPrice = selectedVariant?.currencyPrice,
            currency = selectedVariant?.currency,
            promoBannerConfig = promoEngineRepository.getPromoConfig(product.getCollectionHandles())
        )
    }

    /**
     * Read-only shortcut to productLiveData.value, used wherever the methods above need the
     * current product.
     */
    private val product: Product?
        get() = productLiveData.value
    //endregion
}
