/*
 * Supplies RawIdHelperInterface by forwarding get() to the companion module's providesRawIdHelper,
 * with a null result rejected by NullPointerException.
 */
package co.belvirex.app.di.app;

import co.belvirex.datamodel.helpers.RawIdHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopifyModule_Companion_ProvidesRawIdHelperFactory implements Factory<RawIdHelperInterface> {
  @Override
  public RawIdHelperInterface get() {
    return providesRawIdHelper();
  }

  public static ShopifyModule_Companion_ProvidesRawIdHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RawIdHelperInterface providesRawIdHelper() {
    return Preconditions.checkNotNullFromProvides(ShopifyModule.Companion.providesRawIdHelper());
  }

  /**
   * One factory instance for all callers, created on first access through create().
   */
  private static final class InstanceHolder {
    private static final ShopifyModule_Companion_ProvidesRawIdHelperFactory INSTANCE = new ShopifyModule_Companion_ProvidesRawIdHelperFactory();
  }
}
