/*
 * Factory that turns a Context into the preferences DataStore returned by the module's
 * providesNostoSessionDataStore method. get() reads the Context provider and calls the static
 * method on each call, with no caching here.
 */
package co.belvirex.app.di.app;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataStoreModule_Companion_ProvidesNostoSessionDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  public DataStoreModule_Companion_ProvidesNostoSessionDataStoreFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // Asks for a Context on every call; whether the same DataStore comes back depends on the
    // module, since this class keeps none.
    return providesNostoSessionDataStore(contextProvider.get());
  }

  public static DataStoreModule_Companion_ProvidesNostoSessionDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new DataStoreModule_Companion_ProvidesNostoSessionDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> providesNostoSessionDataStore(Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.Companion.providesNostoSessionDataStore(context));
  }
}
