/*
 * Marks the unset use case as checked by calling setChecked with true.
 */
package solteren.lambdas

import com.cordial.feature.solteren.usecase.SolteRenUseCaseImpl

internal class UnsetSetCheckedAction(
    private val useCase: SolteRenUseCaseImpl
) : () -> Unit {
    override fun invoke() {
        useCase.setChecked(true)
    }
}
