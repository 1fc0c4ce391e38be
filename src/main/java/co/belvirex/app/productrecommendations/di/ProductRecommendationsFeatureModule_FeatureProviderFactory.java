/*
 * Adapts the module's featureProvider method into a provider of the recommendations feature. get()
 * resolves the integration list and the owning component from their providers, then passes both to
 * the static method. The static method forwards them to the module's single INSTANCE. In the
 * component this factory sits behind DoubleCheck, so the module method runs at most once per
 * component there.
 */
package co.belvirex.app.productrecommendations.di;

import co.belvirex.commondomain.integrations.Integration;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductRecommendationsFeatureModule_FeatureProviderFactory implements Factory<ProductRecommendationsFeatureInterface> {
  private final Provider<List<? extends Integration>> integrationsProvider;

  private final Provider<ProductRecommendationsFeatureComponent> featureComponentProvider;

  public ProductRecommendationsFeatureModule_FeatureProviderFactory(
      Provider<List<? extends Integration>> integrationsProvider,
      Provider<ProductRecommendationsFeatureComponent> featureComponentProvider) {
    this.integrationsProvider = integrationsProvider;
    this.featureComponentProvider = featureComponentProvider;
  }

  @Override
  public ProductRecommendationsFeatureInterface get() {
    // The integration list is resolved before the component; both are fetched again on each call,
    // since this class keeps no result.
    return featureProvider(integrationsProvider.get(), featureComponentProvider.get());
  }

  public static ProductRecommendationsFeatureModule_FeatureProviderFactory create(
      Provider<List<? extends Integration>> integrationsProvider,
      Provider<ProductRecommendationsFeatureComponent> featureComponentProvider) {
    return new ProductRecommendationsFeatureModule_FeatureProviderFactory(integrationsProvider, featureComponentProvider);
  }

  public static ProductRecommendationsFeatureInterface featureProvider(
      List<? extends Integration> integrations,
      ProductRecommendationsFeatureComponent featureComponent) {
    // The choice of feature implementation is made entirely inside the module method; this class
    // only forwards the two arguments.
    return ProductRecommendationsFeatureModule.INSTANCE.featureProvider(integrations, featureComponent);
  }
}
