/*
 * Creates PendingDiscountsRepository objects backed by a Jetpack DataStore of Preferences, taken
 * from the provider when get() runs.
 */
package co.belvirex.app.utils.repositories.discounts;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingDiscountsRepository_Factory implements Factory<PendingDiscountsRepository> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public PendingDiscountsRepository_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PendingDiscountsRepository get() {
    // Each call yields a new repository; repositories built this way share stored data only if the
    // provider returns the same DataStore, which is decided where that binding lives.
    return newInstance(dataStoreProvider.get());
  }

  public static PendingDiscountsRepository_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new PendingDiscountsRepository_Factory(dataStoreProvider);
  }

  public static PendingDiscountsRepository newInstance(DataStore<Preferences> dataStore) {
    return new PendingDiscountsRepository(dataStore);
  }
}
