/*
 * Builds Storefront GraphQL selection sets on the Shopify Buy SDK query builders; each extension
 * adds fields to its receiver and returns a builder so callers can chain and nest them. Larger
 * fragments are made of smaller ones: a checkout pulls in line items, then variants, prices and
 * money, and a product connection pulls in products with their variants, images and metafields.
 * Several choices are read from global state at the moment a fragment is built:
 * PromoEngineRepository, ShopifyStoreRepository flags, BelvirexConfiguration settings,
 * MetafieldRepository lists and the subscription data source. A query built before one of those
 * values changes keeps the fields chosen when it was built. Metafields are requested one at a time
 * under withAlias, so many metafield fields can sit on one object, each returned under its own
 * alias.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.utils.dataSources.shopify.subscription.ShopifySubscriptionProductsDataSource
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.models.Metafield
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.Storefront.CheckoutLineItemQuery
import com.shopify.buy3.Storefront.CheckoutQuery
import com.shopify.buy3.Storefront.CheckoutUserErrorQuery
import com.shopify.buy3.Storefront.CollectionQuery
import com.shopify.buy3.Storefront.CountryQuery
import com.shopify.buy3.Storefront.CreditCardQuery
import com.shopify.buy3.Storefront.CustomerAccessTokenQuery
import com.shopify.buy3.Storefront.CustomerQuery
import com.shopify.buy3.Storefront.CustomerUserErrorQuery
import com.shopify.buy3.Storefront.DiscountAllocationQuery
import com.shopify.buy3.Storefront.DiscountApplicationQuery
import com.shopify.buy3.Storefront.ImageConnectionQuery
import com.shopify.buy3.Storefront.ImageQuery
import com.shopify.buy3.Storefront.LanguageQuery
import com.shopify.buy3.Storefront.MailingAddressQuery
import com.shopify.buy3.Storefront.MediaConnectionQuery
import com.shopify.buy3.Storefront.MoneyV2Query
import com.shopify.buy3.Storefront.OrderQuery
import com.shopify.buy3.Storefront.PaymentQuery
import com.shopify.buy3.Storefront.ProductConnectionQuery
import com.shopify.buy3.Storefront.ProductOptionQuery
import com.shopify.buy3.Storefront.ProductPriceRangeQuery
import com.shopify.buy3.Storefront.ProductQuery
import com.shopify.buy3.Storefront.ProductVariantConnectionQuery
import com.shopify.buy3.Storefront.ProductVariantQuery
import com.shopify.buy3.Storefront.SelectedOptionQuery
import com.shopify.buy3.Storefront.SellingPlanGroupConnectionQuery
import com.shopify.buy3.Storefront.SellingPlanGroupQuery
import com.shopify.buy3.Storefront.SellingPlanPriceAdjustmentQuery
import com.shopify.buy3.Storefront.SellingPlanPriceAdjustmentValueQuery
import com.shopify.buy3.Storefront.SellingPlanQuery
import com.shopify.buy3.Storefront.ShippingRateQuery
import com.shopify.buy3.Storefront.ShopQuery

/**
 * Selects the checkout fields the app reads. Discount applications and line items are each capped
 * at the first 250 edges, so entries past that are not returned. Line items also select each
 * edge's cursor.
 */
