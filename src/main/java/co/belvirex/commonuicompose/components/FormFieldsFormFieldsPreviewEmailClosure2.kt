/*
 * Each time it is invoked, returns a new mutable state holding an empty TextFieldValue. Whether
 * the result is remembered is up to the caller.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

internal object FormFieldsFormFieldsPreviewEmailClosure2 : Function0<MutableState<TextFieldValue>> {
    override fun invoke(): MutableState<TextFieldValue> {
        return mutableStateOf(
            TextFieldValue("")
        )
    }
}
