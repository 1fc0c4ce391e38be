/*
 * Builds the main screen's navigation graph in code, installs it on the NavController, and then
 * opens destinations in it by menu destination. initializeNavGraph adds a fragment destination for
 * each MainFragmentRoute entry, one web view destination that takes a URL argument, and an
 * activity destination for each MainActivityRoute entry, then makes the dashboard route the start.
 * navigate reads navController.graph, so initializeNavGraph has to run first.
 */
package co.belvirex.app.utils.navigation

import android.content.ComponentName
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraphNavigator
import androidx.navigation.dynamicfeatures.DynamicActivityNavigator
import androidx.navigation.dynamicfeatures.fragment.DynamicFragmentNavigator
import co.belvirex.app.modules.webview.WebViewFragment
import co.belvirex.app.utils.enums.MainActivityRoute
import co.belvirex.app.utils.enums.MainFragmentRoute
import co.belvirex.app.utils.enums.MenuDestination
import co.belvirex.commondomain.navigation.NavRoutes
import co.belvirex.utilities.helpers.IntentProvider

/**
 * Builds the main screen's navigation graph from [MainFragmentRoute] (feature fragments, by class name) and
 * [MainActivityRoute] (feature activities), starting at `home`, and navigates it by [MenuDestination].
 */
class NavGraphInitializer(private val navController: NavController) {

    fun initializeNavGraph() {
        val provider = navController.navigatorProvider
        // getNavigator throws for a navigator class the provider lacks, so the dynamic fragment
        // and activity navigators must already be registered on this controller.
        val graph = provider.getNavigator(NavGraphNavigator::class.java).createDestination()
        val fragmentNavigator = provider.getNavigator(DynamicFragmentNavigator::class.java)
        val activityNavigator = provider.getNavigator(DynamicActivityNavigator::class.java)

        MainFragmentRoute.entries.forEach { fragmentRoute ->
            graph.addDestination(fragmentNavigator.createDestination().apply {
                route = fragmentRoute.route
                setClassName(fragmentRoute.fragmentClassName())
                fragmentRoute.argsCallback?.invoke(this)
            })
        }
        // menu links to web pages (NavRoutes.webViewWithUrl) open in the web view screen
        graph.addDestination(fragmentNavigator.createDestination().apply {
            // The braces make the URL a query argument of this route, read under
            // WebViewFragment.URL_KEY.
            route = "${NavRoutes.webView}?${WebViewFragment.URL_KEY}={${WebViewFragment.URL_KEY}}"
            setClassName(WebViewFragment::class.java.name)
        })
        MainActivityRoute.entries.forEach { activityRoute ->
            graph.addDestination(activityNavigator.createDestination().apply {
                route = activityRoute.route
                setComponentName(
                    ComponentName(navController.context, IntentProvider.defaultPackageName + activityRoute.activityClassName)
                )
                activityRoute.argsCallback?.invoke(this)
            })
        }
        // The !! throws if DASHBOARD has no route; the graph needs its start destination before it
        // is set on the controller.
        graph.setStartDestination(MenuDestination.asNavRoute(MenuDestination.DASHBOARD)!!)
        // Assigned last, once every destination and the start are in place, because setting the
        // graph makes the controller show its start destination.
        navController.graph = graph
    }

    /** Opens the route of [menuDestination] (nothing for a destination without one) with [bundle] as arguments. */
    fun navigate(menuDestination: MenuDestination, bundle: Bundle) {
        // Two silent exits: a menu destination with no route, or a route that no node in the graph
        // matches.
        val route = MenuDestination.asNavRoute(menuDestination) ?: return
        val destination = navController.graph.findNode(route) ?: return
        // Navigates by the found node's id, with bundle as that destination's arguments.
        navController.navigate(destination.id, bundle)
    }
}
