/*
 * Creates VersionsDataSource objects for Dagger. Each one receives the logger directly and the
 * versions service behind a Lazy wrapper. get() resolves the logger at once but only wraps the
 * service provider.
 */
package co.belvirex.app.utils.dataSources.versions;

import co.belvirex.app.utils.apiservices.BelvirexMobileVersionsService;
import co.belvirex.utilities.LogHelperInterface;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionsDataSource_Factory implements Factory<VersionsDataSource> {
  private final Provider<LogHelperInterface> loggerProvider;

  private final Provider<BelvirexMobileVersionsService> versionsServiceProvider;

  public VersionsDataSource_Factory(Provider<LogHelperInterface> loggerProvider,
      Provider<BelvirexMobileVersionsService> versionsServiceProvider) {
    this.loggerProvider = loggerProvider;
    this.versionsServiceProvider = versionsServiceProvider;
  }

  @Override
  public VersionsDataSource get() {
    // DoubleCheck.lazy defers versionsServiceProvider.get() until the data source first calls
    // Lazy.get(), then returns that same service on later calls; each VersionsDataSource gets its
    // own Lazy.
    return newInstance(loggerProvider.get(), DoubleCheck.lazy(versionsServiceProvider));
  }

  public static VersionsDataSource_Factory create(Provider<LogHelperInterface> loggerProvider,
      Provider<BelvirexMobileVersionsService> versionsServiceProvider) {
    return new VersionsDataSource_Factory(loggerProvider, versionsServiceProvider);
  }

  public static VersionsDataSource newInstance(LogHelperInterface logger, Lazy<BelvirexMobileVersionsService> versionsService) {
    return new VersionsDataSource(logger, versionsService);
  }
}
