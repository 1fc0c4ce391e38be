/*
 * Supplies BuildConfigUtil objects to Dagger through a stateless factory: create hands back one
 * shared factory, and every get call builds a fresh instance with no dependencies.
 */
package co.belvirex.app.utils.helpers;

import dagger.internal.Factory;

public final class BuildConfigUtil_Factory implements Factory<BuildConfigUtil> {
  @Override
  public BuildConfigUtil get() {
    return newInstance();
  }

  public static BuildConfigUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildConfigUtil newInstance() {
    return new BuildConfigUtil();
  }

  private static final class InstanceHolder {
    private static final BuildConfigUtil_Factory INSTANCE = new BuildConfigUtil_Factory();
  }
}
