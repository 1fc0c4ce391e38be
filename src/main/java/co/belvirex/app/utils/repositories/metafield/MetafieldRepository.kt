/*
 * Builds the metafield descriptors the app requests for products, variants, collections, customers
 * and shops, reading them fresh from the global BelvirexConfiguration settings and theme options
 * on every property read. Most lists come from getSettingConfigMetafields, which filters the
 * configured Shopify metafields by owner type and context. The global* properties then combine
 * those lists with single special metafields, which exist only when their configuration is
 * present. The only stored state is the lazily created countdown timer helper, so other results
 * follow configuration changes between reads.
 */
package co.belvirex.app.utils.repositories.metafield

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelperInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.models.Metafield
import co.belvirex.commondomain.settings.enums.MetafieldContext
import co.belvirex.commondomain.settings.enums.MetafieldOwner
import co.belvirex.utilities.extensions.kotlin.generics.safeLet

object MetafieldRepository : MetafieldRepositoryInterface {
    /**
     * Created on first access by the closure object passed to lazy; only countdownTimerMetafield
     * reads it.
     */
    private val pdpCountdownTimerHelper: PDPCountdownTimerHelperInterface by lazy(
        MetafieldRepositoryPdpCountdownTimerHelperClosure2
    )

    override val globalProductMetafields: List<Metafield>
        get() {
            // Result order is custom title, countdown timer, product custom-block metafields, then
            // related products; absent single metafields are skipped rather than added as null.
            val metafields = mutableListOf<Metafield>()

            customProductTitleMetafield?.let {
                metafields.add(it)
            }

            countdownTimerMetafield?.let {
                metafields.add(it)
            }

            metafields.addAll(customBlockProductMetafields)

            relatedProductsMetafields?.let {
                metafields.add(it)
            }

            return metafields
        }

    override val customProductTitleMetafield: Metafield.CustomTitleMetafield?
        get() = BelvirexConfiguration.themeOptions?.customProductTitle?.metafieldKey.safeLet(
            BelvirexConfiguration.themeOptions?.customProductTitle?.metafieldNamespace
        ) { key, namespace ->
            Metafield.CustomTitleMetafield(namespace, key)
        }

    override val customBlockProductMetafields: List<Metafield>
        get() = getSettingConfigMetafields(MetafieldOwner.Product, MetafieldContext.CustomBlock)

    override val customBlockProductVariantMetafields: List<Metafield>
        get() = getSettingConfigMetafields(MetafieldOwner.ProductVariant, MetafieldContext.CustomBlock)

    override val flashSaleProductMetafields: Map<String, Metafield>
        get() = getSettingConfigMetafields(MetafieldOwner.Product, MetafieldContext.CustomBlock)
            .filter {
                // Keeps only product custom-block entries in namespace "zul" with one of the two
                // flash sale date keys, keyed by key; if the same key is configured twice,
                // associateBy keeps the last one.
                it.namespace == "zul" && (it.key == "flashSaleStartDate" || it.key == "flashSaleEndDate")
            }.associateBy { it.key }

    override val priceCompareAtMetafield: Metafield.ContextualMetafield?
        get() = getSettingConfigMetafields(MetafieldOwner.ProductVariant, MetafieldContext.MSRPOverstock).firstOrNull()

    override val relatedProductsMetafields: Metafield.RelatedProductsMetafield?
        get() = BelvirexConfiguration.themeOptions?.relatedProductsConfig?.let {
            Metafield.RelatedProductsMetafield(
                namespace = it.searchQuery?.namespace ?: "",
                key = it.searchQuery?.key ?: ""
            )
        }

    override val globalCollectionMetafields: List<Metafield>
        get() = mutableListOf<Metafield>().apply {

            imageTagVariantMetafield?.let {
                add(it)
            }

            lowestCostVariantMetafield?.let {
                add(it)
            }

            addAll(customBlockCollectionMetafields)
        }

    override val customBlockCollectionMetafields: List<Metafield>
        get() = getSettingConfigMetafields(MetafieldOwner.Collection, MetafieldContext.CustomBlock)

