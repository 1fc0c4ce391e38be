/*
 * Reports the point where each touch ends, in view-relative pixels with fractions truncated;
 * because every event is consumed, the view's own click handling never runs.
 */
package co.belvirex.commonandroid.extensions.view

import android.graphics.Point
import android.view.MotionEvent
import android.view.View

fun View.setOnSimpleTouchPositionListener(callback: (position: Point) -> Unit) {
    this.setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            callback(Point(event.x.toInt(), event.y.toInt()))
        }
        // Every touch event is consumed
        true
    }
}
