/*
 * Switches to the given app ID, then clears product badges, then logs out, in that order, so no
 * badges or signed-in session carry over from before the switch.
 */
package co.belvirex.app.utils.usecases.appswitch

import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepository
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepositoryInterface
import co.belvirex.app.utils.usecases.LogoutUseCase
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface

class SwitchAppUseCase(
    private val logoutUseCase: LogoutUseCase,
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository(),
    private val productBadgesRepository: ProductBadgesRepositoryInterface = ProductBadgesRepository,
) {

    operator fun invoke(
        newAppId: String?
    ) {
        appSwitchRepository.switchApp(newAppId)
        productBadgesRepository.clear()
        logoutUseCase.invoke()
    }

}
