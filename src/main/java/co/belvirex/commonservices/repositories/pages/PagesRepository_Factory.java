/*
 * Builds PagesRepository objects for Dagger from providers of a pages data source, a logger and an
 * app config repository. get() resolves all three in parameter order and passes them to
 * newInstance, which calls the PagesRepository constructor. The data source is requested by its
 * interface type, so whichever implementation is bound to PagesDataSourceInterface is the one
 * injected.
 */
package co.belvirex.commonservices.repositories.pages;

import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface;
import co.belvirex.commonservicesapi.datasources.PagesDataSourceInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PagesRepository_Factory implements Factory<PagesRepository> {
  private final Provider<PagesDataSourceInterface> pagesDataSourceProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  private final Provider<AppConfigRepositoryInterface> appConfigRepositoryProvider;

  public PagesRepository_Factory(Provider<PagesDataSourceInterface> pagesDataSourceProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<AppConfigRepositoryInterface> appConfigRepositoryProvider) {
    this.pagesDataSourceProvider = pagesDataSourceProvider;
    this.loggerProvider = loggerProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public PagesRepository get() {
    // Each call resolves all three providers and constructs a new PagesRepository; nothing is
    // cached by this factory.
    return newInstance(pagesDataSourceProvider.get(), loggerProvider.get(), appConfigRepositoryProvider.get());
  }

  public static PagesRepository_Factory create(
      Provider<PagesDataSourceInterface> pagesDataSourceProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<AppConfigRepositoryInterface> appConfigRepositoryProvider) {
    return new PagesRepository_Factory(pagesDataSourceProvider, loggerProvider, appConfigRepositoryProvider);
  }

  /**
   * Parameter order here must stay in step with the PagesRepository constructor.
   */
  public static PagesRepository newInstance(PagesDataSourceInterface pagesDataSource,
      LogHelperInterface logger, AppConfigRepositoryInterface appConfigRepository) {
    return new PagesRepository(pagesDataSource, logger, appConfigRepository);
  }
}
