/*
 * Builds and hands out the app's marketing, attribution and analytics integration objects
 * (Iterable, Branch, Klaviyo, Ometria, Braze, Cordial, Radar, plus search integrations) for a
 * dependency-injection component. The Builder collects an Application and a RepositoryComponent,
 * rejects missing values, and constructs IntegrationComponentImpl, whose constructor wires a graph
 * of Providers once in initialize. Providers wrapped in DoubleCheck create their object on first
 * get and return that same object afterwards; unwrapped ones call their factory again on every
 * get. Where a helper, its SDK instance and its analytics manager depend on each other in a loop,
 * a DelegateFactory placeholder is created first, handed to the consumers, and filled in later.
 * The accessor methods then return cached objects, fresh objects, or the providers themselves.
 */
package co.belvirex.app.di.app;

import android.app.Application;
import android.content.Context;

import co.belvirex.app.BelvirexBaseApplication_Factory;
import co.belvirex.app.analytics.managers.BranchAnalyticsManager;
import co.belvirex.app.analytics.managers.BranchAnalyticsManager_Factory;
import co.belvirex.app.analytics.managers.BrazeAnalyticsManager;
import co.belvirex.app.analytics.managers.IterableAnalyticsManager;
import co.belvirex.app.analytics.managers.OmetriaAnalyticsManager;
import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountHelper;
import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration;
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration;
import co.belvirex.app.utils.analytics.CordialAnalyticsManager;
import co.belvirex.app.utils.analytics.KlaviyoAnalyticsManager;
import co.belvirex.app.utils.analytics.RadarAnalyticsManager;
import co.belvirex.app.utils.apiservices.KlaviyoService;
import co.belvirex.app.utils.branch.BranchIntegrationHelper;
import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface;
import co.belvirex.app.utils.branch.BranchIntegrationHelper_Factory;
import co.belvirex.app.utils.branch.BranchTidExtractionHandler;
import co.belvirex.app.utils.helpers.BuildConfigUtil;
import co.belvirex.app.utils.helpers.BuildConfigUtil_Factory;
import co.belvirex.app.utils.helpers.braze.BrazeIntegrationHelper;
import co.belvirex.app.utils.helpers.braze.BrazeIntegrationHelperInterface;
import co.belvirex.app.utils.helpers.braze.BrazeIntegrationHelper_Factory;
import co.belvirex.app.utils.helpers.cordial.CordialIntegrationHelper;
import co.belvirex.app.utils.helpers.cordial.CordialIntegrationHelperInterface;
import co.belvirex.app.utils.helpers.cordial.CordialIntegrationHelper_Factory;
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelper;
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelperInterface;
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelper_Factory;
import co.belvirex.app.utils.helpers.ometria.OmetriaIntegrationHelper;
import co.belvirex.app.utils.helpers.ometria.OmetriaIntegrationHelperInterface;
import co.belvirex.app.utils.helpers.ometria.OmetriaIntegrationHelper_Factory;
import co.belvirex.app.utils.helpers.radar.RadarIntegrationHelper;
import co.belvirex.app.utils.helpers.radar.RadarIntegrationHelperInterface;
import co.belvirex.app.utils.helpers.radar.RadarIntegrationHelper_Factory;
import co.belvirex.app.utils.iterable.IterableApiService;
import co.belvirex.app.utils.iterable.IterableIntegrationHelper;
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface;
import co.belvirex.app.utils.iterable.IterableIntegrationHelper_Factory;
import co.belvirex.app.utils.iterable.IterableMarketingDeepLinkHandler;
import co.belvirex.app.utils.iterable.IterablePushNotificationHelper;
import co.belvirex.app.utils.iterable.IterablePushNotificationHelperInterface;
import co.belvirex.app.utils.iterable.IterablePushNotificationHelper_Factory;
import co.belvirex.commondomain.interfaces.NewCustomerAccountHelperInterface;

