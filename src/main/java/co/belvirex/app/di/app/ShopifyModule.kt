/*
 * Binds the Shopify-side interfaces to their implementations: the products and variants data
 * sources, the raw id helper, the store repository and the Shopify helper. Each provider hands
 * back an existing reference without constructing anything, so every consumer of an interface
 * shares the one object behind it. None of the providers takes parameters and the module has no
 * includes, so these bindings need nothing else from the graph.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import dagger.Module
import dagger.Provides

@Module
interface ShopifyModule {

    companion object {
        @Provides
        fun providesProductsDataSource(): ProductsDataSourceInterface {
            return ShopifyProductsDataSource
        }

        @Provides
        fun providesShopifyVariantsDataSource(): VariantsDataSourceInterface {
            return ShopifyVariantsDataSource
        }

        @Provides
        fun providesRawIdHelper(): RawIdHelperInterface {
            return RawIdHelper
        }

        @Provides
        fun providesShopifyStoreRepository(): ShopifyStoreRepositoryInterface {
            return ShopifyStoreRepository
        }

        @Provides
        fun providesShopifyHelper(): ShopifyHelperInterface {
            return ShopifyHelper
        }
    }
}
