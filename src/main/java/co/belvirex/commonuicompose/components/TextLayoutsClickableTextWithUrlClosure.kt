/*
 * Stateless callback that ignores every TextLayoutResult it receives.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.ui.text.TextLayoutResult

internal object TextLayoutsClickableTextWithUrlClosure : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
    }
}
