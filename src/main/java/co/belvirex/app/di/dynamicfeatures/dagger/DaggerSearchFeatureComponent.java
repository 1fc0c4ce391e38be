/*
 * Assembles the search feature's Dagger component from three required inputs: the Application, an
 * IntegrationComponent and a RepositoryComponent, each set on the Builder and checked at build().
 * The component stores all three, returns the two components unchanged, and also exposes the
 * Application cast to BelvirexBaseApplication. The search feature comes from a factory that
 * receives this component through a provider, with DoubleCheck caching the result so
 * searchFeature() returns one instance per component.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import android.app.Application;
import android.content.Context;

import co.belvirex.app.BelvirexBaseApplication;
import co.belvirex.app.di.app.IntegrationComponent;
import co.belvirex.app.di.app.RepositoryComponent;
import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchFeatureComponent {
  private DaggerSearchFeatureComponent() {
  }

  public static SearchFeatureComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SearchFeatureComponent.Builder {
    private Application application;

    private IntegrationComponent integrationComponent;

    private RepositoryComponent repositoryComponent;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder integrationComponent(IntegrationComponent integrationComponent) {
      this.integrationComponent = Preconditions.checkNotNull(integrationComponent);
      return this;
    }

    @Override
    public Builder repositoryComponent(RepositoryComponent repositoryComponent) {
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    @Override
    public SearchFeatureComponent build() {
      // Checked in this order, so when several are missing the exception names the Application
      // first, then the IntegrationComponent, then the RepositoryComponent.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(integrationComponent, IntegrationComponent.class);
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      return new SearchFeatureComponentImpl(application, integrationComponent, repositoryComponent);
    }
  }

  private static final class SearchFeatureComponentImpl implements SearchFeatureComponent {
    /**
     * Set by a field initializer before the constructor body, which is what allows initialize() to
     * wrap the component in a provider while it is still being constructed.
     */
    private final SearchFeatureComponentImpl searchFeatureComponentImpl = this;

    private final Application application;

    private final IntegrationComponent integrationComponent;

    private final RepositoryComponent repositoryComponent;

    private Provider<SearchFeatureComponent> searchFeatureComponentProvider;

    private Provider<SearchFeatureInterface> searchFeatureProvider;

    private SearchFeatureComponentImpl(Application applicationParam,
        IntegrationComponent integrationComponentParam,
        RepositoryComponent repositoryComponentParam) {
      this.application = applicationParam;
      this.integrationComponent = integrationComponentParam;
      this.repositoryComponent = repositoryComponentParam;
      initialize(applicationParam, integrationComponentParam, repositoryComponentParam);

    }

    private void initialize(final Application applicationParam,
        final IntegrationComponent integrationComponentParam,
        final RepositoryComponent repositoryComponentParam) {
      this.searchFeatureComponentProvider = InstanceFactory.create(searchFeatureComponentImpl);
      // Depends on the line above having assigned searchFeatureComponentProvider; the factory
      // keeps whatever provider reference it is given at creation.
      this.searchFeatureProvider = DoubleCheck.provider(SearchFeatureModule_SearchFeatureProviderFactory.create(searchFeatureComponentProvider));
    }

    @Override
    public Context getContext() {
      return SearchFeatureModule_AppContextProviderFactory.appContextProvider(application);
    }

    @Override
    public BelvirexBaseApplication getBelvirexBaseApplication() {
      // Assumes the Application given to the Builder is a BelvirexBaseApplication; any other
      // Application makes this throw ClassCastException on each call, not at build().
      return (BelvirexBaseApplication) application;
    }

    @Override
    public SearchFeatureInterface searchFeature() {
      return searchFeatureProvider.get();
    }

    @Override
    public IntegrationComponent integrationComponent() {
      // Returns the instance given to the Builder itself, so callers share it with the code that
      // built this component.
      return integrationComponent;
    }

    @Override
    public RepositoryComponent repositoryComponent() {
      return repositoryComponent;
    }
  }
}
