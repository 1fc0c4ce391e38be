/*
 * Supplies the PagesService by calling PagesApiModule.Companion.providesPagesService and rejecting
 * a null result. The factory needs no dependencies, so create() returns one shared, lazily built
 * instance.
 */
package co.belvirex.app.di.app;

import co.belvirex.multiplatform.services.pages.PagesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link PagesService}.
 */
public final class PagesApiModule_Companion_ProvidesPagesServiceFactory implements Factory<PagesService> {
  @Override
  public PagesService get() {
    // No result is held here. Each get() runs the module method again.
    return providesPagesService();
  }

  public static PagesApiModule_Companion_ProvidesPagesServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PagesService providesPagesService() {
    return Preconditions.checkNotNullFromProvides(PagesApiModule.Companion.providesPagesService());
  }

  private static final class InstanceHolder {
    /**
     * Initialised only on the first read of INSTANCE, which the JVM makes thread-safe through
     * class initialisation.
     */
    private static final PagesApiModule_Companion_ProvidesPagesServiceFactory INSTANCE = new PagesApiModule_Companion_ProvidesPagesServiceFactory();
  }
}
