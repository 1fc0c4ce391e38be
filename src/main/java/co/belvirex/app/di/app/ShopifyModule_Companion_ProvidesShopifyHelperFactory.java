/*
 * Hands out ShopifyHelperInterface for injection: the stateless factory delegates to the Shopify
 * companion module and null-checks what comes back.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopifyModule_Companion_ProvidesShopifyHelperFactory implements Factory<ShopifyHelperInterface> {
  @Override
  public ShopifyHelperInterface get() {
    return providesShopifyHelper();
  }

  /**
   * Always returns the same object, built lazily by the holder class when first read.
   */
  public static ShopifyModule_Companion_ProvidesShopifyHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShopifyHelperInterface providesShopifyHelper() {
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesShopifyHelper());
  }

  private static final class InstanceHolder {
    private static final ShopifyModule_Companion_ProvidesShopifyHelperFactory INSTANCE = new ShopifyModule_Companion_ProvidesShopifyHelperFactory();
  }
}
