/*
 * Wires the loyalty feature into Dagger. Two view models go into the ViewModel map by class key,
 * and the repository interface is bound to its implementation. Repository LiveData from user, cart
 * and checkout are exposed as Flows. The account, logout, identity and cart flows are shared in
 * LoyaltyCoroutineScope with WhileSubscribed, so their LiveData is observed only while someone
 * collects. The loyalty integration is picked from the enabled ones in a fixed order, and its name
 * then selects the data source object, with null meaning no loyalty provider.
 */
package co.belvirex.app.loyalty.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow

import co.belvirex.app.di.app.CoroutineModule
import co.belvirex.app.di.app.IntegrationModule
import co.belvirex.app.di.app.LoggingModule
import co.belvirex.app.di.app.NetworkModule
import co.belvirex.app.di.app.PersistenceModule
import co.belvirex.app.di.app.ResourcesModule
import co.belvirex.app.di.app.UserModule
import co.belvirex.app.di.app.ViewModelKey
import co.belvirex.app.di.app.ViewModule
import co.belvirex.app.loyalty.modules.myrewards.MyRewardsViewModel
import co.belvirex.app.loyalty.modules.myrewardsdialog.MyRewardsDialogViewModel
import co.belvirex.app.loyalty.utils.datasources.LoyaltyDataSourceInterface
import co.belvirex.app.loyalty.utils.datasources.LoyaltyLionDataSource
import co.belvirex.app.loyalty.utils.datasources.LoyaltySmileDataSource
import co.belvirex.app.loyalty.utils.datasources.LoyaltySwellDataSource
import co.belvirex.app.loyalty.utils.repositories.LoyaltyRepository
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.loyalty.BaseLoyaltyIntegration
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.sealeds.UserLoadingState

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import javax.inject.Named

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

@Module(includes = [
    CoroutineModule::class,
    IntegrationModule::class,
    LoggingModule::class,
    NetworkModule::class,
    PersistenceModule::class,
    ResourcesModule::class,
    UserModule::class,
    ViewModule::class
])
interface InternalLoyaltyFeature {

    /**
     * Adds an entry keyed by the dialog view model's class to the multibound ViewModel map; Binds
     * needs that class to be injectable.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MyRewardsDialogViewModel::class)
    fun myRewardsDialogViewModel(viewModel: MyRewardsDialogViewModel): ViewModel

    @Binds
    @ViewModelKey(MyRewardsViewModel::class)
    @IntoMap
    fun myRewardsViewModel(viewModel: MyRewardsViewModel): ViewModel

    /**
     * Every request for LoyaltyRepositoryInterface is served by LoyaltyRepository; no scope is
     * declared on this binding.
     */
    @Binds
    fun providesLoyaltyRepository(loyaltyRepository: LoyaltyRepository): LoyaltyRepositoryInterface

    companion object {

        /**
         * Without a scope, each injection calls this again and gets its own shared flow. Each
         * account-created event becomes Unit, and with no replay a collector that arrives after an
         * event never sees it.
         */
        @Provides
        @Named("accountCreatedEvent")
        fun provideAccountCreatedEvent(
            userRepositoryInterface: UserRepositoryInterface,
            loyaltyCoroutineScope: LoyaltyCoroutineScope
        ): Flow<Unit> {
            return userRepositoryInterface.accountCreatedLiveEvent
                .asFlow()
                .map { }
                .shareIn(loyaltyCoroutineScope, SharingStarted.WhileSubscribed())
        }

        @Provides
        @Named("loggedOutEvent")
        fun provideLoggedOutEvent(
            userRepositoryInterface: UserRepositoryInterface,
            loyaltyCoroutineScope: LoyaltyCoroutineScope
        ): Flow<Unit> {
            // Only NotLoaded states pass and are read as a logout signal. Because LiveData hands
            // its current value to a new observer, a state that is already NotLoaded when
            // collection starts also emits.
            return userRepositoryInterface.userLoadingStateLiveData
                .asFlow()
                .filter { it == UserLoadingState.NotLoaded }
                .map { }
                .shareIn(loyaltyCoroutineScope, SharingStarted.WhileSubscribed())
        }

        @Provides
        @Named("isUserIdentified")
        fun provideIsUserIdentified(
            belvirexUserRepository: BelvirexUserRepositoryInterface,
            loyaltyCoroutineScope: LoyaltyCoroutineScope
        ): Flow<Boolean> {
            // replay = 1 hands each new collector the latest identified flag at once instead of
            // waiting for the next change.
            return belvirexUserRepository.isUserIdentifiedLiveData.asFlow()
                .shareIn(loyaltyCoroutineScope, SharingStarted.WhileSubscribed(), replay = 1)
        }

        @Provides
        fun providesProductsFLow(
            cartRepository: CartRepositoryInterface,
            loyaltyCoroutineScope: LoyaltyCoroutineScope
        ): Flow<List<CartItem>> {
            // Replays the latest cart contents in the same way, so late collectors start from the
            // current list.
            return cartRepository.productsLiveData.asFlow()
                .shareIn(loyaltyCoroutineScope, SharingStarted.WhileSubscribed(), replay = 1)
        }

        @Provides
        fun providesCheckoutCompletedEvent(
            checkoutRepositoryInterface: CheckoutRepositoryInterface
        ): Flow<Checkout> {
            // Not shared: every collector observes the LiveData on its own.
            return checkoutRepositoryInterface
                .checkoutCompletedLiveEvent
                .asFlow()
        }

        @Provides
        fun providesCheckoutStateFlow(
            checkoutRepositoryInterface: CheckoutRepositoryInterface
        ): Flow<CheckoutLoadingState> {
            // Null loading states are dropped, so collectors only get real CheckoutLoadingState
            // values.
            return checkoutRepositoryInterface.checkoutLoadingLiveData.asFlow().filterNotNull()
        }

        @Provides
        fun providesLoyaltyIntegration(
            integrationHelper: IntegrationHelper,
        ): BaseLoyaltyIntegration? {
            // A lookup that yields null or a non-loyalty integration leaves the entry null through
            // the safe cast.
            val smile = integrationHelper
                .getIntegrationIfEnabled(IntegrationValues.LOYALTY_SMILE_ENTERPRISE) as? BaseLoyaltyIntegration
            val swell = integrationHelper
                .getIntegrationIfEnabled(IntegrationValues.LOYALTY_SWELL) as? BaseLoyaltyIntegration
            val lion = integrationHelper
                .getIntegrationIfEnabled(IntegrationValues.LOYALTY_LION) as? BaseLoyaltyIntegration

            // List order sets priority: with Swell and Lion both enabled, Swell is returned; with
            // none enabled the result is null.
            return listOfNotNull(smile, swell, lion).firstOrNull()
        }

        @Provides
        fun providesLoyaltyDataSource(
            loyaltyIntegration: BaseLoyaltyIntegration?
        ): LoyaltyDataSourceInterface? {
            // Matches on the integration's name string; a null integration gives a null name and
            // falls to the else branch, so no data source is provided.
            return when (loyaltyIntegration?.name) {
                IntegrationValues.LOYALTY_SMILE_ENTERPRISE.value -> LoyaltySmileDataSource
                IntegrationValues.LOYALTY_SWELL.value -> LoyaltySwellDataSource
                IntegrationValues.LOYALTY_LION.value -> LoyaltyLionDataSource
                else -> null
            }
        }
    }

}
