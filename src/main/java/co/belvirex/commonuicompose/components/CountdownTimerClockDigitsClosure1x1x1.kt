/*
 * Constraint block for a ConstraintLayout constrainAs call: pins the element's top to the parent's
 * top and its end edge to the end of the name reference.
 */
package co.belvirex.commonuicompose.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CountdownTimerClockDigitsClosure1x1x1(
    private val name: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            end.linkTo(name.end)
        }
    }
}
