/*
 * Declares the contract for the checkout repository. It covers creating a checkout from the cart
 * and updating its addresses, shipping rate, discounts, gift cards, note, email, attributes and
 * items. It also covers finishing a checkout through the native, web or free flow. Observers read
 * state through LiveData values and one-shot SingleLiveEvent notifications, while the suspend
 * functions do the work and several of them return a nullable Checkout. The checkoutDataSource
 * property is a var, so the source that implementations use can be replaced at runtime.
 */
package co.belvirex.app.utils.repositories.checkout

import androidx.lifecycle.LiveData
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.checkout.ShippingMethod
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.models.settings.integrations.orderTracking.estimatedDelivery.EstimatedDelivery
import co.belvirex.app.utils.dataSources.checkout.CheckoutDataSourceInterface
import co.belvirex.app.utils.helpers.RealAndroidUri
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.giftcard.GiftCardRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.utilities.helpers.AndroidUriProvider
import com.shopify.buy3.GraphError
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

interface CheckoutRepositoryInterface {

    var checkoutDataSource: CheckoutDataSourceInterface

    //API calls
    suspend fun initCheckout(cartRepository: CartRepositoryInterface)

    fun getCartId(): String?
    fun getThanksMessage(): String
    var ignoreNextCheckoutUpdate: Boolean
    val checkout: Checkout?
    fun isBillingEqualsShipping(): Boolean
    val billingAddressLiveData: LiveData<BelvirexAddress?>
    val checkoutCreatedEvent: SingleLiveEvent<Unit>
    val checkoutFinishedLiveEvent: SingleLiveEvent<Unit>
    val checkoutUpdateErrorLiveEvent: SingleLiveEvent<UserException>
    val currencyChangedLiveEvent: SingleLiveEvent<Unit>
    val creditCardLiveData: LiveData<CreditCard?>
    val shippingAddressLiveData: LiveData<BelvirexAddress?>
    val isCheckoutBeingThrottledLiveData: LiveData<Boolean?>
    val checkoutLoadingLiveData: LiveData<CheckoutLoadingState?>

    /**
     * The default builds a new CoroutineScope with its own Job on the Main dispatcher each time
     * the argument is omitted. That scope belongs to no caller, so cancelling the caller's scope
     * does not cancel work started in it.
     */
    suspend fun checkout(checkoutCreateScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)): Checkout?

    val creditCard: CreditCard?
    var paymentDue: Double?
    var totalGiftCard: BigDecimal?
    var totalDiscountCodeDiscount: BigDecimal?
    val discountCodesLiveData: LiveData<List<String>>
    val hasDiscountLiveData: LiveData<Boolean?>
    val giftCardMessageLiveData: LiveData<String?>
    val appliedDiscounts: List<Discount>
    fun getCheckoutNote(): String?
    val shippingRatesLiveData: LiveData<List<ShippingRate>>
    val isShopifyCartDataSource: Boolean
    val isShopifyCheckoutDataSource: Boolean
    val checkoutWarningMessage: SingleLiveEvent<String>
    val showSecurePaymentChallengeLiveData: LiveData<String?>
    @Throws(AsyncException.FetchFailedException::class)
    suspend fun getEstimatedDeliveryForShippingRate(shippingRate: ShippingRate): EstimatedDelivery?
    suspend fun fetchCheckout(): Checkout
    /**
     * Overload of fetchCheckout that takes an explicit checkout id; the other form takes no id.
     */
    suspend fun fetchCheckout(id: String): Checkout
    suspend fun applyDiscount(discountCodes: List<String>)
    @Throws(UserException::class)
    suspend fun removeDiscount(codeToRemove: String)
    val checkoutCompletedLiveEvent: SingleLiveEvent<Checkout>
    /**
     * Unlike the other LiveData members, the property itself is nullable, so callers must handle a
     * missing LiveData as well as a null value.
     */
    val paymentDueCurrencyLiveData: LiveData<String?>?
    @Throws(UserException::class)
    suspend fun updateShippingRate(shippingRate: ShippingRate): Checkout?
    suspend fun updateBillingAddress(address: BelvirexAddress): Checkout?
    suspend fun updateCheckoutNoteWithEDD(shippingMethod: ShippingMethod)
    suspend fun updateCheckoutNote(note: String): Checkout?
    suspend fun updateEmail(email: String): Checkout?
    suspend fun updateCheckoutForCustomer(address: BelvirexAddress?): Checkout?
    suspend fun updateCheckoutAttributes(attributes: List<Pair<String, String>>): Checkout?
    fun getCheckoutAttributes(): List<Pair<String, String>>?
    suspend fun updateCheckoutItems(checkout: Checkout, cartItems: List<CartItem>)
    suspend fun updateCheckoutItemsIfNeeded(cartItems: List<CartItem>)
    /**
     * Non-suspending counterpart of the two item-update functions above, so it can be called
     * outside a coroutine, but it gives the caller nothing to await.
     */
    fun updateCheckoutItemsInBackground(cartItems: List<CartItem>)
    val attributesUpdated: SingleLiveEvent<Unit>
    val noteUpdated: SingleLiveEvent<Unit>
    fun clear()
    val supportsFreeGift: Boolean
    @Throws(UserException::class, GraphError.Unknown::class)
    suspend fun completeNativeCheckout()
    /**
     * The default AndroidUriProvider is a new RealAndroidUri on each call unless the caller passes
     * its own provider.
     */
    suspend fun completeWebCheckout(paymentType: PaymentType, androidUriProvider: AndroidUriProvider = RealAndroidUri()): String
    suspend fun completeFreeCheckout()
    fun mapShippingRateToShippingMethod(shippingRate: ShippingRate, estimatedDelivery: String? = null): ShippingMethod
    fun validateShippingCountry(countryCode: String?): ShippingFieldValidation?
    fun attemptToLogFirstPurchase(completedCheckout: Checkout)
    @Throws(AsyncException.FetchFailedException::class)
    suspend fun getEstimatedDeliveryDates(): List<ShippingMethod>
    @Throws(UserException::class)
    suspend fun applyGiftCard(giftCardNumber: String, giftCardPin: String? = null, giftCardRepository: GiftCardRepository = GiftCardRepository())
    fun supportsDiscounts(anyShopifySubscriptionProductsInCart: Boolean): Boolean
    fun supportsGiftCards(anyShopifySubscriptionProductsInCart: Boolean): Boolean
    fun cancelCheckoutCreation()
    fun updateCreditCard(card: CreditCard?)
    fun saveLocalCheckout(paymentType: PaymentType)
    suspend fun pollCheckoutForCompletion()
    suspend fun webCheckoutCompleted()
}
