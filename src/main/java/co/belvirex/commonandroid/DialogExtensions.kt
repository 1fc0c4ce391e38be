/*
 * Extension helpers that reshape a dialog's window: pin it to the top center, stretch it to full
 * width, or size its width to a percentage of the display. Each does nothing when the dialog has
 * no window, and the two width helpers leave the height wrapping its content.
 */
package co.belvirex.commonandroid

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

fun Dialog.showAtTheTop() {
    window?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
}

fun Dialog.setWidthToMatchParent() {
    window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
}

/**
 * Width comes from the system resources' display metrics, not the activity window, so 80 on a
 * 1080-px-wide display gives 0.8 × 1080 = 864 px.
 */
fun Dialog.setWidthPercent(percentage: Int) {
    val percent = percentage.toFloat() / 100
    val dm: DisplayMetrics = Resources.getSystem().displayMetrics
    val rect = Rect(0, 0, dm.widthPixels, dm.heightPixels)
    val percentHeight = rect.width() * percent
    window?.setLayout(percentHeight.toInt(), WRAP_CONTENT)
}
