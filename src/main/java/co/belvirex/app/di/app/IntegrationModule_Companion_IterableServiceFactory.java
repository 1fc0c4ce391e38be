/*
 * Supplies an IterableApiService from a PreferencesHelperInterface and a RetrofitHelper. Both are
 * taken from their Providers at the moment get() runs. The work is done by
 * IntegrationModule.Companion.iterableService, and the result is null-checked before it is
 * returned.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.helpers.RetrofitHelper;
import co.belvirex.app.utils.iterable.IterableApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link IterableApiService}.
 */
public final class IntegrationModule_Companion_IterableServiceFactory implements Factory<IterableApiService> {
  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public IntegrationModule_Companion_IterableServiceFactory(
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public IterableApiService get() {
    // Java evaluates arguments left to right, so the preferences helper is resolved before the
    // Retrofit helper. Both are resolved anew on each get().
    return iterableService(preferencesHelperProvider.get(), retrofitHelperProvider.get());
  }

  public static IntegrationModule_Companion_IterableServiceFactory create(
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // Only stores the two Providers and calls neither.
    return new IntegrationModule_Companion_IterableServiceFactory(preferencesHelperProvider, retrofitHelperProvider);
  }

  public static IterableApiService iterableService(PreferencesHelperInterface preferencesHelper,
      RetrofitHelper retrofitHelper) {
    // A null from the module method becomes a NullPointerException here instead of a null service.
    return Preconditions.checkNotNullFromProvides(IntegrationModule.Companion.iterableService(preferencesHelper, retrofitHelper));
  }
}
