/*
 * Root Dagger component built from both modules; ContextModule must be set before build() because
 * Dagger cannot construct it without its Application.
 */
package co.belvirex.core.di

import dagger.Component

@Component(modules = [CoreModule::class, ContextModule::class])
interface CoreComponent {
    @Component.Builder
    interface Builder {
        fun coreModule(coreModule: CoreModule): Builder
        fun contextModule(contextModule: ContextModule): Builder
        fun build(): CoreComponent
    }
}
