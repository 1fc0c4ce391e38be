/*
 * Small function objects for the navigation graph. NavigationBelvirexNavGraphClosure1x1 binds one
 * back stack entry to a destination callback. The typealiases let other graph call sites reuse
 * that class under their own names, and the object sets the type of a nav argument.
 */
package co.belvirex.commonuicompose.components

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType

// A screen of the nav graph asks for a destination: reported with the back stack entry it comes from.
internal class NavigationBelvirexNavGraphClosure1x1(
    private val onDestinationSelected: (String, NavBackStackEntry) -> Unit,
    private val from: NavBackStackEntry
) : (String) -> Unit {
    /**
     * Each call pairs the requested destination with the entry captured at construction, so the
     * callback learns which screen asked.
     */
    override fun invoke(destination: String) {
        onDestinationSelected(destination, from)
    }
}

/**
 * All these aliases name one class, so their values are interchangeable.
 */
internal typealias NavigationBelvirexNavGraphClosure2x1 = NavigationBelvirexNavGraphClosure1x1
internal typealias NavigationBelvirexNavGraphClosure3x1 = NavigationBelvirexNavGraphClosure1x1
internal typealias NavigationBelvirexNavGraphClosure4x1 = NavigationBelvirexNavGraphClosure1x1
internal typealias NavigationBelvirexNavGraphClosure5x1 = NavigationBelvirexNavGraphClosure1x1
internal typealias NavigationBelvirexNavGraphClosure6x1 = NavigationBelvirexNavGraphClosure1x1
internal typealias NavigationAddHomeGraphClosure1x1 = NavigationBelvirexNavGraphClosure1x1
internal typealias NavigationAddHomeGraphClosure2x1 = NavigationBelvirexNavGraphClosure1x1
internal typealias NavigationAddHomeGraphClosure3x1 = NavigationBelvirexNavGraphClosure1x1
internal typealias NavigationAddHomeGraphClosure4x1 = NavigationBelvirexNavGraphClosure1x1
internal typealias NavigationAddHomeGraphClosure5x1 = NavigationBelvirexNavGraphClosure1x1
internal typealias NavigationAddHomeGraphClosure6x1 = NavigationBelvirexNavGraphClosure1x1

// The product id argument of the product route is a Long.
internal object NavigationBelvirexNavGraphClosure7 : (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        // LongType makes Navigation parse this argument from the route as a Long.
        argument.type = NavType.LongType
    }
}
