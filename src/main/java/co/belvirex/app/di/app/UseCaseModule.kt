/*
 * Supplies Dagger with everything needed to build a LogoutUseCase. The WebView cookie store and
 * web storage singletons come from the first two providers. The use case is then assembled from
 * those two, the preferences helper, the cart, checkout and wishlist repositories, both user
 * repositories, analytics and two optional integration helpers. None of the providers is scoped,
 * so each injection runs the method again.
 */
package co.belvirex.app.di.app

import android.webkit.CookieManager
import android.webkit.WebStorage
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelperInterface
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.usecases.LogoutUseCase
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import dagger.Module
import dagger.Provides

@Module
interface UseCaseModule {
    /**
     * The module is an interface, so the provider methods live in the companion object, where
     * Dagger can call them without a module instance.
     */
    companion object {
        @Provides
        fun provideCookieManager(): CookieManager {
            // getInstance returns the process-wide WebView cookie store, so every consumer shares
            // the same cookies.
            return CookieManager.getInstance()
        }

        @Provides
        fun provideWebStorage(): WebStorage {
            // Like the cookie store, this is one shared instance for all WebViews in the process.
            return WebStorage.getInstance()
        }

        @Provides
        fun provideLogoutUseCase(
            cookieManager: CookieManager,
            webStorage: WebStorage,
            preferencesHelper: PreferencesHelperInterface,
            cartRepository: CartRepositoryInterface,
            checkoutRepository: CheckoutRepositoryInterface,
            wishlistRepository: WishlistRepositoryInterface,
            userRepository: UserRepositoryInterface,
            belvirexUserRepository: BelvirexUserRepositoryInterface,
            analyticsHelper: AnalyticsInterface,
            iterableIntegrationHelper: IterableIntegrationHelperInterface?,
            klaviyoIntegrationHelper: KlaviyoIntegrationHelperInterface?
        ): LogoutUseCase {
            // Data stores are not a parameter; they are read from the application's component when
            // this runs, so BelvirexBaseApplication.instance and its appComponent must already be
            // set. The Iterable and Klaviyo helpers are passed through as given, null included.
            return LogoutUseCase(
                cookieManager,
                webStorage,
                preferencesHelper,
                cartRepository,
                checkoutRepository,
                wishlistRepository,
                userRepository,
                belvirexUserRepository,
                BelvirexBaseApplication.instance.appComponent.dataStores(),
                analyticsHelper,
                iterableIntegrationHelper,
                klaviyoIntegrationHelper
            )
        }
    }
}