fun CheckoutQuery.fragmentForCheckout(): CheckoutQuery {
    return this.ready()
        .requiresShipping()
        .taxesIncluded()
        .email()
        .customAttributes { it.key().value() }
        .discountApplications({ args -> args.first(250) }) {
            // Discount applications are selected through fragmentForDiscountApplication, which
            // uses one type condition per concrete application type.
            it.edges { edges ->
                edges.node { node ->
                    node.fragmentForDiscountApplication()
                }
            }
        }
        .shippingDiscountAllocations { allocation ->
            allocation.fragmentForDiscountAllocation()
        }
        .appliedGiftCards {
            // Each gift card amount (balance, amount used, presentment amount used) gets both
            // amount and currency code through fragmentForMoney.
            it.balance {
                it.fragmentForMoney()
            }
                .amountUsed {
                    it.fragmentForMoney()
                }
                .presentmentAmountUsed {
                    it.fragmentForMoney()
                }
                .lastCharacters()
        }
        .shippingAddress { it.fragmentForAddress() }
        .shippingLine { it.fragmentForShippingRate() }
        .note()
        .lineItems({ args -> args.first(250) }) { items ->
            items.edges { edges ->
                edges.cursor().node { node ->
                    node.fragmentForLineItem()
                }
            }
        }
        .webUrl()
        .currencyCode()
        .subtotalPrice { money ->
            money.fragmentForMoney()
        }
        .lineItemsSubtotalPrice { money ->
            money.fragmentForMoney()
        }
        .totalTax { money ->
            money.fragmentForMoney()
        }
        .totalPrice { money ->
            money.fragmentForMoney()
        }
        .paymentDue { money ->
            money.fragmentForMoney()
        }
        .availableShippingRates { rates ->
            rates.ready().shippingRates { rate ->
                rate.fragmentForShippingRate()
            }
        }
        .totalDuties { money ->
            money.fragmentForMoney()
        }
        .ready().buyerIdentity { it.countryCode() }
}

/**
 * Used both for the chosen shipping line and for every available shipping rate, so both come back
 * in the same shape.
 */
fun ShippingRateQuery.fragmentForShippingRate(): ShippingRateQuery {
    return this.handle()
        .title()
        .price { money -> money.fragmentForMoney() }
}

/**
 * The variant part reuses fragmentForProductVariant. That fragment can itself add product tags and
 * selling-plan prices, depending on store and subscription flags read at build time.
 */
fun CheckoutLineItemQuery.fragmentForLineItem(): CheckoutLineItemQuery {
    return this.variant { variant ->
        variant.fragmentForProductVariant()
            .product { product ->
                // Requests the product without adding any fields.
            }
    }
        .title()
        .quantity()
        .discountAllocations { allocation ->
            allocation.fragmentForDiscountAllocation()
        }
        .customAttributes { attribute ->
            attribute.key().value()
        }
}

/**
 * Each on… block applies only when the application has that concrete type. Only code applications
 * return a code, and manual applications return just a title.
 */
fun DiscountApplicationQuery.fragmentForDiscountApplication(): DiscountApplicationQuery {
    return this.onDiscountCodeApplication {
        it.applicable()
            .code()
            .targetType()
    }
        .onManualDiscountApplication {
            it.title()
        }
        .onScriptDiscountApplication {
            it.title()
                .targetType()
                .targetSelection()
        }
        .onAutomaticDiscountApplication {
            it.title()
                .targetType()
                .targetSelection()
        }
}

/**
 * Each allocated amount carries its own discount application, so an amount can be traced to the
 * discount that produced it. Line items and checkout shipping allocations share this shape.
 */
fun DiscountAllocationQuery.fragmentForDiscountAllocation(): DiscountAllocationQuery {
    return this.allocatedAmount { money ->
        money.fragmentForMoney()
    }
        .discountApplication { application ->
            application.fragmentForDiscountApplication()
        }
}

/**
 * The payment embeds the full checkout fragment, so a payment response holds the same checkout
 * data as a checkout query.
 */
fun PaymentQuery.fragmentForPayment(): PaymentQuery {
    return this.idempotencyKey()
        .ready()
        .test()
        .nextActionUrl()
        .amount { money ->
            money.fragmentForMoney()
        }
        .transaction {
            it.statusV2().kind()
        }
        .checkout { checkout ->
            checkout.fragmentForCheckout()
        }
        .creditCard { card ->
            card.fragmentForCreditCard()
        }
        .errorMessage()
}

/**
 * Only partial and masked card digits are selected, never a full number.
 */
fun CreditCardQuery.fragmentForCreditCard(): CreditCardQuery {
    return this.firstDigits()
        .lastDigits()
        .maskedNumber()
        .brand()
        .firstName()
        .lastName()
        .expiryMonth()
        .expiryYear()
}

/**
 * hasNextPage and each edge's cursor let a caller fetch the next page with an after cursor, as
 * fragmentForCollectionAndProducts does.
 */
