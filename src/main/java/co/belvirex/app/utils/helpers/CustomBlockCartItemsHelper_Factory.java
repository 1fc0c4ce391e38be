/*
 * Builds CustomBlockCartItemsHelper objects for Dagger from two providers, one for a variants data
 * source and one for a selling-plan use case. The factory keeps only those providers. Each get
 * call asks both providers for a value and passes the values, in that order, to the helper's
 * constructor through newInstance. newInstance can also be called directly with objects already in
 * hand.
 */
package co.belvirex.app.utils.helpers;

import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface;
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomBlockCartItemsHelper_Factory implements Factory<CustomBlockCartItemsHelper> {
  private final Provider<VariantsDataSourceInterface> variantsDataSourceProvider;

  private final Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanProvider;

  public CustomBlockCartItemsHelper_Factory(
      Provider<VariantsDataSourceInterface> variantsDataSourceProvider,
      Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanProvider) {
    this.variantsDataSourceProvider = variantsDataSourceProvider;
    this.setSellingPlanProvider = setSellingPlanProvider;
  }

  @Override
  public CustomBlockCartItemsHelper get() {
    // Both providers are queried on every call, so whether separate helpers share a data source or
    // use case depends on how those providers are scoped.
    return newInstance(variantsDataSourceProvider.get(), setSellingPlanProvider.get());
  }

  public static CustomBlockCartItemsHelper_Factory create(
      Provider<VariantsDataSourceInterface> variantsDataSourceProvider,
      Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanProvider) {
    return new CustomBlockCartItemsHelper_Factory(variantsDataSourceProvider, setSellingPlanProvider);
  }

  public static CustomBlockCartItemsHelper newInstance(
      VariantsDataSourceInterface variantsDataSource,
      SetSellingPlanOnCartItemUseCase setSellingPlanOnCartItemUseCase) {
    return new CustomBlockCartItemsHelper(variantsDataSource, setSellingPlanOnCartItemUseCase);
  }
}
