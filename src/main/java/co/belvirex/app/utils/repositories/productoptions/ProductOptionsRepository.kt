/*
 * Builds the option pickers for a Shopify storefront product and answers whether one option value
 * leads to an existing or purchasable variant. getProductOptions turns the product's visible
 * options into ProductOption values and filters them. It then adds an optional colored-products
 * option at the end of the list. That colored option is fetched from ColoredProductsRepository,
 * stored in an LRU cache keyed by the product's raw id, and titled according to the
 * related-products display-name settings. Both variant checks merge the tapped value into the
 * caller's selection map, turn indexes back into option value strings, and match them against the
 * product's variants.
 */
package co.belvirex.app.utils.repositories.productoptions

import co.belvirex.app.R
import co.belvirex.app.models.productoption.ColoredProductOption
import co.belvirex.app.models.productoption.ColoredProductOptionValue
import co.belvirex.app.models.productoption.ProductOption
import co.belvirex.app.models.productoption.ProductOptionValue
import co.belvirex.app.utils.constants.ShopifyConstants
import co.belvirex.app.utils.extensions.shopify.availableVariants
import co.belvirex.app.utils.extensions.shopify.getFormattedTitle
import co.belvirex.app.utils.extensions.shopify.image
import co.belvirex.app.utils.extensions.shopify.variantsObjects
import co.belvirex.app.utils.extensions.shopify.isAvailableForSale
import co.belvirex.app.utils.repositories.coloredproducts.ColoredProductsRepository
import co.belvirex.app.utils.repositories.coloredproducts.ColoredProductsRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.themeoptions.enums.DisplayNameType
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.strings.capitalizeWords
import co.belvirex.utilities.extensions.kotlin.strings.equalsToAny
import co.belvirex.utilities.helpers.LruCacheInterface
import co.belvirex.utilities.helpers.lrucache.LruCacheProviderInterface
import co.belvirex.utilities.helpers.lrucache.RealLruCacheProvider

import com.shopify.buy3.Storefront

