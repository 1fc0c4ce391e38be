/*
 * Builds Storefront GraphQL queries that look up product variants through the nodes field; no
 * request is sent here. Both builders pass the IDs through
 * ShopifyHelper.trimInputArrayToShopLimit, wrap each one as an ID, and build the query inside
 * performQueryWithCountryContext.
 */
package co.belvirex.app.utils.dataSources.shopify.variants

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.subscription.ShopifySubscriptionProductsDataSource
import co.belvirex.app.utils.extensions.shopify.fragmentForProductVariantWithSellingPlan
import co.belvirex.app.utils.extensions.shopify.fragmentForStandardProductVariant
import co.belvirex.commondomain.models.Metafield

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

object VariantsQueries {

    fun queryForVariantsFromIds(variantsIds: List<String>, requiredMetafields: List<Metafield>? = null): Storefront.QueryRootQuery {
        // IDs that trimInputArrayToShopLimit leaves out are never requested.
        val trimmedVariantIds = ShopifyHelper.trimInputArrayToShopLimit(variantsIds).map { ID(it) }

        return ShopifyHelper.performQueryWithCountryContext { query ->
            query.nodes(trimmedVariantIds) { q ->
                q.onProductVariant { query ->
                    query.fragmentForStandardProductVariant(requiredMetafields)

                    // Selling-plan fields are added only if subscriptions are enabled when the
                    // query is built, so the same call can produce differently shaped queries.
                    if (ShopifySubscriptionProductsDataSource.isEnabled()) {
                        query.fragmentForProductVariantWithSellingPlan()
                    }
                }
            }
        }
    }

    fun queryForSellingPlansFromIds(variantsIds: List<String>): Storefront.QueryRootQuery {
        val trimmedVariantIds = ShopifyHelper.trimInputArrayToShopLimit(variantsIds).map { ID(it) }

        return ShopifyHelper.performQueryWithCountryContext { query ->
            query.nodes(trimmedVariantIds) { q ->
                q.id()
                // The id is selected for every node, while selling-plan fields are added for
                // variants without the subscription check used above.
                q.onProductVariant { query ->
                    query.fragmentForProductVariantWithSellingPlan()
                }
            }
        }
    }
}
