/*
 * Records a discount code as pending by adding it to the pending-discounts repository. By default,
 * that repository is taken from the application instance's repository component.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface

class ApplyDiscountUseCase constructor(
    private val belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.instance,
    private val pendingDiscounts: PendingDiscountsRepositoryInterface = belvirexBaseApplication.repositoryComponent.pendingDiscountsRepository
) {

    suspend operator fun invoke(discount: String) {
        pendingDiscounts.add(discount)
    }
}