import com.android.ometriasdk.core.Ometria;
import com.braze.Braze;
import com.cordial.api.CordialApi;
import com.iterable.iterableapi.IterableApi;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.branch.referral.Branch;
import io.radar.sdk.Radar;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Unchecked and raw-type warnings are suppressed because initialize passes providers through raw
 * (Provider) casts; callers reach the component only through the static builder().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "CheckReturnValue"
})
public final class DaggerIntegrationComponent {
  // Private, so the class is never instantiated and builder() is the only entry point.
  private DaggerIntegrationComponent() {
  }

  // Each call returns an independent Builder, so two components built from two builders share no
  // cached objects.
  public static IntegrationComponent.Builder builder() {
    return new Builder();
  }

  // Holds the two required inputs until build() is called; both setters return this so calls can
  // be chained in any order.
  private static final class Builder implements IntegrationComponent.Builder {
    private RepositoryComponent repositoryComponent;

    private Application application;

    @Override
    public Builder repositoryComponent(RepositoryComponent repositoryComponent) {
      // checkNotNull throws NullPointerException at once on null, so a null argument fails here
      // rather than being reported later as a missing requirement.
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public IntegrationComponent build() {
      // checkBuilderRequirement throws IllegalStateException when a setter was never called;
      // application is checked first, so with both unset the error names Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      // Every build() creates a new graph, so DoubleCheck-cached helpers are single per component,
      // not per process.
      return new IntegrationComponentImpl(repositoryComponent, application);
    }
  }

  // Owns the provider graph; all Provider fields are assigned exactly once inside initialize,
  // which is why they are not final.
  private static final class IntegrationComponentImpl implements IntegrationComponent {
    private final Application application;

    private final IntegrationComponentImpl integrationComponentImpl = this;

    private Provider<Application> applicationProvider;

    private Provider<CoroutineScope> providesAppCoroutineScopeProvider;

    private Provider<Context> providesContextProvider;

    private Provider<IterableApiService> iterableServiceProvider;

    private Provider<IterableApi> iterableApiInstanceProvider;

    private Provider<IterableIntegrationHelper> iterableIntegrationHelperProvider;

    private Provider<IterablePushNotificationHelper> iterablePushNotificationHelperProvider;

    private Provider<Branch> branchApiInstanceProvider;

    private Provider<BranchAnalyticsManager> branchAnalyticsManagerProvider;

    private Provider<BranchIntegrationHelper> branchIntegrationHelperProvider;

    private Provider<KlaviyoIntegrationHelper> klaviyoIntegrationHelperProvider;

    private Provider<Ometria> ometriaApiInstanceProvider;

    private Provider<OmetriaIntegrationHelper> ometriaIntegrationHelperProvider;

    private Provider<OmetriaAnalyticsManager> ometriaAnalyticsManagerProvider;

    private Provider<BrazeIntegrationHelper> brazeIntegrationHelperProvider;

    private Provider<Braze> brazeApiInstanceProvider;

    private Provider<BrazeAnalyticsManager> brazeAnalyticsManagerProvider;

    private Provider<CordialApi> cordialApiInstanceProvider;

    private Provider<CordialIntegrationHelper> cordialIntegrationHelperProvider;

    private Provider<CordialAnalyticsManager> cordialAnalyticsManagerProvider;

    private Provider<Radar> radarApiInstanceProvider;

    private Provider<RadarIntegrationHelper> radarIntegrationHelperProvider;

    private Provider<RadarAnalyticsManager> radarAnalyticsManagerProvider;

