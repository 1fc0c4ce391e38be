/*
 * Supplies ShowGatedLoginDialogUseCase instances that need three inputs: a resource repository, a
 * store repository and a set of theme colors. The three providers are stored at construction and
 * left untouched until get(), which resolves them and passes the results to newInstance. create
 * mirrors the constructor, and newInstance is the single place that calls the use case
 * constructor. A change to that constructor's parameter list must therefore be carried into
 * newInstance, get() and create together.
 */
package co.belvirex.app.utils.usecases;

import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface;
import co.belvirex.commonui.extensions.themes.ThemeV2Colors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowGatedLoginDialogUseCase_Factory implements Factory<ShowGatedLoginDialogUseCase> {
  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  private final Provider<ShopifyStoreRepositoryInterface> shopifyStoreRepositoryInterfaceProvider;

  private final Provider<ThemeV2Colors> themeV2ColorsProvider;

  public ShowGatedLoginDialogUseCase_Factory(
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<ShopifyStoreRepositoryInterface> shopifyStoreRepositoryInterfaceProvider,
      Provider<ThemeV2Colors> themeV2ColorsProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.shopifyStoreRepositoryInterfaceProvider = shopifyStoreRepositoryInterfaceProvider;
    this.themeV2ColorsProvider = themeV2ColorsProvider;
  }

  @Override
  public ShowGatedLoginDialogUseCase get() {
    // Resolution order is resource repository, then store repository, then theme colors, following
    // Java's left-to-right argument evaluation.
    return newInstance(resourceRepositoryProvider.get(), shopifyStoreRepositoryInterfaceProvider.get(), themeV2ColorsProvider.get());
  }

  public static ShowGatedLoginDialogUseCase_Factory create(
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<ShopifyStoreRepositoryInterface> shopifyStoreRepositoryInterfaceProvider,
      Provider<ThemeV2Colors> themeV2ColorsProvider) {
    return new ShowGatedLoginDialogUseCase_Factory(resourceRepositoryProvider, shopifyStoreRepositoryInterfaceProvider, themeV2ColorsProvider);
  }

  public static ShowGatedLoginDialogUseCase newInstance(
      ResourceRepositoryInterface resourceRepository,
      ShopifyStoreRepositoryInterface shopifyStoreRepositoryInterface, ThemeV2Colors themeV2Colors) {
    return new ShowGatedLoginDialogUseCase(resourceRepository, shopifyStoreRepositoryInterface, themeV2Colors);
  }
}
