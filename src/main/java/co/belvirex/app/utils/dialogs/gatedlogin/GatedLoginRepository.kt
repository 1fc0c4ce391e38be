/*
 * Holds cart items waiting on a gated login and decides whether the login gate should show, based
 * on a remote feature flag and the current login state.
 */
package co.belvirex.app.utils.dialogs.gatedlogin

import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

object GatedLoginRepository: GatedLoginRepositoryInterface {

    private val appConfigRepository: AppConfigRepositoryInterface = AppConfigRepository
    private val userRepository: UserRepositoryInterface = UserRepository

    /**
     * Shared process-wide by this singleton, and reset only through clearPendingItems.
     */
    override var customBlockPendingItems: List<CustomBlockCartItem> = emptyList()

    override fun clearPendingItems() {
        customBlockPendingItems = emptyList()
    }

    /**
     * This is true only when the loaded config's isCartUserGated flag holds and no user is logged
     * in.
     */
    override val shouldLaunchGatedLoginDialog: Boolean
        get() = appConfigRepository.appConfigLiveData.value?.featureFlags?.isCartUserGated.orFalse() && !userRepository.isUserLoggedIn()

    override val gatedLoginComplete: Boolean
        get() = userRepository.isUserLoggedIn()
}
