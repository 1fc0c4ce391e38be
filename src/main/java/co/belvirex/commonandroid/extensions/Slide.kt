package co.belvirex.commonandroid.extensions

import android.animation.LayoutTransition
import android.view.ViewGroup
import androidx.transition.Slide
import androidx.transition.Transition

/**
 * Function that allows to handle the [ViewGroup] layout and updating itself when view visibility
 * transitions with a [Slide] are finished
 */
fun Slide.updateLayoutOnTransitionEnd(parent: ViewGroup, action: () -> Unit) {
    // Animates sibling layout changes in parent while the slide runs.
    parent.layoutTransition = LayoutTransition()
    addListener(object : Transition.TransitionListener {
        override fun onTransitionEnd(transition: Transition) {
            // Relayout first, then drop the transition so later layout changes in parent are not
            // animated, then run action.
            parent.requestLayout()
            parent.layoutTransition = null
            action()
        }

        override fun onTransitionResume(transition: Transition) {
            // no action
        }

        override fun onTransitionPause(transition: Transition) {
            // no action
        }

        override fun onTransitionCancel(transition: Transition) {
            // no action
        }

        override fun onTransitionStart(transition: Transition) {
            // no action
        }
    })
}
