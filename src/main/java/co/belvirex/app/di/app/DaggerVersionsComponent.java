/*
 * Builds the versions repository from network, logging and cache pieces plus the app-switch
 * repository of an existing RepositoryComponent. build() needs the Application and the
 * RepositoryComponent, then initialize() wires providers in order: versions service, data source,
 * app-switch bridge, keyed cache and, last, the repository that takes the other three. Only the
 * repository provider is wrapped in DoubleCheck, so getVersionsRepository() returns one shared
 * instance per VersionsComponent. The service, data source and cache providers are not cached and
 * give a new object whenever they are asked.
 */
package co.belvirex.app.di.app;

import android.app.Application;

import co.belvirex.app.utils.apiservices.BelvirexMobileVersionsService;
import co.belvirex.app.utils.dataSources.versions.VersionsDataSource;
import co.belvirex.app.utils.dataSources.versions.VersionsDataSource_Factory;
import co.belvirex.app.utils.repositories.KeyedCache;
import co.belvirex.app.utils.repositories.KeyedCache_Factory;
import co.belvirex.app.utils.repositories.versions.VersionsRepository;
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface;
import co.belvirex.app.utils.repositories.versions.VersionsRepository_Factory;
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface;
import co.belvirex.commondomain.versions.Versions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerVersionsComponent {
  private DaggerVersionsComponent() {
  }

  public static VersionsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements VersionsComponent.Builder {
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
    public VersionsComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      // Unlike the setters, build() reports a missing input with IllegalStateException rather than
      // NullPointerException.
      return new VersionsComponentImpl(repositoryComponent, application);
    }
  }

  private static final class VersionsComponentImpl implements VersionsComponent {
    private final VersionsComponentImpl versionsComponentImpl = this;

    private Provider<BelvirexMobileVersionsService> providesBelvirexMobileVersionsServiceProvider;

    private Provider<VersionsDataSource> versionsDataSourceProvider;

    private Provider<AppSwitchRepositoryInterface> getAppSwitchRepositoryProvider;

    /**
     * Keyed by Versions values, and unscoped, so any cache state lives only in the instance the
     * repository gets when it is built.
     */
    private Provider<KeyedCache<Versions>> keyedCacheProvider;

    private Provider<VersionsRepository> versionsRepositoryProvider;

    private VersionsComponentImpl(RepositoryComponent repositoryComponent,
        Application applicationParam) {

      initialize(repositoryComponent, applicationParam);
    }

    private void initialize(final RepositoryComponent repositoryComponent,
        final Application applicationParam) {
      // The retrofit helper and log helper factories are passed in as providers, so the service is
      // created only when the data source asks for it.
      this.providesBelvirexMobileVersionsServiceProvider = VersionsModule_Companion_ProvidesBelvirexMobileVersionsServiceFactory.create(NetworkModule_Companion_ProvidesRetrofitHelperFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create());
      this.versionsDataSourceProvider = VersionsDataSource_Factory.create(LoggingModule_Companion_ProvidesLogHelperFactory.create(), providesBelvirexMobileVersionsServiceProvider);
      this.getAppSwitchRepositoryProvider = new GetAppSwitchRepositoryProvider(repositoryComponent);
      this.keyedCacheProvider = KeyedCache_Factory.create(LoggingModule_Companion_ProvidesLogHelperFactory.create());
      // Must run last: it reads the three provider fields set above, which would still be null if
      // this line came first. The raw Provider cast matches the rawtypes entry in the class's
      // SuppressWarnings.
      this.versionsRepositoryProvider = DoubleCheck.provider(VersionsRepository_Factory.create((Provider) versionsDataSourceProvider, getAppSwitchRepositoryProvider, keyedCacheProvider));
    }

    @Override
    public VersionsRepositoryInterface getVersionsRepository() {
      // The first call builds the repository and, through it, whatever the unscoped providers
      // give; later calls return that same object.
      return versionsRepositoryProvider.get();
    }

    private static final class GetAppSwitchRepositoryProvider implements Provider<AppSwitchRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetAppSwitchRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public AppSwitchRepositoryInterface get() {
        // Reads the app-switch repository from the component on each get() and throws
        // NullPointerException if it is null.
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getAppSwitchRepository());
      }
    }
  }
}
