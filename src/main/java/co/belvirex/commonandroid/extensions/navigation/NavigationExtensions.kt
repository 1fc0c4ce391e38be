/*
 * Navigation helpers built on a NavController's up action and its current back stack entry.
 */
package co.belvirex.commonandroid.extensions.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController

fun NavController.navigateUpOrFinish(activity: AppCompatActivity): Boolean {
    if (!navigateUp()) {
        activity.finish()
    }
    // Returns true both when navigation went up and when the activity was finished.
    return true
}

fun NavController.navigateByRoute(): Boolean {
    return currentBackStackEntry?.destination?.route.orEmpty().isNotBlank()
}
