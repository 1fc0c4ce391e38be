/*
 * Returns the fragment's NavController, or null instead of an exception when none can be found.
 */
package co.belvirex.commonandroid.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

fun Fragment.safeFindNavController(): NavController? =
    try {
        findNavController()
    } catch (exception: Exception) {
        null
    }
