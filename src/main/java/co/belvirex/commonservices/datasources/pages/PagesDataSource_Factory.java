/*
 * Builds PagesDataSource objects for Dagger from an app-switch repository provider and a
 * PagesService provider. The constructor only stores both providers; get() resolves them at call
 * time and passes the results to newInstance, which invokes the PagesDataSource constructor.
 * create() returns a new factory per call.
 */
package co.belvirex.commonservices.datasources.pages;

import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface;
import co.belvirex.multiplatform.services.pages.PagesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PagesDataSource_Factory implements Factory<PagesDataSource> {
  private final Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider;

  private final Provider<PagesService> pagesServiceProvider;

  public PagesDataSource_Factory(
      Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider,
      Provider<PagesService> pagesServiceProvider) {
    this.appSwitchRepositoryProvider = appSwitchRepositoryProvider;
    this.pagesServiceProvider = pagesServiceProvider;
  }

  @Override
  public PagesDataSource get() {
    // Resolves the app-switch repository first and the pages service second, matching the
    // constructor order; a new PagesDataSource results from each call.
    return newInstance(appSwitchRepositoryProvider.get(), pagesServiceProvider.get());
  }

  public static PagesDataSource_Factory create(
      Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider,
      Provider<PagesService> pagesServiceProvider) {
    return new PagesDataSource_Factory(appSwitchRepositoryProvider, pagesServiceProvider);
  }

  public static PagesDataSource newInstance(AppSwitchRepositoryInterface appSwitchRepository,
      PagesService pagesService) {
    return new PagesDataSource(appSwitchRepository, pagesService);
  }
}