fun ProductConnectionQuery.fragmentForProductConnection(
    requiredMetafields: List<Metafield>? = null,
    includePriceRanges: Boolean = false
): ProductConnectionQuery {
    return this.pageInfo {
        it.hasNextPage()
    }
        .edges { edges ->
            edges.cursor().node { node ->
                node.fragmentForProduct(requiredMetafields).apply {
                    // apply returns the product node itself, so the price ranges are added to the
                    // same node builder when requested.
                    if (includePriceRanges) {
                        fragmentForProductPriceRanges()
                    }
                }
            }
        }
}

fun ProductQuery.fragmentForProduct(requiredMetafields: List<Metafield>? = null): ProductQuery {
    // The flag is read each time this fragment is built. When it is true, products also carry up
    // to 100 collection handles.
    return if (PromoEngineRepository.queryCollectionsWithProducts) {
        this.fragmentForStandardProductWithCollections(requiredMetafields)
    } else {
        this.fragmentForStandardProduct(requiredMetafields)
    }
}

/**
 * Variants are capped at 250. Images are capped at themeOptions.maximumProductImages, or 100 when
 * themeOptions or that value is null.
 */
fun ProductQuery.fragmentForStandardProduct(requiredMetafields: List<Metafield>? = null): ProductQuery {
    return this.title()
        .handle()
        .tags()
        .vendor()
        .productType()
        .availableForSale()
        .onlineStoreUrl()
        .options {
            it.fragmentForProductOption()
        }
        .descriptionHtml()
        .variants({ args -> args.first(250) }) { variant ->
            variant.fragmentForStandardVariant()
        }
        .images({ args ->
            args.first(BelvirexConfiguration.themeOptions?.maximumProductImages ?: 100)
        }) { it.fragmentForStandardProductImage() }
        .apply {
            // Example: with this store flag set and requiredMetafields = [A], the list is the four
            // sister-product metafields followed by A. With the flag unset and null input, the
            // list is empty, but global product metafields are still added downstream.
            val metafields = if (ShopifyStoreRepository.isDressBarn) {
                listOf(
                    Metafield.SisterProductSizeMetafield,
                    Metafield.SisterProductPlusMetafield,
                    Metafield.SisterProductMissesMetafield,
                    Metafield.SisterProductPetiteMetafield
                ) + (requiredMetafields ?: emptyList())
            } else {
                requiredMetafields ?: emptyList()
            }
            this.fragmentForProductMetafield(metafields)
        }
}

/**
 * Adds only media, limited to the first 20, and is meant to be combined with another product
 * fragment.
 */
fun ProductQuery.fragmentForExtendedProduct(): ProductQuery {
    return this.media({ args -> args.first(20) }) { media ->
        media.fragmentForMedia()
    }
}

/**
 * The standard product fragment plus the handles of up to 100 collections the product belongs to.
 */
fun ProductQuery.fragmentForStandardProductWithCollections(requiredMetafields: List<Metafield>? = null): ProductQuery {
    return this.fragmentForStandardProduct(requiredMetafields)
        .collections({ args -> args.first(100) }) { collection ->
            collection.edges { collections ->
                collections.node { node ->
                    node.handle()
                }
            }
        }
}

/**
 * Each option returns its name and its list of values.
 */
fun ProductOptionQuery.fragmentForProductOption(): ProductOptionQuery {
    return this.name()
        .values()
}

// Always include the global product metafields.
fun ProductQuery.fragmentForProductMetafield(requiredMetafields: List<Metafield>?): ProductQuery {
    // Each metafield call is reassigned so the next alias is chained onto the builder it returned.
    var returnedQuery: ProductQuery = this
    // toMutableList creates a new list, so adding the globals never changes the caller's list. The
    // order is required metafields first, then global ones.
    val totalMetafieldOptions: MutableList<Metafield> = requiredMetafields?.toMutableList() ?: mutableListOf()
    totalMetafieldOptions.addAll(MetafieldRepository.globalProductMetafields)
    if (totalMetafieldOptions.isNotEmpty()) {
        for (metafield in totalMetafieldOptions) {
            // The alias becomes the response key for this metafield, so every entry needs its own
            // alias to be read back separately.
            returnedQuery = returnedQuery.withAlias(metafield.alias).metafield(
                metafield.key,
                { args -> args.namespace(metafield.namespace) },
                { field -> field.key().value() }
            )
        }
    }
    return returnedQuery
}

