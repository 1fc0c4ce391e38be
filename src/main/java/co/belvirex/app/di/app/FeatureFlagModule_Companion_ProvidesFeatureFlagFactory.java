/*
 * Factory with no dependencies for the feature-flag repository from FeatureFlagModule. create()
 * always returns one shared factory instance, while get() calls the module's provider method again
 * on every call.
 */
package co.belvirex.app.di.app;

import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureFlagModule_Companion_ProvidesFeatureFlagFactory implements Factory<FeatureFlagRepositoryInterface> {
  @Override
  public FeatureFlagRepositoryInterface get() {
    return providesFeatureFlag();
  }

  public static FeatureFlagModule_Companion_ProvidesFeatureFlagFactory create() {
    // The holder class loads on the first create() call, and the JVM initialises it once, so
    // INSTANCE is built lazily and shared across threads without locking.
    return InstanceHolder.INSTANCE;
  }

  public static FeatureFlagRepositoryInterface providesFeatureFlag() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.Companion.providesFeatureFlag());
  }

  private static final class InstanceHolder {
    private static final FeatureFlagModule_Companion_ProvidesFeatureFlagFactory INSTANCE = new FeatureFlagModule_Companion_ProvidesFeatureFlagFactory();
  }
}
