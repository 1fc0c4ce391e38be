/*
 * Assembles the product-recommendations component from an Application and a list of integrations.
 * The builder checks that both inputs are present, then the component wires them into providers.
 * The feature object is created once per component and is given the component itself as a
 * dependency. The context is worked out from the application on each request.
 */
package co.belvirex.app.productrecommendations.di;

import android.app.Application;
import android.content.Context;

import co.belvirex.commondomain.integrations.Integration;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerProductRecommendationsFeatureComponent {
  private DaggerProductRecommendationsFeatureComponent() {
  }

  // Each call returns a fresh builder, so the values set on one builder never leak into another
  // component.
  public static ProductRecommendationsFeatureComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ProductRecommendationsFeatureComponent.Builder {
    private Application application;

    private List<? extends Integration> integration;

    @Override
    public Builder application(Application application) {
      // A null application fails here with a NullPointerException, at the point it is set rather
      // than later in build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder integration(List<? extends Integration> integration) {
      this.integration = Preconditions.checkNotNull(integration);
      return this;
    }

    @Override
    public ProductRecommendationsFeatureComponent build() {
      // Throws IllegalStateException naming the missing type if application() or integration() was
      // never called, so no component exists with an unset input.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(integration, List.class);
      return new ProductRecommendationsFeatureComponentImpl(application, integration);
    }
  }

  private static final class ProductRecommendationsFeatureComponentImpl implements ProductRecommendationsFeatureComponent {
    private final Application application;

    /**
     * Self-reference that lets initialize wrap this component as a provider, so the feature can
     * receive the component it belongs to.
     */
    private final ProductRecommendationsFeatureComponentImpl productRecommendationsFeatureComponentImpl = this;

    private Provider<List<? extends Integration>> integrationProvider;

    private Provider<ProductRecommendationsFeatureComponent> productRecommendationsFeatureComponentProvider;

    private Provider<ProductRecommendationsFeatureInterface> featureProvider;

    private ProductRecommendationsFeatureComponentImpl(Application applicationParam,
        List<? extends Integration> integrationParam) {
      this.application = applicationParam;

      initialize(applicationParam, integrationParam);

    }

    private void initialize(final Application applicationParam,
        final List<? extends Integration> integrationParam) {
      this.integrationProvider = InstanceFactory.create(integrationParam);
      this.productRecommendationsFeatureComponentProvider = InstanceFactory.create(productRecommendationsFeatureComponentImpl);
      // DoubleCheck memoizes the factory, so featureProvider runs at most once and every
      // productRecommendationsFeature() call on this component returns that same object.
      this.featureProvider = DoubleCheck.provider(ProductRecommendationsFeatureModule_FeatureProviderFactory.create(integrationProvider, productRecommendationsFeatureComponentProvider));
    }

    @Override
    public ProductRecommendationsFeatureInterface productRecommendationsFeature() {
      return featureProvider.get();
    }

    @Override
    public Application getApplication() {
      return application;
    }

    @Override
    public Context getContext() {
      // Not memoized; every call asks the module again for a context built from the stored
      // application.
      return ProductRecommendationsFeatureModule_AppContextProviderFactory.appContextProvider(application);
    }
  }
}
