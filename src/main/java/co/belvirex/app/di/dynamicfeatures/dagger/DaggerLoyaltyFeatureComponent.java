/*
 * Assembles the loyalty feature's Dagger graph from two required inputs, an Application and a
 * RepositoryComponent, both set on the Builder before build(). The component keeps both, exposes
 * the repository component unchanged through repositoryComponent(), and offers the feature itself
 * through a provider that the feature factory feeds with the component. Because that provider is a
 * DoubleCheck, loyaltyFeature() builds the feature on its first call and returns the same object
 * afterwards for this component.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import android.app.Application;
import android.content.Context;

import co.belvirex.app.di.app.RepositoryComponent;
import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoyaltyFeatureComponent {
  private DaggerLoyaltyFeatureComponent() {
  }

  public static LoyaltyFeatureComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements LoyaltyFeatureComponent.Builder {
    private Application application;

    private RepositoryComponent repositoryComponent;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder repositoryComponent(RepositoryComponent repositoryComponent) {
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    @Override
    public LoyaltyFeatureComponent build() {
      // Both checks run before construction, so a missing Application or RepositoryComponent fails
      // with IllegalStateException naming the absent type, and no component is created.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      return new LoyaltyFeatureComponentImpl(application, repositoryComponent);
    }
  }

  private static final class LoyaltyFeatureComponentImpl implements LoyaltyFeatureComponent {
    /**
     * Field initializers run before the constructor body, so this self-reference is already set
     * when initialize() reads it.
     */
    private final LoyaltyFeatureComponentImpl loyaltyFeatureComponentImpl = this;

    private final Application application;

    private final RepositoryComponent repositoryComponent;

    private Provider<LoyaltyFeatureComponent> loyaltyFeatureComponentProvider;

    private Provider<LoyaltyFeatureInterface> loyaltyFeatureProvider;

    private LoyaltyFeatureComponentImpl(Application applicationParam,
        RepositoryComponent repositoryComponentParam) {
      this.application = applicationParam;
      this.repositoryComponent = repositoryComponentParam;
      initialize(applicationParam, repositoryComponentParam);

    }

    private void initialize(final Application applicationParam,
        final RepositoryComponent repositoryComponentParam) {
      this.loyaltyFeatureComponentProvider = InstanceFactory.create(loyaltyFeatureComponentImpl);
      // The factory receives the whole component rather than its separate fields, so anything it
      // needs must be reachable through this component's getters; DoubleCheck then caches the
      // first result.
      this.loyaltyFeatureProvider = DoubleCheck.provider(LoyaltyFeatureModule_LoyaltyFeatureProviderFactory.create(loyaltyFeatureComponentProvider));
    }

    @Override
    public Context getContext() {
      return LoyaltyFeatureModule_AppContextProviderFactory.appContextProvider(application);
    }

    @Override
    public LoyaltyFeatureInterface loyaltyFeature() {
      return loyaltyFeatureProvider.get();
    }

    @Override
    public RepositoryComponent repositoryComponent() {
      // Returns the exact instance given to the Builder, so callers share it with whoever built
      // this component.
      return repositoryComponent;
    }
  }
}
