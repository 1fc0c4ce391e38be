/*
 * Per-activity Dagger component exposing the activity from ActivityModule and a function that
 * turns an Intent into a flow of activity results, both supplied when it is built.
 */
package co.belvirex.app.di.app

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import kotlinx.coroutines.flow.Flow

@Component(modules = [ActivityModule::class])
interface ActivityComponent {
    val activity: AppCompatActivity
    val activityResultFlow: (Intent) -> Flow<ActivityResult>

    @Component.Builder
    interface Builder {
        fun activityModule(module: ActivityModule): Builder
        // @JvmSuppressWildcards keeps the bound function type matching the one the component
        // exposes.
        @BindsInstance
        fun activityResultFlowFactory(flow: @JvmSuppressWildcards (Intent) -> Flow<ActivityResult>): Builder
        fun build(): ActivityComponent
    }
}
