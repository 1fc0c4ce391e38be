/*
 * Dagger factory for the application class. create returns one shared factory, held in a nested
 * class that the JVM initialises on first use, while get and newInstance build a fresh instance on
 * every call.
 */
package co.belvirex.app;

import dagger.internal.Factory;

public final class BelvirexBaseApplication_Factory implements Factory<BelvirexBaseApplication> {
  @Override
  public BelvirexBaseApplication get() {
    return newInstance();
  }

  public static BelvirexBaseApplication_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BelvirexBaseApplication newInstance() {
    return new BelvirexBaseApplication();
  }

  private static final class InstanceHolder {
    private static final BelvirexBaseApplication_Factory INSTANCE = new BelvirexBaseApplication_Factory();
  }
}
