/*
 * Clears the pending discounts, then asks the checkout repository to remove each discount applied
 * to the checkout, one code at a time. A removal that throws is logged and skipped, so the
 * remaining codes are still tried.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface

class RemoveDiscountsUseCase(
    private val belvirexBaseApplication: BelvirexBaseApplication =  BelvirexBaseApplication.instance,
    private val pendingDiscounts: PendingDiscountsRepositoryInterface = belvirexBaseApplication.repositoryComponent.pendingDiscountsRepository,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val logHelper: LogHelperInterface = LogHelper
) {
    suspend operator fun invoke() {
        // Pending discounts are cleared first and unconditionally, so they are gone even if every
        // later removal fails.
        pendingDiscounts.clear()
        checkoutRepository.appliedDiscounts.forEach {
            // Applied discounts whose code is null are passed over, because removal is requested
            // by code.
            it.code?.let { code ->
                try {
                    checkoutRepository.removeDiscount(code)
                } catch (e: Exception) {
                    logHelper.logError(
                        TAG,
                        "failed to remove discount code $code",
                        e
                    )
                }
            }
        }
    }
}
