/*
 * State factory that wraps the input string in a TextFieldValue inside a new MutableState. The
 * selection defaults to the start of the text. Each call returns a fresh state.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

internal class TextLayoutsBelvirexDSLInputField_valueClosure1x2x1(
    private val input: String
) : () -> MutableState<TextFieldValue> {
    override fun invoke(): MutableState<TextFieldValue> {
        return mutableStateOf(TextFieldValue(input))
    }
}
