/*
 * Builds theme colors on top of RepositoryComponent, whose exposed themes repository feeds
 * ThemesModule.
 */
package co.belvirex.app.di.app

import android.app.Application
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [RepositoryComponent::class],
    modules = [ThemesModule::class]
)
interface ThemesComponent {

    val themeV2Colors: ThemeV2Colors

    /**
     * Both application and repositoryComponent must be set before build(); the generated builder
     * throws IllegalStateException when either is missing.
     */
    @Component.Builder
    interface Builder {
        fun build(): ThemesComponent

        @BindsInstance
        fun application(application: Application): Builder

        fun repositoryComponent(appRepositoryComponent: RepositoryComponent): Builder
    }

}
