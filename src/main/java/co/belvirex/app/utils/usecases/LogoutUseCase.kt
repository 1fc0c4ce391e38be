/*
 * Clears a signed-in user's local state on logout by resetting preferences, WebView cookies and
 * storage, repositories, marketing integrations and DataStore files, then recording the logout in
 * analytics. Every dependency has a default taken from a singleton or the application's
 * components, so callers can build it with no arguments or pass replacements. invoke runs these
 * steps in a fixed sequence on the calling thread and reports the outcome as a Boolean instead of
 * throwing.
 */
package co.belvirex.app.utils.usecases

import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.app.ClearOnLogout
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelperInterface
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commondomain.interfaces.LogoutUseCaseInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The Iterable and Klaviyo helpers may be null when the integration component provides none, and
 * their steps are then skipped.
 */
class LogoutUseCase(
    private val cookieManager: CookieManager = CookieManager.getInstance(),
    private val webStorage: WebStorage = WebStorage.getInstance(),
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val belvirexUserRepository: BelvirexUserRepositoryInterface = BelvirexUserRepository,
    @ClearOnLogout private val clearOnLogoutDataSources: Set<DataStore<Preferences>> =
        BelvirexBaseApplication.getInstance().appComponent.dataStores(),
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val iterableIntegrationHelper: IterableIntegrationHelperInterface? =
        BelvirexBaseApplication.getInstance().integrationComponent.getIterableIntegrationHelper(),
    private val klaviyoIntegrationHelper: KlaviyoIntegrationHelperInterface? =
        BelvirexBaseApplication.getInstance().integrationComponent.getKlaviyoIntegrationHelper(),
) : LogoutUseCaseInterface {

    /**
     * Returns true only when every step finishes; the first Exception stops the sequence, leaves
     * later steps undone and yields false.
     */
    override fun invoke(): Boolean {
        return try {
            preferencesHelper.logout()

            runBlocking {
                // The cookie removal is launched on the Main dispatcher in the application-wide
                // scope rather than as a child of runBlocking.
                BelvirexBaseApplication.getInstance().applicationScope.launch(Dispatchers.Main) {
                    // suspendCoroutine holds the launched coroutine until CookieManager reports
                    // through its callback that removal has finished.
                    suspendCoroutine { continuation ->
                        cookieManager.removeAllCookies {
                            continuation.resume(Unit)
                        }
                    }
                }
            }
            // This removes WebView web storage data such as localStorage, which is separate from
            // the cookies handled above.
            webStorage.deleteAllData()

            cartRepository.clear()
            checkoutRepository.clear()
            wishlistRepository.onLogout()
            userRepository.clear()
            belvirexUserRepository.clear()
            iterableIntegrationHelper?.logOut()
            klaviyoIntegrationHelper?.logout()

            // DataStore.edit is a suspend function, so runBlocking blocks the calling thread until
            // each clear has been written.
            runBlocking {
                clearOnLogoutDataSources.forEach { dataStore ->
                    dataStore.edit { it.clear() }
                }

                // The Klaviyo push token is set again after the logout call and the DataStore
                // clears.
                klaviyoIntegrationHelper?.setPushToken()
            }

            analyticsHelper.clearUserData()
            // The logout event is logged only after the analytics user data has been cleared.
            analyticsHelper.logLoggedOut()
            true
        } catch (e: Exception) {
            // Only Exception is caught, so an Error thrown by any step still propagates to the
            // caller.
            false
        }
    }
}
