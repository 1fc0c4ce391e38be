/*
 * Dagger module listed in CoreComponent; it declares no bindings.
 */
package co.belvirex.core.di

import dagger.Module

@Module
class CoreModule {
}
