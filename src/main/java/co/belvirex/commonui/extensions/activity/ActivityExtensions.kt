/*
 * Adds Activity extensions for window transitions, the soft keyboard, text sharing, listing the
 * app's tasks and shared-element options. Each function acts only on the receiving activity and
 * keeps no state between calls. setSlideAnimation changes the window before any content exists, so
 * it belongs early in creation. transitionOptions returns a Bundle to pass with a later
 * startActivity call.
 */
package co.belvirex.commonui.extensions.activity

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import co.belvirex.commonui.R

private const val REQUEST_FEATURE_ID = 13

/**
 * Must run before the content view is set, because Window.requestFeature throws once content has
 * been added. The callback fires when the enter slide finishes.
 */
fun Activity.setSlideAnimation(onEnterEndedCallback: (() -> Unit)? = null) {
    window.requestFeature(REQUEST_FEATURE_ID)
    val transitionSlide = TransitionInflater.from(this).inflateTransition(R.transition.slide)
    window.enterTransition = transitionSlide.addListener(object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition?) {}
        override fun onTransitionResume(transition: Transition?) {}
        override fun onTransitionPause(transition: Transition?) {}
        override fun onTransitionCancel(transition: Transition?) {}

        override fun onTransitionEnd(transition: Transition?) {
            onEnterEndedCallback?.invoke()
        }
    })
    // This is inflated again rather than reusing the enter transition, so the exit slide has no
    // end listener.
    window.exitTransition = TransitionInflater.from(this).inflateTransition(R.transition.slide)
}

fun Activity.showKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
        InputMethodManager.SHOW_FORCED,
        0
    )
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // When nothing has focus, a new unattached View stands in, so a null currentFocus does not
    // stop the call.
    imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
}

fun Activity.share(content: String) {
    Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, content)
        type = "text/plain"
        // The intent is not wrapped in a chooser, so if no app accepts plain text, startActivity
        // throws ActivityNotFoundException.
        startActivity(this)
    }
}

val Activity.stack: List<ActivityManager.AppTask>
    get() = (getSystemService(Activity.ACTIVITY_SERVICE) as ActivityManager).appTasks

fun Activity.transitionOptions(vararg shared: View): Bundle? {
    val arrayList = shared.map { Pair.create(it, ViewCompat.getTransitionName(it)) }
    return ActivityOptionsCompat
        .makeSceneTransitionAnimation(this, *arrayList.toTypedArray())
        .toBundle()
}
