/*
 * Factory for the set of preference DataStores built from the pending-discounts DataStore by the
 * data store module's clearOnLogout method. get() asks its provider for a DataStore and passes it
 * on, so nothing is cached here and each call builds a new set from whatever that provider
 * returns.
 */
package co.belvirex.app.di.app;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataStoreModule_Companion_ClearOnLogoutFactory implements Factory<Set<DataStore<Preferences>>> {
  private final Provider<DataStore<Preferences>> pendingDiscountsDataStoreProvider;

  public DataStoreModule_Companion_ClearOnLogoutFactory(
      Provider<DataStore<Preferences>> pendingDiscountsDataStoreProvider) {
    this.pendingDiscountsDataStoreProvider = pendingDiscountsDataStoreProvider;
  }

  @Override
  public Set<DataStore<Preferences>> get() {
    // Resolves the DataStore provider on every get(); any reuse of the store depends on how that
    // provider is scoped.
    return clearOnLogout(pendingDiscountsDataStoreProvider.get());
  }

  public static DataStoreModule_Companion_ClearOnLogoutFactory create(
      Provider<DataStore<Preferences>> pendingDiscountsDataStoreProvider) {
    return new DataStoreModule_Companion_ClearOnLogoutFactory(pendingDiscountsDataStoreProvider);
  }

  public static Set<DataStore<Preferences>> clearOnLogout(
      DataStore<Preferences> pendingDiscountsDataStore) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // can rely on a non-null set.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.Companion.clearOnLogout(pendingDiscountsDataStore));
  }
}
