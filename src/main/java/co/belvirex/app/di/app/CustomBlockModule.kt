/*
 * Binds each interface used by custom blocks and session or cart flows to its concrete class, so
 * Dagger builds that class whenever the interface is requested. Every method is an abstract
 * @Binds, so the module is an interface with no providers. Each implementation class must
 * therefore itself be constructible by Dagger, through an @Inject constructor or another module in
 * the graph.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.customblock.AnalyticsActionsImpl
import co.belvirex.app.utils.customblock.WishlistActionsImpl
import co.belvirex.app.utils.usecases.LoginWithMultipassUseCase
import co.belvirex.app.utils.usecases.LoginWithStorefrontAccessTokenUseCase
import co.belvirex.app.utils.usecases.LogoutUseCase
import co.belvirex.app.utils.usecases.ShareUseCase
import co.belvirex.app.utils.usecases.cart.SetCartAttributesUseCase
import co.belvirex.app.utils.usecases.cart.UpdateCartNoteUseCase
import co.belvirex.app.utils.usecases.customblock.AddToCartFromCustomBlockUseCase
import co.belvirex.app.utils.usecases.customblock.RemoveCustomBlockCartItemsUseCase
import co.belvirex.commondomain.customblock.CustomBlockActionListenerImpl
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface
import co.belvirex.commondomain.interfaces.AnalyticsActionsInterface
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.LoginWithMultipassUseCaseInterface
import co.belvirex.commondomain.interfaces.LoginWithStorefrontAccessTokenUseCaseInterface
import co.belvirex.commondomain.interfaces.LogoutUseCaseInterface
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface
import co.belvirex.commondomain.interfaces.SetCartAttributesUseCaseInterface
import co.belvirex.commondomain.interfaces.SetCustomerSessionUseCase
import co.belvirex.commondomain.interfaces.SetCustomerSessionUseCaseInterface
import co.belvirex.commondomain.interfaces.ShareUseCaseInterface
import co.belvirex.commondomain.interfaces.UpdateCartNoteUseCaseInterface
import co.belvirex.commondomain.interfaces.WishlistActionsInterface
import dagger.Binds
import dagger.Module

@Module
interface CustomBlockModule {

    /**
     * CustomBlockActionListenerImpl comes from commondomain, while most other implementations
     * bound here live in the app's own packages.
     */
    @Binds
    fun bindsCustomBlockActionListener(customBlockActionListener: CustomBlockActionListenerImpl): CustomBlockActionListener

    @Binds
    fun bindsAnalyticsActions(analyticsActionsImpl: AnalyticsActionsImpl): AnalyticsActionsInterface

    @Binds
    fun bindsWishlistActions(wishlistActionsImpl: WishlistActionsImpl): WishlistActionsInterface

    /**
     * Both sides of this binding sit in the commondomain interfaces package.
     */
    @Binds
    fun bindsSetCustomerSessionUseCase(setCustomerSessionUseCase: SetCustomerSessionUseCase): SetCustomerSessionUseCaseInterface

    /**
     * AppComponent exposes this binding and the remove-items one below directly to code outside
     * the graph.
     */
    @Binds
    fun bindsAddToCartFromCustomBlockUseCase(addToCartUseCaseInterface: AddToCartFromCustomBlockUseCase): AddToCartFromCustomBlockUseCaseInterface

    @Binds
    fun bindRemoveCustomBlockItemsUseCase(removeCustomBlockCartItemsUseCase: RemoveCustomBlockCartItemsUseCase): RemoveCustomBlockCartItemsUseCaseInterface

    @Binds
    fun bindsLogoutUseCase(logoutUseCase: LogoutUseCase): LogoutUseCaseInterface

    @Binds
    fun bindsLoginWithMultipassUseCase(loginWithMultipassUseCase: LoginWithMultipassUseCase): LoginWithMultipassUseCaseInterface

    @Binds
    fun bindsLoginWithStorefrontAccessTokenUseCase(loginWithStorefrontAccessTokenUseCase: LoginWithStorefrontAccessTokenUseCase): LoginWithStorefrontAccessTokenUseCaseInterface

    @Binds
    fun bindsShareUseCase(shareUseCase: ShareUseCase): ShareUseCaseInterface

    @Binds
    fun bindsSetCartAttributesUseCase(setCartAttributesUseCase: SetCartAttributesUseCase): SetCartAttributesUseCaseInterface

    @Binds
    fun bindsUpdateCartNoteUseCase(updateCartNoteUseCase: UpdateCartNoteUseCase): UpdateCartNoteUseCaseInterface

}
