/*
 * Supplies ConvertLineItemToCartItemUseCase objects through Dagger's Factory interface from four
 * dependency providers. The constructor and create only store the providers and resolve nothing.
 * get() asks each provider for one value and passes the four results to newInstance, which runs
 * the use case constructor. Each get() builds a new use case, and the providers decide whether its
 * dependencies are new or shared.
 */
package co.belvirex.app.utils.usecases.checkout;

import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface;
import co.belvirex.app.utils.repositories.giftengine.GiftEngineRepository;
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface;
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConvertLineItemToCartItemUseCase_Factory implements Factory<ConvertLineItemToCartItemUseCase> {
  /**
   * The four providers are final and set once. None is null-checked, so a null provider only
   * fails, with a NullPointerException, on the first get().
   */
  private final Provider<VariantsDataSourceInterface> variantsDataSourceProvider;

  private final Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanOnCartItemUseCaseProvider;

  private final Provider<WishlistRepositoryInterface> wishlistRepositoryProvider;

  private final Provider<GiftEngineRepository> giftEngineRepositoryProvider;

  public ConvertLineItemToCartItemUseCase_Factory(
      Provider<VariantsDataSourceInterface> variantsDataSourceProvider,
      Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanOnCartItemUseCaseProvider,
      Provider<WishlistRepositoryInterface> wishlistRepositoryProvider,
      Provider<GiftEngineRepository> giftEngineRepositoryProvider) {
    this.variantsDataSourceProvider = variantsDataSourceProvider;
    this.setSellingPlanOnCartItemUseCaseProvider = setSellingPlanOnCartItemUseCaseProvider;
    this.wishlistRepositoryProvider = wishlistRepositoryProvider;
    this.giftEngineRepositoryProvider = giftEngineRepositoryProvider;
  }

  @Override
  public ConvertLineItemToCartItemUseCase get() {
    // Java evaluates arguments left to right, so the variants source is requested first and the
    // gift engine repository last. If a provider throws, the later ones are never asked and no use
    // case is built.
    return newInstance(variantsDataSourceProvider.get(), setSellingPlanOnCartItemUseCaseProvider.get(), wishlistRepositoryProvider.get(), giftEngineRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static ConvertLineItemToCartItemUseCase_Factory create(
      Provider<VariantsDataSourceInterface> variantsDataSourceProvider,
      Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanOnCartItemUseCaseProvider,
      Provider<WishlistRepositoryInterface> wishlistRepositoryProvider,
      Provider<GiftEngineRepository> giftEngineRepositoryProvider) {
    return new ConvertLineItemToCartItemUseCase_Factory(variantsDataSourceProvider, setSellingPlanOnCartItemUseCaseProvider, wishlistRepositoryProvider, giftEngineRepositoryProvider);
  }

  /**
   * Builds the use case straight from ready dependencies without any provider. The argument order
   * must stay in step with the use case constructor.
   */
  public static ConvertLineItemToCartItemUseCase newInstance(
      VariantsDataSourceInterface variantsDataSource,
      SetSellingPlanOnCartItemUseCase setSellingPlanOnCartItemUseCase,
      WishlistRepositoryInterface wishlistRepository, GiftEngineRepository giftEngineRepository) {
    return new ConvertLineItemToCartItemUseCase(variantsDataSource, setSellingPlanOnCartItemUseCase, wishlistRepository, giftEngineRepository);
  }
}
