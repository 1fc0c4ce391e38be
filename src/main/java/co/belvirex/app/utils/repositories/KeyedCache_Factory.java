/*
 * Builds KeyedCache instances whose only dependency is a log helper, taken from its provider on
 * each get().
 */
package co.belvirex.app.utils.repositories;

import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyedCache_Factory<T> implements Factory<KeyedCache<T>> {
  private final Provider<LogHelperInterface> logHelperProvider;

  public KeyedCache_Factory(Provider<LogHelperInterface> logHelperProvider) {
    this.logHelperProvider = logHelperProvider;
  }

  @Override
  public KeyedCache<T> get() {
    return newInstance(logHelperProvider.get());
  }

  /**
   * The type parameter is fixed by the caller or inferred from the target type, since nothing in
   * the provider determines T.
   */
  public static <T> KeyedCache_Factory<T> create(Provider<LogHelperInterface> logHelperProvider) {
    return new KeyedCache_Factory<>(logHelperProvider);
  }

  public static <T> KeyedCache<T> newInstance(LogHelperInterface logHelper) {
    return new KeyedCache<T>(logHelper);
  }
}
