/*
 * A design-system text field built on Material3 TextField, plus a modifier that links a field to
 * the platform's autofill. The field is controlled when the caller passes textFieldValue and
 * onValueChange, and otherwise keeps its own saveable text. It adds the autofill modifier only for
 * a non-empty autofillTypes list. The modifier adds one node to the composition's autofill tree
 * while it stays composed, removes it on dispose, and hands the node to the position and focus
 * closures.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import co.belvirex.commonuicompose.theme.BelvirexTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The design system's text field. It shows [textFieldValue] and reports edits to [onValueChange] when
 * they are given; otherwise it keeps its own text, starting from [value]. With [autofillTypes] it offers
 * the platform's autofill, whose text goes the same way as an edit.
 */
@Composable
fun BelvirexDSLInputField(
    modifier: Modifier = Modifier,
    value: String = "",
    textFieldValue: TextFieldValue? = null,
    onValueChange: ((TextFieldValue) -> Unit)? = null,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    shape: Shape = BelvirexTheme.shapes.field,
    backgroundColor: Color = BelvirexTheme.colorPalette.coreColors.inputBackground,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    autofillTypes: ImmutableList<AutofillType> = persistentListOf(),
) {
    // TextFieldValue.Saver keeps the internal text and selection across recreation. The init
    // closure reads value only when no saved state exists, so a later change to value does not
    // replace the text.
    val valueState = rememberSaveable(stateSaver = TextFieldValue.Saver, init = TextLayoutsBelvirexDSLInputField_valueClosure1x2x1(value))
    // A non-null textFieldValue wins over the internal state, and a null onValueChange routes
    // edits into valueState through the closure. Transparent indicator colours hide the underline,
    // and the error container uses backgroundColor so an error does not change the fill.
    TextField(
        value = textFieldValue ?: valueState.value,
        onValueChange = onValueChange ?: TextLayoutsBelvirexDSLInputFieldClosure1x1x1(valueState),
        modifier = if (autofillTypes.isEmpty()) modifier else {
            modifier.autofill(autofillTypes, TextLayoutsBelvirexDSLInputFieldClosure1x2x1(onValueChange, valueState))
        },
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        shape = shape,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = backgroundColor,
            unfocusedContainerColor = backgroundColor,
            focusedTextColor = BelvirexTheme.colorPalette.textColors.primaryColor,
            unfocusedTextColor = BelvirexTheme.colorPalette.textColors.primaryColor,
            cursorColor = BelvirexTheme.colorPalette.coreColors.brandColorPrimary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            errorContainerColor = backgroundColor,
        )
    )
}

/**
 * Registers the field with the platform's autofill for [autofillTypes]; a filled-in text goes to [onFill].
 */
@Suppress("DEPRECATION")
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(autofillTypes: List<AutofillType>, onFill: (String) -> Unit): Modifier = composed {
    // Lets the node, built once per autofillTypes, always call the latest onFill without being
    // recreated on each recomposition.
    val currentOnFill = rememberUpdatedState(onFill)
    // Keyed on the list by equality, so an equal list keeps the same node, while a different one
    // builds a new node and restarts the effect below.
    val autofillNode = remember(autofillTypes) {
        AutofillNode(autofillTypes = autofillTypes, onFill = { currentOnFill.value(it) })
    }
    val autofillTree = LocalAutofillTree.current
    // Keyed on node and tree: when either changes, the old node is removed by its id before the
    // new one is added, and leaving composition removes it too.
    DisposableEffect(autofillNode, autofillTree) {
        autofillTree += autofillNode
        onDispose { autofillTree.children.remove(autofillNode.id) }
    }
    val autofill = LocalAutofill.current
    // The position closure gets the node, and the focus closure gets both the autofill service and
    // the node.
    this
        .onGloballyPositioned(TextLayoutsAutofillClosure1x1(autofillNode))
        .onFocusChanged(TextLayoutsAutofillClosure1x2(autofill, autofillNode))
}
