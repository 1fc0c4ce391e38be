/*
 * Provides ProductsDataSourceInterface from the Shopify module's companion. Its get() passes
 * straight through to providesProductsDataSource, whose null check turns a missing data source
 * into a NullPointerException.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopifyModule_Companion_ProvidesProductsDataSourceFactory implements Factory<ProductsDataSourceInterface> {
  @Override
  public ProductsDataSourceInterface get() {
    return providesProductsDataSource();
  }

  public static ShopifyModule_Companion_ProvidesProductsDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Takes no arguments, so each call depends only on what the module method returns; no result is
   * cached here.
   */
  public static ProductsDataSourceInterface providesProductsDataSource() {
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesProductsDataSource());
  }

  private static final class InstanceHolder {
    private static final ShopifyModule_Companion_ProvidesProductsDataSourceFactory INSTANCE = new ShopifyModule_Companion_ProvidesProductsDataSourceFactory();
  }
}