    override val imageTagVariantMetafield: Metafield.ImageTagVariantMetafield?
        get() = BelvirexConfiguration.settings?.settingConfig?.shopify?.dynamicProductSettings?.imageTagVariant?.let { variantMetafieldHandle ->
            if (variantMetafieldHandle.enabled) {
                variantMetafieldHandle.namespace.safeLet(
                    variantMetafieldHandle.key
                ) { namespace, key ->
                    Metafield.ImageTagVariantMetafield(
                        namespace,
                        key
                    )
                }
            } else {
                null
            }
        }

    override val lowestCostVariantMetafield: Metafield?
        get() = BelvirexConfiguration.settings?.settingConfig?.shopify?.dynamicProductSettings?.lowestCostVariant?.let { variantMetafieldHandle ->
            if (variantMetafieldHandle.enabled) {
                variantMetafieldHandle.namespace.safeLet(
                    variantMetafieldHandle.key
                ) { namespace, key ->
                    Metafield.LowestCostVariantMetafield(
                        namespace,
                        key
                    )
                }
            } else {
                null
            }
        }

    override val globalCustomerMetafields: List<Metafield>
        get() = mutableListOf<Metafield>().apply {
            dataOptOutMetafield?.let {
                add(it)
            }
            addAll(customBlockCustomerMetafields)
        }

    /**
     * This property will return a single metafield
     */
    override val dataOptOutMetafield: Metafield.DataOptOutMetafield?
        get() {
            // Each customer metafield with the DataOptOut context maps to a DataOptOutMetafield
            // built from the first field of its json DataOptOut schema, or to null without one;
            // firstOrNull then returns the first mapped entry, which is null when that entry had
            // no such field.
            return BelvirexConfiguration.settings?.settingConfig?.shopify?.metafields?.filter { metafield ->
                metafield.type == MetafieldOwner.Customer && metafield.contexts?.any { it == MetafieldContext.DataOptOut } == true
            }?.map { metafield ->
                val field =
                    metafield.contextsSchemas?.find { it.context == MetafieldContext.DataOptOut && it.type == "json" }?.fields?.firstOrNull()
                if (field != null) {
                    Metafield.DataOptOutMetafield(
                        namespace = metafield.namespace ?: "",
                        key = metafield.key ?: "",
                        jsonFieldConfig = field
                    )
                } else null
            }?.firstOrNull()
        }

    override val customBlockCustomerMetafields: List<Metafield>
        get() = getSettingConfigMetafields(MetafieldOwner.Customer, MetafieldContext.CustomBlock)

    override val customBlockShopMetafields: List<Metafield>
        get() = getSettingConfigMetafields(MetafieldOwner.Shop, MetafieldContext.CustomBlock)

    override val beyondSearchCollectionMetafield: Metafield?
        get() {
            // Uses the first enabled BeyondSearchIntegration; its collection metafield counts only
            // if a collection custom-block metafield has the same namespace and key, and that
            // custom-block entry is what gets returned.
            val beyondSearchIntegration =
                IntegrationHelper.getIntegrationsFromSettings().find { it is BeyondSearchIntegration && it.enabled } as? BeyondSearchIntegration
            return beyondSearchIntegration?.collectionMetafield?.let {
                val collectionMetafields = customBlockCollectionMetafields

                it.namespace.safeLet(it.key) { namespace, key ->
                    collectionMetafields.find { metafield -> metafield.namespace == namespace && metafield.key == key }
                }
            }
        }

    private fun getSettingConfigMetafields(
        owner: MetafieldOwner,
        context: MetafieldContext
    ): List<Metafield.ContextualMetafield> {
        // One ContextualMetafield per configured metafield whose type equals owner and whose
        // contexts include context, tagged with that context; a null contexts list never matches,
        // missing namespace or key become empty strings, and missing settings yield an empty list.
        return BelvirexConfiguration.settings?.settingConfig?.shopify?.metafields?.filter { metafield ->
            metafield.type == owner && metafield.contexts?.any { it == context } == true
        }?.map { metafield ->
            Metafield.ContextualMetafield(
                namespace = metafield.namespace ?: "",
                key = metafield.key ?: "",
                context = context
            )
        } ?: emptyList()
    }

    /**
     * Delegates to the helper, which triggers its lazy creation on the first read.
     */
    private val countdownTimerMetafield
        get() = pdpCountdownTimerHelper.countdownTimerMetafield


}
