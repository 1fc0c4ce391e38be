/*
 * Implemented by whatever owns the CoreComponent, so other code can obtain it through this
 * interface.
 */
package co.belvirex.core.di

interface CoreComponentProvider {
    fun provideCoreComponent(): CoreComponent
}
