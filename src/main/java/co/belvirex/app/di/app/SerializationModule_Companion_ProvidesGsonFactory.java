/*
 * Supplies Gson to Dagger: get() calls the companion module's providesGson and refuses a null
 * result with NullPointerException.
 */
package co.belvirex.app.di.app;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SerializationModule_Companion_ProvidesGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return providesGson();
  }

  public static SerializationModule_Companion_ProvidesGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson providesGson() {
    return Preconditions.checkNotNullFromProvides(SerializationModule.Companion.providesGson());
  }

  /**
   * Built once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final SerializationModule_Companion_ProvidesGsonFactory INSTANCE = new SerializationModule_Companion_ProvidesGsonFactory();
  }
}
