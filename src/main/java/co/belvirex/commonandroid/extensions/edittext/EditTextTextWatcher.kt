/*
 * Two helpers build on TextWatcher: one debounces edits on the calling thread's Looper and
 * delivers only the last text after 300 ms without edits. The other shows a tinted end drawable
 * while text is present and empties the field when a touch ends over that area.
 */
package co.belvirex.commonandroid.extensions.edittext

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import co.belvirex.commonandroid.extensions.setBlendSrcAtopColor

private const val DELAY = 300L

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    // The non-null assertion throws when called on a thread without a Looper, and the delayed
    // callback runs on that same thread.
    val handler = Handler(Looper.myLooper()!!)
    var worker: Runnable? = null

    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // not needed
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // not needed
        }

        override fun afterTextChanged(text: Editable?) {
            val s = text?.toString() ?: return
            // Removing the pending runnable before posting a new one restarts the delay: edits at
            // 0, 100 and 250 ms deliver once, at 550 ms, with the latest text.
            worker?.let { handler.removeCallbacks(it) }
            val runnable = Runnable { afterTextChanged.invoke(s) }
            handler.postDelayed(runnable, DELAY)
            worker = runnable
        }
    })
}

fun EditText.setupClearButtonWithAction(
    @DrawableRes drawableResId: Int,
    color: Int
) {
    addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // empty;
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // empty;
        }

        override fun afterTextChanged(editable: Editable?) {
            if (editable?.isNotEmpty() == true) {
                ContextCompat.getDrawable(context, drawableResId)?.let {
                    it.setBlendSrcAtopColor(color)
                    setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
                }
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
    })

    setOnTouchListener { _, event ->
        if (event.action != MotionEvent.ACTION_UP) return@setOnTouchListener false

        // A touch counts as pressing the button when x lands inside the right compound padding,
        // which holds the drawable; setText("") then fires afterTextChanged above, which removes
        // the icon.
        if (event.x >= (width - compoundPaddingRight)) {
            setText("")
            performClick()
            return@setOnTouchListener true
        }

        return@setOnTouchListener false
    }
}
