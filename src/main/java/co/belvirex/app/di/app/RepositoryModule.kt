/*
 * Collects the repository bindings behind RepositoryComponent and pulls in data store, logging and
 * pages bindings through its includes. Most providers return an existing object reference, so
 * every caller shares one repository; AppSwitchRepository, GiftEngineRepository and
 * ThemesRepository are constructed inside their methods instead. No method carries a scope
 * annotation, so those three are built anew on every injection.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepository
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.app.utils.repositories.giftengine.GiftEngineRepository
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.multiplatform.repositories.themes.ThemesRepository
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(
    includes = [
        DataStoreModule::class,
        LoggingModule::class,
        PagesApiModule::class
    ]
)
interface RepositoryModule {

    companion object {
        @Provides
        fun providesAppConfigRepository(): AppConfigRepositoryInterface {
            return AppConfigRepository
        }

        /**
         * A fresh AppSwitchRepository per request, so two consumers never share one instance.
         */
        @Provides
        fun providesAppSwitchRepository(): AppSwitchRepositoryInterface {
            return AppSwitchRepository()
        }

        @Provides
        fun providesCartRepository(): CartRepositoryInterface {
            return CartRepository
        }

        @Provides
        fun providesCheckoutRepository(): CheckoutRepositoryInterface {
            return CheckoutRepository
        }

        @Provides
        fun providesMetafieldRepository(): MetafieldRepositoryInterface {
            return MetafieldRepository
        }

        @Provides
        fun providesSubscriptionProductsRepository(): SubscriptionProductsRepositoryInterface {
            return SubscriptionProductsRepository
        }

        @Provides
        fun providesWishListRepository(): WishlistRepositoryInterface {
            return WishlistRepository
        }

        /**
         * BuildConfigUtil is injected here, so Dagger must be able to construct it;
         * rootParseServer is read once per call and fixed into that ThemesRepository.
         */
        @Provides
        fun providesThemesRepository(
            buildConfigUtil: BuildConfigUtil,
        ): ThemesRepositoryInterface {
            return ThemesRepository(
                baseUrl = buildConfigUtil.rootParseServer
            )
        }

        @Provides
        fun providesMultiCurrencyRepository(): MultiCurrencyRepositoryInterface {
            return MultiCurrencyRepository
        }

        /**
         * Constructed without arguments on each request; RepositoryComponent exposes this concrete
         * type rather than an interface.
         */
        @Provides
        fun providesGiftEngineRepository(): GiftEngineRepository {
            return GiftEngineRepository()
        }
    }

    /**
     * Unlike the companion providers, this abstract binding lets Dagger build
     * PendingDiscountsRepository itself and expose it as the interface.
     */
    @Binds
    fun bindsPendingDiscountsRepository(pendingDiscountsRepository: PendingDiscountsRepository): PendingDiscountsRepositoryInterface
}
