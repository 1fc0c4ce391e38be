/*
 * Provides ShopifyStoreRepositoryInterface. Its get() calls providesShopifyStoreRepository, which
 * obtains the repository from the Shopify companion module and throws NullPointerException rather
 * than return null.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory implements Factory<ShopifyStoreRepositoryInterface> {
  @Override
  public ShopifyStoreRepositoryInterface get() {
    return providesShopifyStoreRepository();
  }

  public static ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Usable as a plain static call without a factory; the module method runs anew on every call.
   */
  public static ShopifyStoreRepositoryInterface providesShopifyStoreRepository() {
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesShopifyStoreRepository());
  }

  private static final class InstanceHolder {
    private static final ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory INSTANCE = new ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory();
  }
}
