/*
 * Runs each registered app initializer with the application; setOf keeps insertion order, so
 * LaunchDarklyInitializer runs before SentryInitializer.
 */
package co.belvirex.app.initializers

import android.app.Application

import co.belvirex.commondomain.BelvirexAppInitializer

class AppInitializers {
    fun init(application: Application) {
        initializers.map {
            it.init(application)
        }
    }

    private val initializers: Set<BelvirexAppInitializer> = setOf(
        LaunchDarklyInitializer(),
        SentryInitializer()
    )
}
