/*
 * Value-change callback that writes each edited TextFieldValue into the shared state, so every
 * reader of that state recomposes.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class TextLayoutsBelvirexDSLInputFieldClosure1x1x1(
    private val valueState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        valueState.value = value
    }
}
