/*
 * Supplies WishlistActionsImpl objects to Dagger from four providers: customer identity use case,
 * wishlist repository, log helper and products data source. create() wraps the providers in a
 * factory. get() resolves each provider and hands the results to newInstance, which passes them to
 * the constructor in the same order.
 */
package co.belvirex.app.utils.customblock;

import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface;
import co.belvirex.commondomain.usecases.GetCustomerIdentityUseCase;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WishlistActionsImpl_Factory implements Factory<WishlistActionsImpl> {
  /**
   * Kept as providers rather than values, so nothing is resolved until get() runs.
   */
  private final Provider<GetCustomerIdentityUseCase> getCustomerIdentityUseCaseProvider;

  private final Provider<WishlistRepositoryInterface> wishlistRepositoryProvider;

  private final Provider<LogHelperInterface> logHelperInterfaceProvider;

  private final Provider<ProductsDataSourceInterface> productsDataSourceProvider;

  public WishlistActionsImpl_Factory(Provider<GetCustomerIdentityUseCase> getCustomerIdentityUseCaseProvider,
      Provider<WishlistRepositoryInterface> wishlistRepositoryProvider,
      Provider<LogHelperInterface> logHelperInterfaceProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider) {
    this.getCustomerIdentityUseCaseProvider = getCustomerIdentityUseCaseProvider;
    this.wishlistRepositoryProvider = wishlistRepositoryProvider;
    this.logHelperInterfaceProvider = logHelperInterfaceProvider;
    this.productsDataSourceProvider = productsDataSourceProvider;
  }

  @Override
  public WishlistActionsImpl get() {
    // All four providers are resolved in argument order on every call and nothing is cached here,
    // so whether dependencies are shared between instances depends on how each provider is scoped.
    return newInstance(getCustomerIdentityUseCaseProvider.get(), wishlistRepositoryProvider.get(), logHelperInterfaceProvider.get(), productsDataSourceProvider.get());
  }

  public static WishlistActionsImpl_Factory create(Provider<GetCustomerIdentityUseCase> getCustomerIdentityUseCaseProvider,
      Provider<WishlistRepositoryInterface> wishlistRepositoryProvider,
      Provider<LogHelperInterface> logHelperInterfaceProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider) {
    return new WishlistActionsImpl_Factory(getCustomerIdentityUseCaseProvider, wishlistRepositoryProvider, logHelperInterfaceProvider, productsDataSourceProvider);
  }

  /**
   * Usable when the dependencies are already in hand, without providers; get() also goes through
   * it, so construction lives in one place.
   */
  public static WishlistActionsImpl newInstance(GetCustomerIdentityUseCase getCustomerIdentityUseCase,
      WishlistRepositoryInterface wishlistRepository, LogHelperInterface logHelperInterface,
      ProductsDataSourceInterface productsDataSource) {
    return new WishlistActionsImpl(getCustomerIdentityUseCase, wishlistRepository, logHelperInterface, productsDataSource);
  }
}
