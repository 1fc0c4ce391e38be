/*
 * Backs a quick add-to-bag screen for one Shopify storefront product. The init method picks a
 * starting variant and passes the product and that variant to the base quick-open view model.
 * addToCart then either asks the view to show a gated login dialog or adds that single product and
 * variant to the cart. The collection, the selected variant and both cart sources are set by init
 * and read later by addToCart, so init must run first. Results go out through LiveData: the button
 * text, a one-shot error message, a login-dialog request and, on success, the base class's update
 * event.
 */
package co.belvirex.app.modules.quickadd

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.CartAnalyticsParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductViewModel
import co.belvirex.app.utils.dialogs.gatedlogin.GatedLoginRepository
import co.belvirex.app.utils.extensions.shopify.getFirstAvailableVariant
import co.belvirex.app.utils.extensions.shopify.getFirstAvailablePlusSizeVariant
import co.belvirex.app.utils.extensions.shopify.toProductAnalyticsModel
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.usecases.GetDynamicProductSettingsVariantUseCase
import co.belvirex.app.utils.usecases.ShowGatedLoginDialogUseCase
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.enums.UIBadgePage
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartAddType
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CartUpdateType
import kotlinx.coroutines.launch

/**
 * shopifyStoreRepository and themesRepository are only constructor parameters, not properties. The
 * default showGatedLoginDialogUseCase is built from the earlier parameters, so replacing those
 * also changes what that default receives.
 */
class QuickAddViewModel(
    shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.instance.repositoryComponent.themesRepository,
    private val getDynamicProductSettingsVariantUseCase: GetDynamicProductSettingsVariantUseCase = GetDynamicProductSettingsVariantUseCase(),
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val addItemsToCartUseCase: AddItemsToCartUseCase = BelvirexBaseApplication.instance.appComponent.addItemsToCartUseCase,
    val gatedLoginRepository: GatedLoginRepositoryInterface = GatedLoginRepository,
    override val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors,
    val showGatedLoginDialogUseCase: ShowGatedLoginDialogUseCase = ShowGatedLoginDialogUseCase(
        resourceRepository,
        shopifyStoreRepository,
        themeV2Colors,
    ),
) : BaseQuickOpenProductViewModel(
    themesRepository = themesRepository,
    themeV2Colors = themeV2Colors,
) {

    /**
     * Holds an Int resource id, not text, taken once from the store repository when the view model
     * is created.
     */
    val addToBagButtonTextLiveData = MutableLiveData<Int>()
    /**
     * Receives the message of a UserException thrown while adding to the cart.
     */
    val addProductErrorLiveEvent = SingleLiveEvent<String>()
    /**
     * Carries the product's analytics model when the login gate stops an add.
     */
    val showGatedLoginDialogLiveEvent = SingleLiveEvent<ProductAnalyticsModel>()

    /**
     * These defaults are used whenever init is given null sources.
     */
    private var cartAddSource = CartAddSource.collection_quick_add
    private var cartUpdateSource = CartUpdateSource.collection_quick_add
    /**
     * Read again on every access, so the gate state is checked at the moment addToCart runs.
     */
    private val shouldLaunchGatedLoginDialog: Boolean get() = gatedLoginRepository.shouldLaunchGatedLoginDialog

    init {
        addToBagButtonTextLiveData.value = shopifyStoreRepository.addToCartRes
    }

    fun init(
        product: Storefront.Product,
        collection: BelvirexCollection?,
        cartAddSource: CartAddSource?,
        cartUpdateSource: CartUpdateSource?,
    ) {
        this.collection = collection
        // A null argument keeps the current value rather than restoring the default, so a later
        // init call with null keeps a source from an earlier call.
        cartAddSource?.let { this.cartAddSource = it }
        cartUpdateSource?.let { this.cartUpdateSource = it }

        // A plus-size collection takes the first available plus-size variant, or else the first
        // available variant. A null collection counts as not plus-size. Otherwise the use case's
        // variant is kept only if it is available for sale; a sold-out result falls back to the
        // first available variant. The result can still be null.
        val selectedVariant: Storefront.ProductVariant? = if (collection?.isPlusSize.orFalse()) {
            product.getFirstAvailablePlusSizeVariant() ?: product.getFirstAvailableVariant()
        } else {
            getDynamicProductSettingsVariantUseCase.invoke(
                product = product,
                imageTagVariantMetafield = collection?.imageTagVariantMetafield,
                lowestCostVariantMetafield = collection?.lowestCostVariantMetafield.orFalse()
            )?.takeIf { it.isNotNull() && it.availableForSale }
                ?: product.getFirstAvailableVariant()
        }

        setupProduct(product)
        updateSelectedVariant(
            product = product,
            newSelectedVariant = selectedVariant,
        )
    }

    fun addToCart() {
        // Does nothing, and reports no error, unless both the product and the selected variant are
        // non-null.
        safeLet(productLiveData.value, selectedVariant) { product, selectedVariant ->
            if (shouldLaunchGatedLoginDialog) {
                showGatedLoginDialogLiveEvent.postValue(product.toProductAnalyticsModel())
            } else {
                viewModelScope.launch {
                    try {
                        // Badges are fetched before the add so the cart analytics can include
                        // them.
                        val badges = ProductBadgesRepository.getBadges(
                            page = UIBadgePage.LIST_OF_PRODUCTS,
                            productTags = product.tags,
                        )

                        // Always sends exactly one item: the current product with its selected
                        // variant.
                        addItemsToCartUseCase(
                            items = listOf(CartItem(product, selectedVariant)),
                            cartAnalyticsParams = CartAnalyticsParams(
                                cartAddSource = cartAddSource,
                                cartAddType = CartAddType.quick_add,
                                cartUpdateSource = cartUpdateSource,
                                cartUpdateType = CartUpdateType.product_added,
                                collection = collection,
                                productBadges = badges,
                                cartId = checkoutRepository.checkout?.cartRawId,
                            ),
                        )
                        // Reached only after the add returns without throwing.
                        updateScreenEvent.call()
                    } catch (exception: UserException) {
                        addProductErrorLiveEvent.value = exception.errorMessage(resourceRepository)
                    }
                }
            }
        }
    }
}
