/*
 * Marks the contact use case as checked by calling setChecked with true.
 */
package evvirex.lambdas

import com.cordial.feature.evvirex.usecase.EvviRexUseCaseImpl

internal class UpsertSetCheckedAction(
    private val useCase: EvviRexUseCaseImpl
) : () -> Unit {
    override fun invoke() {
        useCase.setChecked(true)
    }
}
