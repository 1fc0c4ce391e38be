/*
 * Implements the account feature component. A builder collects the application, an optional
 * web-bridge page cache and three parent components, and the implementation stores them and
 * exposes them through accessors. During construction it wraps itself in a Provider and feeds that
 * to the account-feature factory under DoubleCheck, so the feature is built from this same
 * component at most once per component. The authentication use case is taken from that cached
 * feature each time it is asked for.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.BelvirexBaseApplication;
import co.belvirex.app.di.app.IntegrationComponent;
import co.belvirex.app.di.app.RepositoryComponent;
import co.belvirex.app.di.app.VersionsComponent;
import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface;
import co.belvirex.commondomain.interfaces.OnAuthenticationUseCaseInterface;
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAccountFeatureComponent {
  private DaggerAccountFeatureComponent() {
  }

  public static AccountFeatureComponent.Builder builder() {
    return new Builder();
  }

  // Collects inputs across chained setter calls. build() must be called last, after every required
  // setter.
  private static final class Builder implements AccountFeatureComponent.Builder {
    private BelvirexBaseApplication belvirexApplication;

    private WebBridgePageCacheInterface webBridgePageCache;

    private IntegrationComponent integrationComponent;

    private RepositoryComponent repositoryComponent;

    private VersionsComponent versionsComponent;

    @Override
    public Builder belvirexApplication(BelvirexBaseApplication application) {
      // Rejects null right away, so a missing application fails at the setter rather than later.
      this.belvirexApplication = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder webBridgePageCache(WebBridgePageCacheInterface webBridgePageCache) {
      // Stored without a null check. The page cache is the one input build() does not require, and
      // null passes through to webBridgePageCache().
      this.webBridgePageCache = webBridgePageCache;
      return this;
    }

    @Override
    public Builder integrationComponent(IntegrationComponent component) {
      this.integrationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder repositoryComponent(RepositoryComponent component) {
      this.repositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder versionsComponent(VersionsComponent component) {
      this.versionsComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public AccountFeatureComponent build() {
      // Each check throws IllegalStateException naming the type if its setter was never called.
      // All four must pass before the implementation is constructed, and the page cache is
      // deliberately left out.
      Preconditions.checkBuilderRequirement(belvirexApplication, BelvirexBaseApplication.class);
      Preconditions.checkBuilderRequirement(integrationComponent, IntegrationComponent.class);
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      Preconditions.checkBuilderRequirement(versionsComponent, VersionsComponent.class);
      return new AccountFeatureComponentImpl(webBridgePageCache, belvirexApplication, integrationComponent, repositoryComponent, versionsComponent);
    }
  }

  // Holds the builder's inputs for the component's lifetime. It lazily owns one account feature,
  // shared by accountFeature() and onAuthentication().
  private static final class AccountFeatureComponentImpl implements AccountFeatureComponent {
    private final IntegrationComponent integrationComponent;

    private final RepositoryComponent repositoryComponent;

    private final BelvirexBaseApplication belvirexApplication;

    private final VersionsComponent versionsComponent;

    private final WebBridgePageCacheInterface webBridgePageCache;

    /**
     * Self-reference used to build a Provider of this component during initialize().
     */
    private final AccountFeatureComponentImpl accountFeatureComponentImpl = this;

    /**
     * Assigned in initialize() after the fields above are set. It stays null until the constructor
     * finishes that call.
     */
    private Provider<AccountFeatureComponent> accountFeatureComponentProvider;

    private Provider<AccountFeatureInterface> accountFeatureProvider;

    private AccountFeatureComponentImpl(
        WebBridgePageCacheInterface webBridgePageCacheParam,
        BelvirexBaseApplication belvirexApplicationParam,
        IntegrationComponent integrationComponentParam,
        RepositoryComponent repositoryComponentParam,
        VersionsComponent versionsComponentParam) {
      this.integrationComponent = integrationComponentParam;
      this.repositoryComponent = repositoryComponentParam;
      this.belvirexApplication = belvirexApplicationParam;
      this.versionsComponent = versionsComponentParam;
      this.webBridgePageCache = webBridgePageCacheParam;
      // Runs after the fields are assigned, so the component handed to the feature factory already
      // exposes valid accessors.
      initialize(webBridgePageCacheParam, belvirexApplicationParam, integrationComponentParam, repositoryComponentParam, versionsComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final WebBridgePageCacheInterface webBridgePageCacheParam,
        final BelvirexBaseApplication belvirexApplicationParam,
        final IntegrationComponent integrationComponentParam,
        final RepositoryComponent repositoryComponentParam,
        final VersionsComponent versionsComponentParam) {
      // Wraps this component in a constant provider. The feature factory then receives the same
      // component every time.
      this.accountFeatureComponentProvider = InstanceFactory.create(accountFeatureComponentImpl);
      // DoubleCheck builds the feature on first get() and returns that cached instance afterward.
      // For example, calling accountFeature() twice reaches the module once and returns the same
      // object.
      this.accountFeatureProvider = DoubleCheck.provider(AccountFeatureModule_AccountFeatureProviderFactory.create(accountFeatureComponentProvider));
    }

    @Override
    public BelvirexBaseApplication getBelvirexBaseApplication() {
      return belvirexApplication;
    }

    @Override
    public WebBridgePageCacheInterface webBridgePageCache() {
      return webBridgePageCache;
    }

    @Override
    public IntegrationComponent integrationComponent() {
      return integrationComponent;
    }

    @Override
    public RepositoryComponent repositoryComponent() {
      return repositoryComponent;
    }

    @Override
    public VersionsComponent versionsComponent() {
      return versionsComponent;
    }

    @Override
    public AccountFeatureInterface accountFeature() {
      // The first call triggers construction through the module, and later calls return the cached
      // feature.
      return accountFeatureProvider.get();
    }

    @Override
    public OnAuthenticationUseCaseInterface onAuthentication() {
      // Each call asks the module for a use case again, using the cached feature. Only the
      // feature, not the use case, is cached.
      return AccountFeatureModule_ProvidesOnUserAuthenticationUseCaseFactory.providesOnUserAuthenticationUseCase(accountFeatureProvider.get());
    }
  }
}