// To include max, min value of both price and compare at price ranges
fun ProductQuery.fragmentForProductPriceRanges(): ProductQuery {
    return this.apply {
        // Both the compare-at range and the regular price range are requested together, and only
        // when the price-range setting resolves to true. A missing part of the settings chain
        // counts as not enabled.
        if (BelvirexConfiguration.settings?.settingConfig?.shopify?.priceRanges?.enabled.orFalse()) {
            this.compareAtPriceRange { product ->
                product.fragmentForProductPriceRangeQuery()
            }
            this.priceRange { product ->
                product.fragmentForProductPriceRangeQuery()
            }
        }
    }
}

/**
 * Selects amounts only, without currency codes, unlike fragmentForMoney.
 */
fun ProductPriceRangeQuery.fragmentForProductPriceRangeQuery(): ProductPriceRangeQuery {
    return this
        .minVariantPrice { money ->
            money.amount()
        }
        .maxVariantPrice { money ->
            money.amount()
        }
}

/**
 * Up to 10 selling plan groups, each with up to 10 plans through fragmentForSellingPlanGroup, so
 * at most 100 plans per product.
 */
fun ProductQuery.fragmentForProductWithSellingPlan(): ProductQuery {
    return this.images({ args ->
        args.first(BelvirexConfiguration.themeOptions?.maximumProductImages ?: 100)
    }) { it.fragmentForStandardProductImage() }
        .requiresSellingPlan()
        .sellingPlanGroups({ args ->
            args?.first(10)
        }) {
            it.fragmentForStandardSellingPlanGroups()
        }
}

/**
 * For up to 250 allocations, selects the plan's details and adjustment rules, plus the resulting
 * prices for this variant, with amounts only.
 */
fun ProductVariantQuery.fragmentForProductVariantWithSellingPlan(): ProductVariantQuery {
    return this.sellingPlanAllocations({ args -> args.first(250) }) { connection ->
        connection.edges { edge ->
            edge.node { node ->
                node.sellingPlan {
                    it.id()
                        .name()
                        .description()
                        .recurringDeliveries()
                        .options { option ->
                            option.value().name()
                        }
                        .priceAdjustments { adjustment ->
                            adjustment.fragmentForPriceAdjustment()
                        }
                }
                // These are the computed prices for this variant under the plan, separate from the
                // plan's own adjustment rules selected above.
                node.priceAdjustments { adjustment ->
                    adjustment.price { money ->
                        money.amount()
                    }
                        .compareAtPrice { money ->
                            money.amount()
                        }
                        .perDeliveryPrice { money ->
                            money.amount()
                        }
                        .unitPrice { money ->
                            money.amount()
                        }
                }
            }
        }
    }
}

/**
 * Each group node is expanded by fragmentForSellingPlanGroup.
 */
fun SellingPlanGroupConnectionQuery.fragmentForStandardSellingPlanGroups(): SellingPlanGroupConnectionQuery {
    return this.edges { edges ->
        edges.node {
            it.fragmentForSellingPlanGroup()
        }
    }
}

/**
 * Plans per group are capped at 10.
 */
fun SellingPlanGroupQuery.fragmentForSellingPlanGroup(): SellingPlanGroupQuery {
    return this.sellingPlans({ args ->
        args.first(10)
    }) { plans ->
        plans.edges { edges ->
            edges.node { node ->
                node.fragmentForSellingPlan()
            }
        }
    }
}

fun SellingPlanQuery.fragmentForSellingPlan(): SellingPlanQuery {
    return this.id()
        .name()
        .priceAdjustments { adjustment ->
            adjustment.fragmentForPriceAdjustment()
        }
}

/**
 * Pairs the order count with the adjustment value so both parts of a plan's price rule are read
 * together.
 */
fun SellingPlanPriceAdjustmentQuery.fragmentForPriceAdjustment(): SellingPlanPriceAdjustmentQuery {
    return this.orderCount()
        .adjustmentValue { value ->
            value.fragmentForPriceAdjustmentValue()
        }
}

