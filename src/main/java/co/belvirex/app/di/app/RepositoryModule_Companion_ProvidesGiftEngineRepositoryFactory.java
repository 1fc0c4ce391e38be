/*
 * Provides the concrete GiftEngineRepository type rather than an interface, so injection sites ask
 * for the class itself. Its get() forwards to the companion module and null-checks the result.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.giftengine.GiftEngineRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_Companion_ProvidesGiftEngineRepositoryFactory implements Factory<GiftEngineRepository> {
  @Override
  public GiftEngineRepository get() {
    return providesGiftEngineRepository();
  }

  public static RepositoryModule_Companion_ProvidesGiftEngineRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GiftEngineRepository providesGiftEngineRepository() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.Companion.providesGiftEngineRepository());
  }

  /**
   * Single shared factory, created when create() first reads it; the factory holds nothing, so one
   * instance serves all callers.
   */
  private static final class InstanceHolder {
    private static final RepositoryModule_Companion_ProvidesGiftEngineRepositoryFactory INSTANCE = new RepositoryModule_Companion_ProvidesGiftEngineRepositoryFactory();
  }
}
