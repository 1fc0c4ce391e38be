/*
 * A single-method functional interface, so a lambda taking a Context and a Destination can serve
 * as the navigator.
 */
package co.belvirex.commondomain.interfaces

import android.content.Context
import co.belvirex.multiplatform.models.appconfig.Destination

fun interface GenericNavigatorInterface {

    fun navigateToDestination(context: Context, destination: Destination)

}
