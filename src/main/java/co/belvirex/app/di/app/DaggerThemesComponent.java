/*
 * Supplies ThemeV2Colors made from the themes repository of an already built RepositoryComponent.
 * The Builder needs both the Application and the RepositoryComponent before build() runs.
 * initialize() wraps the component's getThemesRepository() in GetThemesRepositoryProvider and
 * feeds it to a DoubleCheck provider for ThemeV2Colors. The colours are therefore made once per
 * ThemesComponent, on the first getThemeV2Colors() call, and reused after that.
 */
package co.belvirex.app.di.app;

import android.app.Application;

import co.belvirex.commonui.extensions.themes.ThemeV2Colors;
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerThemesComponent {
  private DaggerThemesComponent() {
  }

  public static ThemesComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ThemesComponent.Builder {
    private Application application;

    private RepositoryComponent repositoryComponent;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder repositoryComponent(RepositoryComponent repositoryComponent) {
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    @Override
    public ThemesComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each missing builder input gives an IllegalStateException naming its class, with the
      // Application checked first.
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      return new ThemesComponentImpl(repositoryComponent, application);
    }
  }

  private static final class ThemesComponentImpl implements ThemesComponent {
    private final ThemesComponentImpl themesComponentImpl = this;

    private Provider<ThemesRepositoryInterface> getThemesRepositoryProvider;

    private Provider<ThemeV2Colors> providesThemeV2ColorsProvider;

    private ThemesComponentImpl(RepositoryComponent repositoryComponent,
        Application applicationParam) {

      initialize(repositoryComponent, applicationParam);
    }

    private void initialize(final RepositoryComponent repositoryComponent,
        final Application applicationParam) {
      this.getThemesRepositoryProvider = new GetThemesRepositoryProvider(repositoryComponent);
      // DoubleCheck caches the ThemeV2Colors, so the themes repository provider is read at most
      // once, inside that first build.
      this.providesThemeV2ColorsProvider = DoubleCheck.provider(ThemesModule_Companion_ProvidesThemeV2ColorsFactory.create(getThemesRepositoryProvider));
    }

    @Override
    public ThemeV2Colors getThemeV2Colors() {
      return providesThemeV2ColorsProvider.get();
    }

    /**
     * Calls the RepositoryComponent each time get() runs instead of keeping a reference to the
     * repository, so the repository component decides which instance comes back.
     */
    private static final class GetThemesRepositoryProvider implements Provider<ThemesRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetThemesRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public ThemesRepositoryInterface get() {
        // checkNotNullFromComponent throws NullPointerException if the repository component
        // returns null, so a null never reaches the ThemeV2Colors module.
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getThemesRepository());
      }
    }
  }
}