    private IntegrationComponentImpl(RepositoryComponent repositoryComponentParam,
        Application applicationParam) {
      // Kept so context() can build a Context directly for accessors that bypass the provider
      // graph.
      this.application = applicationParam;
      // initialize must finish inside the constructor, since every accessor reads provider fields
      // that are null until it runs.
      initialize(repositoryComponentParam, applicationParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RepositoryComponent repositoryComponentParam,
        final Application applicationParam) {
      // InstanceFactory wraps the given object, so every get returns this same Application.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // Not wrapped in DoubleCheck, so each get goes back to the module method for a scope.
      this.providesAppCoroutineScopeProvider = BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory.create(BelvirexBaseApplication_Factory.create());
      this.providesContextProvider = ApplicationContextModule_Companion_ProvidesContextFactory.create(applicationProvider);
      this.iterableServiceProvider = IntegrationModule_Companion_IterableServiceFactory.create(PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), NetworkModule_Companion_ProvidesRetrofitHelperFactory.create());
      // DoubleCheck makes the first get build the Iterable helper and every later get return that
      // instance, using locking so concurrent first calls still yield one object.
      this.iterableIntegrationHelperProvider = DoubleCheck.provider(IterableIntegrationHelper_Factory.create(IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create(), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), providesAppCoroutineScopeProvider, providesContextProvider, iterableServiceProvider, UserModule_Companion_ProvidesUserRepositoryFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create()));
      // The raw cast lets the provider of the concrete helper be passed where the factory declares
      // a differently typed provider; the API instance is derived from the cached helper on each
      // get.
      this.iterableApiInstanceProvider = IntegrationModule_Companion_IterableApiInstanceFactory.create((Provider) iterableIntegrationHelperProvider);
      // The push-notification helper receives the same cached Iterable helper provider, so both
      // work against one helper instance.
      this.iterablePushNotificationHelperProvider = DoubleCheck.provider(IterablePushNotificationHelper_Factory.create(iterableIntegrationHelperProvider, providesContextProvider, PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create()));
      // Delegate factories break the dependency cycles between helpers and their API instances
      this.branchApiInstanceProvider = new DelegateFactory<>();
      // The analytics manager gets the still-empty Branch placeholder; this is fine because
      // creating factories never calls get, and the loop is Branch instance from helper, helper
      // needs manager, manager needs Branch instance.
      this.branchAnalyticsManagerProvider = BranchAnalyticsManager_Factory.create(branchApiInstanceProvider, providesContextProvider);
      this.branchIntegrationHelperProvider = DoubleCheck.provider(BranchIntegrationHelper_Factory.create(providesContextProvider, BuildConfigUtil_Factory.create(), AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), branchAnalyticsManagerProvider, PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create(), UserModule_Companion_ProvidesUserRepositoryFactory.create()));
      // Fills the placeholder; a get on it before this line throws IllegalStateException, and
      // setting it a second time also throws.
      DelegateFactory.setDelegate(branchApiInstanceProvider, IntegrationModule_Companion_BranchApiInstanceFactory.create((Provider) branchIntegrationHelperProvider));
      // Klaviyo has no loop, so its helper is built directly and cached.
      this.klaviyoIntegrationHelperProvider = DoubleCheck.provider(KlaviyoIntegrationHelper_Factory.create(AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), applicationProvider, BuildConfigUtil_Factory.create(), providesContextProvider, IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create(), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create()));
      // For Ometria the placeholder stands for the helper itself: the API instance needs the
      // helper, the analytics manager needs the API instance, and the helper needs the manager.
      this.ometriaIntegrationHelperProvider = new DelegateFactory<>();
      this.ometriaApiInstanceProvider = IntegrationModule_Companion_OmetriaApiInstanceFactory.create((Provider) ometriaIntegrationHelperProvider);
      this.ometriaAnalyticsManagerProvider = IntegrationModule_Companion_OmetriaAnalyticsManagerFactory.create(ometriaApiInstanceProvider, IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create());
      DelegateFactory.setDelegate(ometriaIntegrationHelperProvider, DoubleCheck.provider(OmetriaIntegrationHelper_Factory.create(applicationProvider, IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create(), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), ometriaAnalyticsManagerProvider)));
      // Braze's helper does not depend on its analytics manager, so no placeholder is needed here.
      this.brazeIntegrationHelperProvider = DoubleCheck.provider(BrazeIntegrationHelper_Factory.create(applicationProvider, IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create(), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), NetworkModule_Companion_ProvidesRetrofitHelperFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create()));
      this.brazeApiInstanceProvider = IntegrationModule_Companion_BrazeApiInstanceFactory.create((Provider) brazeIntegrationHelperProvider);
      // Unlike the Cordial, Ometria and Radar managers, the Braze manager is cached, so every
      // getBrazeAnalyticsManager call returns the same object.
      this.brazeAnalyticsManagerProvider = DoubleCheck.provider(IntegrationModule_Companion_BrazeAnalyticsManagerFactory.create(brazeApiInstanceProvider, IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create(), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), (Provider) brazeIntegrationHelperProvider));
      // Cordial loop: the helper needs the analytics manager, the manager needs the CordialApi,
      // and the CordialApi comes from the helper.
      this.cordialAnalyticsManagerProvider = new DelegateFactory<>();
      this.cordialIntegrationHelperProvider = DoubleCheck.provider(CordialIntegrationHelper_Factory.create(providesContextProvider, IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create(), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), UserModule_Companion_ProvidesUserRepositoryFactory.create(), AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), cordialAnalyticsManagerProvider));
      this.cordialApiInstanceProvider = IntegrationModule_Companion_CordialApiInstanceFactory.create((Provider) cordialIntegrationHelperProvider);
      // The delegate is an unwrapped factory, so each get of the Cordial manager provider calls
      // the module method again.
      DelegateFactory.setDelegate(cordialAnalyticsManagerProvider, IntegrationModule_Companion_CordialAnalyticsManagerFactory.create(cordialApiInstanceProvider, IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create(), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create()));
      // Radar follows the same pattern as Cordial: placeholder for the manager, cached helper, API
      // instance from the helper, then setDelegate.
      this.radarAnalyticsManagerProvider = new DelegateFactory<>();
      this.radarIntegrationHelperProvider = DoubleCheck.provider(RadarIntegrationHelper_Factory.create(providesContextProvider, IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create(), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), UserModule_Companion_ProvidesUserRepositoryFactory.create(), radarAnalyticsManagerProvider, LoggingModule_Companion_ProvidesLogHelperFactory.create()));
      this.radarApiInstanceProvider = IntegrationModule_Companion_RadarApiInstanceFactory.create((Provider) radarIntegrationHelperProvider);
      DelegateFactory.setDelegate(radarAnalyticsManagerProvider, IntegrationModule_Companion_RadarAnalyticsManagerFactory.create(radarApiInstanceProvider, PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), UserModule_Companion_ProvidesUserRepositoryFactory.create()));
    }

    @Override
    public IterableAnalyticsManager getIterableAnalyticsManager() {
      // Each call creates a new manager; DoubleCheck.lazy postpones reaching the Iterable API (and
      // thus the helper) until the manager first needs it, then remembers that result for this
      // manager.
      return new IterableAnalyticsManager(DoubleCheck.lazy(iterableApiInstanceProvider));
    }

    @Override
    public IterableIntegrationHelperInterface getIterableIntegrationHelper() {
      return iterableIntegrationHelperProvider.get();
    }

    @Override
    public IterableMarketingDeepLinkHandler getIterableMarketingDeepLinkHandler() {
      // A new handler per call, but it shares the cached Iterable helper; the integration helper
      // comes straight from the module method.
      return new IterableMarketingDeepLinkHandler(IntegrationModule_Companion_ProvidesIntegrationHelperFactory.providesIntegrationHelper(), iterableIntegrationHelperProvider.get());
    }

    @Override
    public IterablePushNotificationHelperInterface getIterablePushNotificationHelper() {
      return iterablePushNotificationHelperProvider.get();
    }

    @Override
    public BranchAnalyticsManager getBranchAnalyticsManager() {
      // Built here rather than from branchAnalyticsManagerProvider, so it is a different object
      // from the manager inside the Branch helper; the lazy wrapper keeps the Branch instance,
      // which needs the helper, from being created until first use.
      return new BranchAnalyticsManager(DoubleCheck.lazy(branchApiInstanceProvider), context());
    }

    @Override
    public BranchIntegrationHelperInterface getBranchIntegrationHelper() {
      return branchIntegrationHelperProvider.get();
    }

    @Override
    public BranchTidExtractionHandler getBranchTidExtractionHandler() {
      // Fresh handler each call, paired with the single cached Branch helper.
      return new BranchTidExtractionHandler(context(), branchIntegrationHelperProvider.get());
    }

    @Override
    public KlaviyoIntegrationHelperInterface getKlaviyoIntegrationHelper() {
      return klaviyoIntegrationHelperProvider.get();
    }

    @Override
    public KlaviyoAnalyticsManager getKlaviyoAnalyticsManager() {
      // Assembled by hand on every call, with a new BuildConfigUtil and a new KlaviyoService from
      // klaviyoService(), but the cached Klaviyo helper.
      return new KlaviyoAnalyticsManager(new BuildConfigUtil(), klaviyoIntegrationHelperProvider.get(), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.providesPreferencesHelper(), UserModule_Companion_ProvidesUserRepositoryFactory.providesUserRepository(), klaviyoService());
    }

    @Override
    public OmetriaIntegrationHelperInterface getOmetriaIntegrationHelper() {
      return ometriaIntegrationHelperProvider.get();
    }

    @Override
    public BrazeAnalyticsManager getBrazeAnalyticsManager() {
      return brazeAnalyticsManagerProvider.get();
    }

    @Override
    public BrazeIntegrationHelperInterface getBrazeIntegrationHelper() {
      return brazeIntegrationHelperProvider.get();
    }

    @Override
    public CordialIntegrationHelperInterface getCordialIntegrationHelper() {
      return cordialIntegrationHelperProvider.get();
    }

    @Override
    public RadarIntegrationHelperInterface getRadarIntegrationHelper() {
      return radarIntegrationHelperProvider.get();
    }

    @Override
    public NewCustomerAccountHelperInterface getNewCustomerAccountHelper() {
      // Delegates to the private builder method, which creates a new helper each call.
      return newCustomerAccountHelper();
    }

    @Override
    public NostoSearchIntegration nostoSearch() {
      // A new Nosto integration per call, built by the module from the integration helper returned
      // by its provider method.
      return IntegrationModule.Companion.providesNostoSearchIntegration(IntegrationModule_Companion_ProvidesIntegrationHelperFactory.providesIntegrationHelper());
    }

    @Override
    public IntegrationHelper integrationHelper() {
      return IntegrationModule_Companion_ProvidesIntegrationHelperFactory.providesIntegrationHelper();
    }

    @Override
    public BeyondSearchIntegration beyondSearch() {
      // Same shape as nostoSearch, with the Beyond search integration built per call.
      return IntegrationModule.Companion.providesBeyondSearchIntegration(IntegrationModule_Companion_ProvidesIntegrationHelperFactory.providesIntegrationHelper());
    }

    @Override
    public Provider<CordialAnalyticsManager> getCordialAnalyticsManagerProvider() {
      // Returns the provider rather than an instance so callers choose when to call get; each get
      // builds through the module factory again since no DoubleCheck caches it.
      return cordialAnalyticsManagerProvider;
    }

    @Override
    public Provider<OmetriaAnalyticsManager> getOmetriaAnalyticsManagerProvider() {
      // Each get on this provider reaches the Ometria API instance through the cached Ometria
      // helper.
      return ometriaAnalyticsManagerProvider;
    }

    @Override
    public Provider<RadarAnalyticsManager> getRadarAnalyticsManagerProvider() {
      return radarAnalyticsManagerProvider;
    }

    private Context context() {
      // Calls the module method directly with the stored Application instead of going through
      // providesContextProvider.
      return ApplicationContextModule_Companion_ProvidesContextFactory.providesContext(application);
    }

    private KlaviyoService klaviyoService() {
      // Builds a new KlaviyoService on each call from the preferences and Retrofit helpers
      // returned by their module methods.
      return IntegrationModule_Companion_KlaviyoServiceFactory.klaviyoService(PersistenceModule_Companion_ProvidesPreferencesHelperFactory.providesPreferencesHelper(), NetworkModule_Companion_ProvidesRetrofitHelperFactory.providesRetrofitHelper());
    }

    private NewCustomerAccountHelper newCustomerAccountHelper() {
      // Combines the feature flag, integration helper and user repository, each fetched from its
      // module method at call time.
      return new NewCustomerAccountHelper(FeatureFlagModule_Companion_ProvidesFeatureFlagFactory.providesFeatureFlag(), IntegrationModule_Companion_ProvidesIntegrationHelperFactory.providesIntegrationHelper(), UserModule_Companion_ProvidesUserRepositoryFactory.providesUserRepository());
    }
  }
}