/**
 * The adjustment value is a union. A fixed amount off and a fixed price return money amounts with
 * currency, and a percentage returns the percentage number.
 */
fun SellingPlanPriceAdjustmentValueQuery.fragmentForPriceAdjustmentValue(): SellingPlanPriceAdjustmentValueQuery {
    return this.onSellingPlanFixedAmountPriceAdjustment { value ->
        value.adjustmentAmount { money ->
            money.amount().currencyCode()
        }
    }
        .onSellingPlanFixedPriceAdjustment { value ->
            value.price { money ->
                money.amount().currencyCode()
            }
        }
        .onSellingPlanPercentagePriceAdjustment { value ->
            value.adjustmentPercentage()
        }
}

/**
 * hasNextPage and the cursors allow images beyond the first page to be fetched later.
 */
fun ImageConnectionQuery.fragmentForStandardProductImage(): ImageConnectionQuery {
    return this.pageInfo {
        it.hasNextPage()
    }
        .edges { edges ->
            edges.cursor().node { node ->
                node.fragmentForImage()
            }
        }
}

/**
 * Alt text and URL are the only image fields selected.
 */
fun ImageQuery.fragmentForImage(): ImageQuery {
    return this.altText()
        .url()
}

/**
 * Used for product variants in the standard product fragment, where it is capped at the first 250.
 */
fun ProductVariantConnectionQuery.fragmentForStandardVariant(): ProductVariantConnectionQuery {
    return this.pageInfo {
        it.hasNextPage()
    }
        .edges { edges ->
            edges.cursor().node { node ->
                node.fragmentForProductVariant()
            }
        }
}

/**
 * Unlike fragmentForProductVariant, this fragment selects the parent product through
 * fragmentForProduct, so the variant brings its product's metafields and, when enabled, its
 * collections.
 */
fun ProductVariantQuery.fragmentForStandardProductVariant(requiredMetafields: List<Metafield>? = null): ProductVariantQuery {
    return this.selectedOptions {
        it.fragmentForSelectedOption()
    }
        .product {
            it.fragmentForProduct(requiredMetafields)
        }
        .title()
        .availableForSale()
        .image {
            it.fragmentForImage()
        }
        .fragmentForPrices()
        .sku()
        .optionalFragmentForProductTags()
        .fragmentForProductVariantMetafields()
}

/**
 * Selling-plan allocation prices are added only when the subscription data source reports enabled
 * at build time.
 */
fun ProductVariantQuery.fragmentForProductVariant(): ProductVariantQuery {
    return this.title()
        .availableForSale()
        .fragmentForPrices()
        .selectedOptions {
            it.fragmentForSelectedOption()
        }
        .image {
            it.fragmentForImage()
        }
        .sku()
        .fragmentForProductVariantMetafields()
        .optionalFragmentForProductTags()
        .apply {
            if (ShopifySubscriptionProductsDataSource.isEnabled()) {
                fragmentForSellingPlanAdjustmentPrice()
            }
        }
}

// Includes the custom block variant metafields and the compare-at price metafield, without duplicate aliases.
fun ProductVariantQuery.fragmentForProductVariantMetafields(): ProductVariantQuery {
    var returnedQuery: ProductVariantQuery = this
    // The compare-at metafield may be null, and filterNotNull drops it. distinctBy keeps the first
    // entry for each alias. Example: custom block x (alias "a") and y (alias "b") plus a
    // compare-at metafield with alias "a" gives x and y only.
    val metafields = (MetafieldRepository.customBlockProductVariantMetafields + MetafieldRepository.priceCompareAtMetafield)
        .filterNotNull()
        .distinctBy { it.alias }
    if (metafields.isNotEmpty()) {
        for (metafield in metafields) {
            // Only value is selected here, not key, unlike the product metafield fragment.
            returnedQuery = returnedQuery.withAlias(metafield.alias).metafield(
                metafield.key,
                { args -> args.namespace(metafield.namespace) },
                { field -> field.value() }
            )
        }
    }
    return returnedQuery
}

