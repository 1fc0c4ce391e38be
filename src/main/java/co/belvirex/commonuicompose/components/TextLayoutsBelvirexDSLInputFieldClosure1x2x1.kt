package co.belvirex.commonuicompose.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class TextLayoutsBelvirexDSLInputFieldClosure1x2x1(
    private val onValueChange: ((TextFieldValue) -> Unit)?,
    private val valueState: MutableState<TextFieldValue>
) : (String) -> Unit {
    /**
     * If a handler is present, only the handler gets the value and local state is left alone. The
     * cursor starts at offset zero.
     */
    override fun invoke(autoFilledValue: String) {
        val value = TextFieldValue(autoFilledValue)
        // Without a change handler the autofilled text goes straight into the local state
        onValueChange?.invoke(value) ?: run { valueState.value = value }
    }
}
