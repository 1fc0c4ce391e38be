/*
 * Supplies an IterableApi by fetching an IterableIntegrationHelperInterface from its Provider and
 * passing it to IntegrationModule.Companion.iterableApiInstance. The factory keeps only the
 * Provider, so each get() produces its result again.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface;

import com.iterable.iterableapi.IterableApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link IterableApi}.
 */
public final class IntegrationModule_Companion_IterableApiInstanceFactory implements Factory<IterableApi> {
  private final Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider;

  public IntegrationModule_Companion_IterableApiInstanceFactory(
      Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider) {
    this.iterableIntegrationHelperProvider = iterableIntegrationHelperProvider;
  }

  @Override
  public IterableApi get() {
    // Whether repeated calls see the same helper depends on how the Provider is bound, not on this
    // factory.
    return iterableApiInstance(iterableIntegrationHelperProvider.get());
  }

  public static IntegrationModule_Companion_IterableApiInstanceFactory create(
      Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider) {
    return new IntegrationModule_Companion_IterableApiInstanceFactory(iterableIntegrationHelperProvider);
  }

  public static IterableApi iterableApiInstance(
      IterableIntegrationHelperInterface iterableIntegrationHelper) {
    // The module value is returned without a null check, so a null IterableApi reaches the caller
    // unchanged.
    return IntegrationModule.Companion.iterableApiInstance(iterableIntegrationHelper);
  }
}
