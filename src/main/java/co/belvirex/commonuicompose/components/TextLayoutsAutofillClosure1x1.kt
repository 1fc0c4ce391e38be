/*
 * Layout callback that stores the element's window-relative bounds as the autofill node's bounding
 * box each time it is invoked.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

internal class TextLayoutsAutofillClosure1x1(private val autofillNode: AutofillNode) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        autofillNode.boundingBox = coordinates.boundsInWindow()
    }
}
