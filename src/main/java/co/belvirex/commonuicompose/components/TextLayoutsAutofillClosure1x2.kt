/*
 * Focus callback that requests autofill for the node when the field gains focus and cancels it in
 * any other focus state. It does nothing when Autofill is null.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusState

internal class TextLayoutsAutofillClosure1x2(
    private val autofill: Autofill?,
    private val autofillNode: AutofillNode
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        autofill?.run {
            when {
                focusState.isFocused -> requestAutofillForNode(autofillNode)
                else -> cancelAutofillForNode(autofillNode)
            }
        }
    }
}
