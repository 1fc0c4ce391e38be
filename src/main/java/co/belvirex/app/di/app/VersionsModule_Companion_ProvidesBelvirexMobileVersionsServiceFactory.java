/*
 * Builds the mobile-versions service from a RetrofitHelper and a logger that the graph supplies as
 * providers. get() resolves both providers and passes the values to the static method, which
 * delegates to the module companion and throws if it gets null. The factory keeps no result
 * between calls.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.apiservices.BelvirexMobileVersionsService;
import co.belvirex.app.utils.helpers.RetrofitHelper;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VersionsModule_Companion_ProvidesBelvirexMobileVersionsServiceFactory implements Factory<BelvirexMobileVersionsService> {
  // Kept as providers so neither the Retrofit helper nor the logger is resolved until a service is
  // actually requested.
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public VersionsModule_Companion_ProvidesBelvirexMobileVersionsServiceFactory(
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BelvirexMobileVersionsService get() {
    // The Retrofit helper is resolved before the logger, and both are resolved again on each call.
    // If either provider throws, no service is built.
    return providesBelvirexMobileVersionsService(retrofitHelperProvider.get(), loggerProvider.get());
  }

  // Returns a new factory bound to these two providers, not a shared singleton, because the
  // providers differ from graph to graph.
  public static VersionsModule_Companion_ProvidesBelvirexMobileVersionsServiceFactory create(
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new VersionsModule_Companion_ProvidesBelvirexMobileVersionsServiceFactory(retrofitHelperProvider, loggerProvider);
  }

  // Direct path for callers that already hold both values. It throws NullPointerException if the
  // companion returns null.
  public static BelvirexMobileVersionsService providesBelvirexMobileVersionsService(
      RetrofitHelper retrofitHelper, LogHelperInterface logger) {
    return Preconditions.checkNotNullFromProvides(VersionsModule.Companion.providesBelvirexMobileVersionsService(retrofitHelper, logger));
  }
}
