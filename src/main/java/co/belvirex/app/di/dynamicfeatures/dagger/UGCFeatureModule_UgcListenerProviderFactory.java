/*
 * Supplies a UGCListener from UGCFeatureModule.ugcListenerProvider with no inputs, through a
 * single shared factory instance.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.utils.listeners.UGCListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UGCFeatureModule_UgcListenerProviderFactory implements Factory<UGCListener> {
  @Override
  public UGCListener get() {
    // Calls the module method each time; this class does not cache the listener.
    return ugcListenerProvider();
  }

  public static UGCFeatureModule_UgcListenerProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UGCListener ugcListenerProvider() {
    // Throws NullPointerException on a null return.
    return Preconditions.checkNotNullFromProvides(UGCFeatureModule.ugcListenerProvider());
  }

  private static final class InstanceHolder {
    private static final UGCFeatureModule_UgcListenerProviderFactory INSTANCE = new UGCFeatureModule_UgcListenerProviderFactory();
  }
}
