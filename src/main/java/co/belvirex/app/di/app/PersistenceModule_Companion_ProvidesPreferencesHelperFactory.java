/*
 * Supplies the PreferencesHelperInterface from
 * PersistenceModule.Companion.providesPreferencesHelper, which takes no arguments, turning a null
 * result into a NullPointerException. With no state of its own, the factory is shared through a
 * lazily initialised holder.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.helpers.PreferencesHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link PreferencesHelperInterface}.
 */
public final class PersistenceModule_Companion_ProvidesPreferencesHelperFactory implements Factory<PreferencesHelperInterface> {
  @Override
  public PreferencesHelperInterface get() {
    // Each call runs the module method again. This factory stores no helper, so reuse depends on
    // the module or the binding's scope.
    return providesPreferencesHelper();
  }

  public static PersistenceModule_Companion_ProvidesPreferencesHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PreferencesHelperInterface providesPreferencesHelper() {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.Companion.providesPreferencesHelper());
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds this single instance on first access to the holder, with no explicit locking
     * needed for thread safety.
     */
    private static final PersistenceModule_Companion_ProvidesPreferencesHelperFactory INSTANCE = new PersistenceModule_Companion_ProvidesPreferencesHelperFactory();
  }
}
