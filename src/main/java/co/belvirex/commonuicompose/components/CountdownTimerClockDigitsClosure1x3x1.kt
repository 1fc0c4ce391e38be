/*
 * Constraint block for constrainAs that places an element just below the digits reference. Linking
 * start and end to the digits' edges centers it horizontally under them, with its top on their
 * bottom.
 */
package co.belvirex.commonuicompose.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CountdownTimerClockDigitsClosure1x3x1(
    private val digits: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(digits.start)
            end.linkTo(digits.end)
            top.linkTo(digits.bottom)
        }
    }
}
