/*
 * Dagger factory for the Context binding: each get() takes the Application from its provider and
 * hands it to ApplicationContextModule.Companion.providesContext, whose result is the injected
 * Context.
 */
package co.belvirex.app.di.app;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link Context}.
 */
public final class ApplicationContextModule_Companion_ProvidesContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public ApplicationContextModule_Companion_ProvidesContextFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return providesContext(applicationProvider.get());
  }

  public static ApplicationContextModule_Companion_ProvidesContextFactory create(
      Provider<Application> applicationProvider) {
    return new ApplicationContextModule_Companion_ProvidesContextFactory(applicationProvider);
  }

  public static Context providesContext(Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null,
    // so a Context binding never injects null.
    return Preconditions.checkNotNullFromProvides(ApplicationContextModule.Companion.providesContext(application));
  }
}
