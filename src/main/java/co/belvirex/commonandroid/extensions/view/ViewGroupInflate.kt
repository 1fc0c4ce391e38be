/*
 * Inflates a layout resource with this ViewGroup as parent, so its layout params apply.
 */
package co.belvirex.commonandroid.extensions.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(
    @LayoutRes res: Int,
    attachToRoot: Boolean = false
): View {
    // With attachToRoot true, this returns the ViewGroup itself, not the new child.
    return LayoutInflater
        .from(context)
        .inflate(res, this, attachToRoot)
}
