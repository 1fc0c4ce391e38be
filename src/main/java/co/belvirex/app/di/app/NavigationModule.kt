/*
 * Supplies GenericNavigator for GenericNavigatorInterface, returning the same reference on every
 * request instead of building a new one.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.commondomain.interfaces.GenericNavigatorInterface
import dagger.Module
import dagger.Provides

@Module
interface NavigationModule {
    companion object {
        @Provides
        fun providesGenericNavigator(): GenericNavigatorInterface = GenericNavigator
    }
}
