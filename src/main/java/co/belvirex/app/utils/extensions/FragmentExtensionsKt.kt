/*
 * Launches activities from a fragment through its host activity, either by class or by
 * AddressableActivities intent, optionally with a scene transition.
 */
package co.belvirex.app.utils.extensions

import android.app.ActivityOptions
import android.content.Intent
import androidx.fragment.app.Fragment
import co.belvirex.commonui.enums.AddressableActivities

fun Fragment.startActivity(destination: Class<*>) =
    activity?.startActivity(Intent(context, destination))

fun Fragment.startActivity(destination: AddressableActivities) {
    // Returns without launching when the fragment has no context, because the intent needs the
    // package name.
    activity?.startActivity(destination.getIntentFor(context?.packageName ?: return))
}

fun Fragment.startActivityWithSceneTransitionAnimation(destination: AddressableActivities) {
    activity?.startActivity(
        destination.getIntentFor(context?.packageName ?: return),
        ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle()
    )
}
