/*
 * Builds VersionsRepository objects from a versions data source, an app switch repository and a
 * KeyedCache of Versions; get() resolves the three providers and passes them, in constructor
 * order, to newInstance.
 */
package co.belvirex.app.utils.repositories.versions;

import co.belvirex.app.utils.dataSources.versions.VersionsDataSourceInterface;
import co.belvirex.app.utils.repositories.KeyedCache;
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface;
import co.belvirex.commondomain.versions.Versions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionsRepository_Factory implements Factory<VersionsRepository> {
  private final Provider<VersionsDataSourceInterface> dataSourceProvider;

  private final Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider;

  /**
   * Supplies the cache already typed for Versions; whether repositories share one cache depends on
   * the provider, since this factory asks for a value on each get() and keeps none itself.
   */
  private final Provider<KeyedCache<Versions>> keyedCacheProvider;

  public VersionsRepository_Factory(Provider<VersionsDataSourceInterface> dataSourceProvider,
      Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider,
      Provider<KeyedCache<Versions>> keyedCacheProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.appSwitchRepositoryProvider = appSwitchRepositoryProvider;
    this.keyedCacheProvider = keyedCacheProvider;
  }

  @Override
  public VersionsRepository get() {
    return newInstance(dataSourceProvider.get(), appSwitchRepositoryProvider.get(), keyedCacheProvider.get());
  }

  public static VersionsRepository_Factory create(
      Provider<VersionsDataSourceInterface> dataSourceProvider,
      Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider,
      Provider<KeyedCache<Versions>> keyedCacheProvider) {
    return new VersionsRepository_Factory(dataSourceProvider, appSwitchRepositoryProvider, keyedCacheProvider);
  }

  public static VersionsRepository newInstance(VersionsDataSourceInterface dataSource,
      AppSwitchRepositoryInterface appSwitchRepository, KeyedCache<Versions> keyedCache) {
    // Accepts the cache as a parameter, so callers can pass a prepared KeyedCache<Versions>
    // instead of going through the providers.
    return new VersionsRepository(dataSource, appSwitchRepository, keyedCache);
  }
}