class ProductOptionsRepository(
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val coloredProductsRepository: ColoredProductsRepositoryInterface = ColoredProductsRepository,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    lruCacheProvider: LruCacheProviderInterface = RealLruCacheProvider()
) : ProductOptionsRepositoryInterface {

    /**
     * The cache holds at most CACHE_SIZE (15) entries. An entry is written only when a non-empty
     * colored option was built, so products without colored products are fetched again on every
     * call.
     */
    private val coloredProductsCache: LruCacheInterface<String, ColoredProductOption> =
        lruCacheProvider.init<String, ColoredProductOption>(CACHE_SIZE)

    override suspend fun getProductOptions(
        product: Storefront.Product,
        withColoredProductOptions: Boolean
    ): List<ProductOption> {
        // This is built before the regular options because filterOutInvalidProductOptions needs
        // its name to drop matching color options.
        val coloredProductsOption = if (withColoredProductOptions) getColoredProductsOption(product) else null
        val productOptions = filterHiddenOptions(product).map { option ->
            ProductOption(
                name = option.name,
                values = option.values.map { ProductOptionValue(it) }
            )
        }.let { filterOutInvalidProductOptions(it, coloredProductsOption) }
            .let { hideSingleProductOptions(it) }
        // The colored option, when present, is placed after every regular option.
        return buildList {
            addAll(productOptions)
            coloredProductsOption?.let(::add)
        }
    }

    override fun isProductOptionValueAvailableForPurchase(
        product: Storefront.Product,
        productOptionValue: ProductOptionValue,
        productOption: ProductOption,
        productOptionsSelectionMap: Map<String, Int?>
    ): Boolean {
        // Colored values stand for separate products, so availability is that product's own flag,
        // and the selection map is ignored.
        if (productOptionValue is ColoredProductOptionValue) {
            return productOptionValue.product.isAvailableForSale()
        } else {
            val selectedOptions = selectValueAndGetAllSelectedValues(
                product,
                productOption,
                productOptionValue,
                productOptionsSelectionMap
            )
            // For example, if the selection is {Size: 0} and the tapped value is Color "Red", the
            // pairs become [Size=S, Color=Red], assuming S is the first Size value. The result is
            // true only if some available variant carries both pairs. Options with a null index
            // add no constraint.
            return product.availableVariants.any { variant ->
                selectedOptions.all { selectedOption ->
                    variant.selectedOptions.any { variantOption ->
                        variantOption.name == selectedOption.name && variantOption.value == selectedOption.value
                    }
                }
            }
        }
    }

    override fun isProductOptionValidVariant(
        product: Storefront.Product,
        productOptionValue: ProductOptionValue,
        productOption: ProductOption,
        productOptionsSelectionMap: Map<String, Int?>
    ): Boolean {
        if (productOptionValue is ColoredProductOptionValue) {
            return true
        } else {
            val selectedOptions = selectValueAndGetAllSelectedValues(
                product,
                productOption,
                productOptionValue,
                productOptionsSelectionMap
            )
            // This uses the same matching as the availability check but runs over all variants,
            // including unavailable ones. A null variant list gives false.
            return product.variantsObjects?.any { variant ->
                selectedOptions.all { selectedOption ->
                    variant.selectedOptions.any { variantOption ->
                        variantOption.name == selectedOption.name && variantOption.value == selectedOption.value
                    }
                }
            } ?: false
        }
    }

    private suspend fun getColoredProductsOption(product: Storefront.Product): ColoredProductOption? {
        if (!coloredProductsRepository.isEnabled()) {
            return null
        }
        // The cache is consulted only after the isEnabled check, so a disabled repository never
        // returns cached entries.
        val rawId = RawIdHelper.rawId(product)
        coloredProductsCache.get(rawId)?.let { return it }

        val coloredProducts = fetchColoredProducts(product)
        // When hideSingleProductOptions is on and exactly one colored product comes back, no
        // colored option is built. The regular color options then survive
        // filterOutInvalidProductOptions.
        return hideSingleProductColorOptions(coloredProducts).takeIf { it.isNotEmpty() }?.let {
            ColoredProductOption(
                name = resourceRepository.getString(R.string.product_details_color),
                coloredProductValues = it.map { coloredProduct ->
                    ColoredProductOptionValue(
                        name = coloredProduct.getColoredProductTitle(),
                        product = coloredProduct,
                        imageUrl = coloredProduct.image
                    )
                }
            ).also { colorOption -> coloredProductsCache.put(rawId, colorOption) }
        }
    }

    /**
     * Builds the title shown for a colored product from the related products display name settings.
     */
    @Suppress("NestedBlockDepth")
    private fun Storefront.Product.getColoredProductTitle(): String {
        // The formatted title is the fallback. The chosen display type may replace it, and the
        // regex may then narrow it.
        var productTitle: String = getFormattedTitle()
        belvirexConfiguration.themeOptions?.relatedProductsConfig?.displayName?.run {
            val displayValue: String? = when (type) {
                DisplayNameType.PRODUCT_TITLE -> {
                    productTitle
                }
                DisplayNameType.PRODUCT_OPTION -> {
                    // Takes the first value of the option whose name matches optionName, ignoring
                    // case.
                    options.find { it.name.equals(optionName, ignoreCase = true) }?.values?.first()
                }
                DisplayNameType.PRODUCT_TAGS -> {
                    // Finds the first tag starting with tagName and removes every occurrence of
                    // tagName from it. For example, tagName "color:" and tag "color:dark_blue"
                    // give "dark_blue". With separator "_" and replacement " ", this becomes "dark
                    // blue" before capitalizeWords is applied.
                    tagName?.let { tag ->
                        tags.find { it.startsWith(tag) }?.replace(tag, "")
                    }.let { tagValueWithSeparator ->
                        val separator = tagSeparator
                        if (separator != null) {
                            tagValueWithSeparator?.replace(separator, separatorReplacement ?: "")?.capitalizeWords()
                        } else {
                            tagValueWithSeparator
                        }
                    }
                }
                else -> return@run
            }
            // A null display value, such as no matching tag or option, keeps the current title.
            displayValue?.let { productTitle = it }
            regex?.let {
                // Only the first match replaces the title, and no match keeps it. For example, the
                // regex "^[^-]+" turns "Shirt - Red" into "Shirt ".
                val matchResult = it.toRegex().find(productTitle)

                matchResult?.let { productTitle = it.value }
            }
        }
        return productTitle
    }

    private fun filterOutInvalidProductOptions(
        productOptions: List<ProductOption>,
        coloredProductsOption: ColoredProductOption?
    ): List<ProductOption> {
        // Options without selectable values are dropped. When a colored option exists, options
        // named like any COLOR_PRODUCT_OPTION_NAME entry or like the colored option itself are
        // also dropped, ignoring case, so two color pickers are never shown.
        return productOptions.filter { it.containsSelectableValues() }.filter {
            coloredProductsOption?.let { colorOption ->
                !it.name.equalsToAny(arrayOf<String?>(*ShopifyConstants.COLOR_PRODUCT_OPTION_NAME, colorOption.name), ignoreCase = true)
            } ?: true
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun fetchColoredProducts(product: Storefront.Product): List<Storefront.Product> {
        // Any exception while fetching becomes an empty list, which in turn means no colored
        // option is built.
        return try {
            coloredProductsRepository.fetchColoredProducts(product)
        } catch (e: Exception) {
            emptyList()
        }
    }

    private data class SelectedOption(val name: String, val value: String)

    private fun selectValueAndGetAllSelectedValues(
        product: Storefront.Product,
        productOption: ProductOption,
        productOptionValue: ProductOptionValue,
        productOptionsSelectionMap: Map<String, Int?>
    ): List<SelectedOption> {
        /**
         * Works on a copy, so the caller's selection map is left unchanged.
         */
        val optionsMap = selectOptionValue(productOption, productOptionValue, productOptionsSelectionMap)
        return getSelectedOptionValues(product, optionsMap)
    }

    private fun selectOptionValue(
        productOption: ProductOption,
        productOptionValue: ProductOptionValue,
        productOptionsSelectionMap: Map<String, Int?>
    ): Map<String, Int?> {
        return productOptionsSelectionMap.toMutableMap().apply {
            // A value name missing from the option stores a null index, which removes that
            // option's constraint instead of failing.
            put(productOption.name, productOption.values.indexOfFirst { it.name == productOptionValue.name }.takeIf { it != -1 })
        }
    }

    private fun getSelectedOptionValues(
        product: Storefront.Product,
        productOptionsSelectionMap: Map<String, Int?>
    ): List<SelectedOption> {
        val visibleOptions = filterHiddenOptions(product)
        return buildList {
            // Entries are skipped when their option is hidden or unknown, when the index is null,
            // or when the index is out of range.
            productOptionsSelectionMap.forEach { (optionName, optionValueIndex) ->
                val optionValue = optionValueIndex
                    ?.let { visibleOptions.find { optionName == it.name }?.values?.getOrNull(it) }
                    ?: return@forEach
                add(SelectedOption(name = optionName, value = optionValue))
            }
        }
    }

    private fun filterHiddenOptions(product: Storefront.Product): List<Storefront.ProductOption> {
        val hiddenProductOptions = belvirexConfiguration.themeOptions?.hiddenProductOptions ?: emptyList()
        // Hidden names are matched exactly and case-sensitively against option names.
        return product.options.filter { !hiddenProductOptions.contains(it.name) }
    }

    private fun hideSingleProductColorOptions(products: List<Storefront.Product>): List<Storefront.Product> {
        return when {
            // Only a list of exactly one product is hidden. An empty list passes through and is
            // rejected by the caller's isNotEmpty check.
            belvirexConfiguration.themeOptions?.hideSingleProductOptions == true && products.size == 1 -> emptyList()
            else -> products
        }
    }

    private fun hideSingleProductOptions(productOptions: List<ProductOption>): List<ProductOption> {
        return when {
            belvirexConfiguration.themeOptions?.hideSingleProductOptions == true -> {
                // When the setting is on, options with zero or one value are removed, leaving only
                // real choices.
                productOptions.filter { it.values.size > 1 }
            }
            else -> productOptions
        }
    }

    companion object {
        private const val CACHE_SIZE = 15
    }
}
