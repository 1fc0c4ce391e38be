package co.belvirex.app.di.app

import androidx.appcompat.app.AppCompatActivity
import dagger.Module
import dagger.Provides

/**
 * ActivityModule is a Dagger module that provides dependencies available at the Activity level.
 *
 * This module is special because its dependencies (such as [activity]) are only available once an
 * Activity is created at runtime. Unlike application-wide modules, it cannot directly provide values
 * like [Activity] in compile-time components such as:
 * - [AppComponent]
 * - any `@Subcomponent` inside [AppComponent]
 * - other feature-level components (e.g. [AccountFeatureComponent], [IntegrationComponent], etc.)
 *
 * To solve this, [ActivityModule] is exposed through its own [ActivityComponent]. This allows us to
 * create a new component instance per Activity, passing the concrete activity instance at runtime.
 *
 * Key points:
 * - [ActivityModule] should NOT be added to any static component definition (e.g. [AppComponent],
 *   [AccountFeatureComponent], [IntegrationComponent]).
 * - Instead, always construct an [ActivityComponent] from an Activity instance to get its scoped
 *   dependencies.
 *
 */
@Module
class ActivityModule(private val activity: AppCompatActivity) {
    /**
     * Unscoped, but it always returns the activity held by this module. The module keeps a strong
     * reference, so a component built from it should not outlive that activity.
     */
    @Provides
    fun provideActivity() = activity
}
