/*
 * Top-level repository graph, built from RepositoryModule and its included modules, with the
 * Application handed in at build time. Its accessors are the only bindings a dependent component
 * such as ThemesComponent can see; for example, ThemesModule's ThemesRepositoryInterface parameter
 * resolves through themesRepository here. A repository left off this list stays usable inside this
 * graph but cannot be injected by dependents.
 */
package co.belvirex.app.di.app

import android.app.Application
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.app.utils.repositories.giftengine.GiftEngineRepository
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [
        RepositoryModule::class
    ]
)
interface RepositoryComponent {
    // ---------------------------------
    // Expose dependencies to dependent components
    // ---------------------------------
    val appConfigRepository: AppConfigRepositoryInterface
    fun getAppSwitchRepository(): AppSwitchRepositoryInterface
    fun getCartRepository(): CartRepositoryInterface
    fun getCheckoutRepository(): CheckoutRepositoryInterface
    fun getMetafieldRepository(): MetafieldRepositoryInterface
    fun getPagesRepository(): PagesRepositoryInterface
    fun getSubscriptionProductsRepository(): SubscriptionProductsRepositoryInterface
    val themesRepository: ThemesRepositoryInterface
    val wishlistRepository: WishlistRepositoryInterface
    val pendingDiscountsRepository: PendingDiscountsRepositoryInterface
    fun getMultiCurrencyRepository(): MultiCurrencyRepositoryInterface

    /**
     * Exposed as the concrete class, so dependents must request GiftEngineRepository itself, not
     * an interface.
     */
    fun getGiftEngineRepository(): GiftEngineRepository
    /**
     * Dagger's generated builder requires application(...) before build(); leaving it out makes
     * build() throw IllegalStateException.
     */
    @Component.Builder
    interface Builder {
        fun build(): RepositoryComponent

        @BindsInstance
        fun application(application: Application): Builder
    }
}