fun SelectedOptionQuery.fragmentForSelectedOption(): SelectedOptionQuery {
    return this.name()
        .value()
}

/**
 * A lighter form of fragmentForProductVariantWithSellingPlan: up to 10 allocations, each with only
 * the plan id and the adjusted price with currency.
 */
fun ProductVariantQuery.fragmentForSellingPlanAdjustmentPrice(): ProductVariantQuery {
    return this.sellingPlanAllocations({ args ->
        args.first(10)
    }) { plans ->
        plans.edges { edges ->
            edges.node { allocation ->
                allocation.sellingPlan {
                    it.id()
                }
                allocation.priceAdjustments { adjustments ->
                    adjustments.price { price -> price.fragmentForMoney() }
                }
            }
        }
    }
}

/**
 * field, message and code are selected so an error can be tied to an input field and a code.
 */
fun CheckoutUserErrorQuery.fragmentForError(): CheckoutUserErrorQuery {
    return this.field()
        .message()
        .code()
}

fun CustomerUserErrorQuery.fragmentForCustomerUserError(): CustomerUserErrorQuery {
    return this.field()
        .message()
        .code()
}

/**
 * Minimal customer fields. fragmentForCustomer builds on top of them.
 */
fun CustomerQuery.fragmentToCreateCustomer(): CustomerQuery {
    return this.id()
        .email()
        .firstName()
        .lastName()
}

// Always include the global customer metafields.
fun CustomerQuery.fragmentForCustomer(includeTags: Boolean): CustomerQuery {
    // Tags are added only when includeTags is true. Each global customer metafield returns
    // namespace, key and value.
    return this.fragmentToCreateCustomer()
        .displayName()
        .phone()
        .tags(includeTags)
        .defaultAddress { address -> address.fragmentForAddress() }
        .apply {
            // The builder returned by metafield is not kept here. Each call is made on the
            // receiver held by apply.
            for (metafield in MetafieldRepository.globalCustomerMetafields) {
                this.withAlias(metafield.alias).metafield(
                    metafield.key,
                    { args -> args.namespace(metafield.namespace) },
                    { field ->
                        field.namespace().key().value()
                    }
                )
            }
        }

}

/**
 * When include is false, the receiver is returned unchanged and no tags field is added.
 */
fun CustomerQuery.tags(include: Boolean): CustomerQuery {
    return if (include) {
        this.tags()
    } else {
        this
    }
}

/**
 * Selects the token together with its expiry time.
 */
fun CustomerAccessTokenQuery.fragmentForToken(): CustomerAccessTokenQuery {
    return this.accessToken()
        .expiresAt()
}

fun CollectionQuery.fragmentForCollectionAndProducts(
    productLimit: Int = 3,
    requiredMetafields: List<Metafield>? = null,
    cursor: String? = null
): CollectionQuery {
    // By default, up to 3 products. Passing a cursor from a previous page's edge continues after
    // that product. Price ranges are always asked for, which still depends on the price-range
    // setting.
    return this.fragmentForCollectionOnly()
        .products({ args ->
            args.first(productLimit)
            args.after(cursor)
        }) { products ->
            products.fragmentForProductConnection(requiredMetafields, true)
        }
}

// Always include the global collection metafields.
fun CollectionQuery.fragmentForCollectionOnly(metafields: List<Metafield>? = null): CollectionQuery {
    // fragmentForCollectionAndProducts passes no extra metafields, so only the global ones are
    // added there.
    return this.title()
        .handle()
        .fragmentForCollectionMetafields(metafields)
}

// Always include the global collection metafields.
fun CollectionQuery.fragmentForCollectionMetafields(metafields: List<Metafield>? = null): CollectionQuery {
    // The order is global collection metafields first, then the caller's, the reverse of the
    // product metafield fragment. The value returned for each selects key, value and namespace.
    val totalMetafieldOptions = MetafieldRepository.globalCollectionMetafields + (metafields ?: emptyList())
    var returnedQuery: CollectionQuery = this
    if (totalMetafieldOptions.isNotEmpty()) {
        for (metafield in totalMetafieldOptions) {
            returnedQuery = returnedQuery.withAlias(metafield.alias).metafield(
                metafield.key,
                { args -> args.namespace(metafield.namespace) },
                { field -> field.key().value().namespace() }
            )
        }
    }
    return returnedQuery
}

