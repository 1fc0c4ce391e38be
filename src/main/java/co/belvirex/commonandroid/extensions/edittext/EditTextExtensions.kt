/*
 * Shows or hides the soft keyboard for an EditText, requesting focus before showing and clearing
 * it before hiding; nothing else happens if the input method service is not an InputMethodManager.
 */
package co.belvirex.commonandroid.extensions.edittext

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

private const val DEFAULT_TOGGLE_HIDE_FLAG = 0

fun EditText.showKeyboard() {
    requestFocus()

    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
        this,
        0
    )
}

fun EditText.hideKeyboard() {
    clearFocus()

    ((context.getSystemService(Context.INPUT_METHOD_SERVICE)) as? InputMethodManager)?.hideSoftInputFromWindow(
        windowToken,
        DEFAULT_TOGGLE_HIDE_FLAG
    )
}
