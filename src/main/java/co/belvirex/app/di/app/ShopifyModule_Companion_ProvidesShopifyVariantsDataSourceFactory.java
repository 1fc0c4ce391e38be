/*
 * Supplies VariantsDataSourceInterface through the method named providesShopifyVariantsDataSource.
 * It delegates get() to the Shopify companion module and rejects a null return with
 * NullPointerException.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory implements Factory<VariantsDataSourceInterface> {
  @Override
  public VariantsDataSourceInterface get() {
    return providesShopifyVariantsDataSource();
  }

  public static ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VariantsDataSourceInterface providesShopifyVariantsDataSource() {
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesShopifyVariantsDataSource());
  }

  /**
   * Holds the lone factory instance, created when create() first touches this class; the JVM
   * initializes it exactly once.
   */
  private static final class InstanceHolder {
    private static final ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory INSTANCE = new ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory();
  }
}