fun CollectionQuery.fragmentForCollectionWithFirstProductImage(): CollectionQuery {
    // Only the first product and that product's first image URL are selected.
    return this.fragmentForCollectionOnly()
        .products({ args ->
            args.first(1)
        }) { products ->
            products.edges { edges ->
                edges.node { node ->
                    node.images({ args -> args.first(1) }) { images ->
                        images.edges { edges -> edges.node { it.url() } }
                    }
                }
            }
        }
}

fun ShopQuery.fragmentForShop(): ShopQuery {
    // Selects the shop name, the primary domain URL and the countries the shop ships to.
    return this.name()
        .primaryDomain { it.url() }
        .shipsToCountries()
}

// Includes the custom block shop metafields.
fun ShopQuery.fragmentForMetafield(): ShopQuery {
    var returnedQuery: ShopQuery = this
    // Only the custom block shop metafields are used, with value alone per alias.
    val metafields = MetafieldRepository.customBlockShopMetafields
    if (metafields.isNotEmpty()) {
        for (metafield in metafields) {
            returnedQuery = returnedQuery.withAlias(metafield.alias)
                .metafield(
                    metafield.key,
                    { args -> args.namespace(metafield.namespace) },
                    { it.value() }
                )
        }
    }
    return returnedQuery
}

fun CountryQuery.fragmentForCountry(): CountryQuery {
    return this.isoCode()
        .availableLanguages { it.fragmentForLanguage() }
        .currency { it.apply {
            it.isoCode()
            it.symbol()
        }}
}

fun LanguageQuery.fragmentForLanguage(): LanguageQuery {
    // Each available language contributes only its ISO code.
    return this.isoCode()
}

fun OrderQuery.fragmentForOrder(): OrderQuery {
    // Order line items are capped at 10, with titles only.
    return this.statusUrl()
        .processedAt()
        .totalPrice {
            it.fragmentForMoney()
        }
        .lineItems({
            it.first(10)
        }) {
            it.edges { edges ->
                edges.node { node ->
                    node.title()
                }
            }
        }
}

fun MailingAddressQuery.fragmentForAddress(): MailingAddressQuery {
    // The same address shape is used for checkout shipping addresses and customer default
    // addresses.
    return this.firstName()
        .lastName()
        .phone()
        .address1()
        .address2()
        .city()
        .country()
        .countryCodeV2()
        .province()
        .provinceCode()
        .zip()
}

fun MoneyV2Query.fragmentForMoney(): MoneyV2Query {
    // Amount with currency code is the standard money shape used throughout these fragments.
    return this.amount()
        .currencyCode()
}

/**
 * Both price and compare-at price use fragmentForMoney.
 */
fun ProductVariantQuery.fragmentForPrices(): ProductVariantQuery {
    return this.price {
        it.fragmentForMoney()
    }
        .compareAtPrice {
            it.fragmentForMoney()
        }
}

/**
 * Returns Unit, so it can only be the last call inside a builder lambda, as in
 * fragmentForExtendedProduct. Hosted videos return their sources, and external videos return their
 * origin URL.
 */
fun MediaConnectionQuery.fragmentForMedia() {
    this.pageInfo {
        it.hasNextPage()
    }
        .edges { edges ->
            edges.node { node ->
                node.onVideo { onVideo ->
                    onVideo.sources { source ->
                        source.mimeType()
                        // Each source field is a separate statement on the same source builder, so
                        // all four are selected.
                        source.url()
                        source.height()
                        source.width()
                    }
                }.onExternalVideo { video ->
                    video.originUrl()
                }
            }
        }
}

fun ProductVariantQuery.optionalFragmentForProductTags(): ProductVariantQuery {
    // The store flag is read at build time. When it is set, the variant's product returns its
    // tags.
    return if (ShopifyStoreRepository.isCultureKings) {
        this.product { product ->
            product.tags()
        }
    } else {
        this
    }
}
