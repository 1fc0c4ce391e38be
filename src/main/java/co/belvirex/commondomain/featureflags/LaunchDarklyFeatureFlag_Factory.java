/*
 * Supplies LaunchDarklyFeatureFlag objects to Dagger with no dependencies; a single shared factory
 * serves every create() call, and each get() builds a new object.
 */
package co.belvirex.commondomain.featureflags;

import dagger.internal.Factory;

public final class LaunchDarklyFeatureFlag_Factory implements Factory<LaunchDarklyFeatureFlag> {
  @Override
  public LaunchDarklyFeatureFlag get() {
    return newInstance();
  }

  public static LaunchDarklyFeatureFlag_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LaunchDarklyFeatureFlag newInstance() {
    return new LaunchDarklyFeatureFlag();
  }

  /**
   * Holder class initializes INSTANCE lazily on first create(), relying on JVM class
   * initialization for thread safety.
   */
  private static final class InstanceHolder {
    private static final LaunchDarklyFeatureFlag_Factory INSTANCE = new LaunchDarklyFeatureFlag_Factory();
  }
}
