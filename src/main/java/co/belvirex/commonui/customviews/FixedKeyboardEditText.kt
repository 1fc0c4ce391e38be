/*
 * Requests focus and opens the soft keyboard. When the window does not yet have focus, the request
 * waits until the window gains it. The one-shot window focus listener removes itself after the
 * first gain, and the keyboard is asked for only while this view still holds focus.
 */
package co.belvirex.commonui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText whose keyboard also opens when it is asked for before the window has focus
 * (the input method ignores the request then).
 */
class FixedKeyboardEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    fun focusAndShowKeyboard() {
        requestFocus()
        if (hasWindowFocus()) {
            showKeyboardNow()
        } else {
            viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) {
                        showKeyboardNow()
                        // The listener is removed only when focus is gained; a loss of focus
                        // leaves it waiting for the next gain.
                        viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    }
                }
            })
        }
    }

    private fun showKeyboardNow() {
        if (isFocused) {
            post {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
