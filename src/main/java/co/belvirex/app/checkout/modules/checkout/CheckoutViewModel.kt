/*
 * Turns the checkout held by the checkout repository into display items (session, shipping or
 * pickup store, payment, summary) and a submit-enabled flag, and sends the submit action either to
 * native payment processing or to a web checkout URL. setup must run first: until it stores a
 * payment type, the rebuilds triggered by repository changes stop early. The init block registers
 * the loading state, credit card and billing address as sources of submitCheckoutEnabledLiveData,
 * so each change rebuilds the items, recomputes the flag and re-checks the shipping country.
 * One-shot UI actions go out through SingleLiveEvent fields, and the loyalty flows are exposed as
 * LiveData.
 */
package co.belvirex.app.checkout.modules.checkout

import android.app.Activity.RESULT_OK
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.checkout.R
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem.CardPayment
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem.Payment
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem.SelectedStore
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem.Session
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem.Shipping
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem.Summary
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.ShippingMethod
import co.belvirex.app.utils.constants.ShopifyConstants
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.app.utils.usecases.checkout.GetWebCheckoutUrlUseCase
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.numbers.isZero
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * Every dependency has a default, so the class can be built with no arguments; the
 * loyaltyRepository default is read from the belvirexBaseApplication parameter, so an application
 * passed in supplies it.
 */
class CheckoutViewModel(
    private val belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.instance,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val storeLocatorRepository: StoreLocatorRepositoryInterface = StoreLocatorRepository,
    internal val loyaltyRepository: LoyaltyRepositoryInterface = belvirexBaseApplication.loyaltyFeature.loyaltyRepository,
    private val multiCurrencyRepository: MultiCurrencyRepositoryInterface = MultiCurrencyRepository,
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val getWebCheckoutUrlUseCase: GetWebCheckoutUrlUseCase = GetWebCheckoutUrlUseCase(),
    private val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository,
) : ViewModel() {

    /**
     * Stays null until setup runs, and setup uses it to detect that it already ran. While it is
     * null, rebuildCheckoutItemsAndCheckSubmit does nothing, so repository changes before setup
     * produce no items.
     */
    private var paymentType: PaymentType? = null
    /**
     * Its value comes only from checkIfSubmitIsEnabled. Its three sources, added in init, only
     * deliver while this mediator has an active observer.
     */
    val submitCheckoutEnabledLiveData = MediatorLiveData<Boolean>()
    val errorLiveEvent = SingleLiveEvent<Int?>()
    val submitButtonLabelLiveData = MutableLiveData<Int>()
    val checkoutItemsLiveData = MutableLiveData<List<CheckoutItem>>()
    val openShippingMethodsBottomSheetLiveEvent = SingleLiveEvent<Unit>()
    val showWebCheckoutLiveEvent = SingleLiveEvent<CheckoutNavigation.WebCheckout>()
    val startProcessingLiveEvent = SingleLiveEvent<PaymentType>()
    val showSignInLiveEvent = SingleLiveEvent<Unit>()
    val shippingErrorLiveEvent = SingleLiveEvent<ShippingFieldValidation.Invalid>()
    val shouldFinishActivity = SingleLiveEvent<Unit>()
    val shouldFinishActivityWithResult = SingleLiveEvent<Unit>()
    /**
     * Fed by setupLoyaltyRewards with each non-null value of canRedeemRewards.
     */
    var shouldShowMyRewardsButton = MutableLiveData<Boolean>()
    val rewardsBalanceLiveData = loyaltyRepository.pointsBalance.asLiveData()
    val showLoyaltyDotHighlightLiveData = loyaltyRepository.hasRewardToApply.asLiveData()
    val showShippingAddressLiveEvent = SingleLiveEvent<Unit>()
    /**
     * This is the repository's own LiveData instance, not a copy, so the observers here and the
     * mediator source in init see the same emissions.
     */
    val checkoutLoadingLiveData: LiveData<CheckoutLoadingState?> =
        checkoutRepository.checkoutLoadingLiveData
    val currencyChangedLiveEvent: SingleLiveEvent<Unit> = checkoutRepository.currencyChangedLiveEvent
    val showBelvirexErrorLiveEvent = SingleLiveEvent<BelvirexError>()
    /**
     * Holds the shipping method built in buildCheckoutItems so that submitClicked can write its
     * estimated delivery into the checkout note.
     */
    private val selectedShippingMethodLiveData = MutableLiveData<ShippingMethod?>()

    init {
        // The emitted values are ignored. Each emission from any source starts a full rebuild of
        // the items and the submit flag in a new coroutine.
        submitCheckoutEnabledLiveData.addSource(checkoutLoadingLiveData) { rebuildCheckoutItemsAndCheckSubmit() }
        submitCheckoutEnabledLiveData.addSource(checkoutRepository.creditCardLiveData) { rebuildCheckoutItemsAndCheckSubmit() }
        submitCheckoutEnabledLiveData.addSource(checkoutRepository.billingAddressLiveData) { rebuildCheckoutItemsAndCheckSubmit() }
        setupLoyaltyRewards()
    }

    /**
     * The button label follows isNativeCheckout: native types get the pay label, the others the
     * place-order label. A null value clears paymentType and leaves the last label in place.
     */
    private fun setPaymentType(value: PaymentType?) {
        paymentType = value
        value?.let {
            val label =
                if (value.isNativeCheckout) R.string.native_checkout_pay_btn_label
                else R.string.native_checkout_place_order_btn_label
            submitButtonLabelLiveData.postValue(label)
        }
    }

    /**
     * Initialize our checkout with a PaymentType.
     */
    fun setup(paymentType: PaymentType?) {
        // We only want to setup once
        if (this.paymentType == null) {
            // A null argument falls back to WEB_CHECKOUT. Because paymentType is then non-null,
            // later setup calls with a different type are ignored.
            val usePaymentType = paymentType ?: PaymentType.WEB_CHECKOUT
            setPaymentType(usePaymentType)
            // Launched in a coroutine because buildCheckoutItems suspends while it fetches the
            // estimated delivery.
            viewModelScope.launch {
                buildCheckoutItems(usePaymentType)
            }
        }
    }

    /**
     * Only RESULT_OK results are handled, and request codes other than 1052 and 1054 are ignored.
     * For 1052 the country error is shown before the shipping methods sheet opens.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1052 -> {
                    showShippingErrorIfCountryIsInvalid()
                    openShippingMethodsBottomSheet()
                }
                1054 -> {
                    finishActivityWithResult()
                }
            }
        }
    }

    fun clear() {
        checkoutRepository.updateCreditCard(null)
    }

    fun openShippingMethodsBottomSheet() {
        // Nothing happens if the rates are not loaded yet or the list is empty.
        checkoutRepository.shippingRatesLiveData.value?.let {
            if (it.isNotEmpty()) {
                openShippingMethodsBottomSheetLiveEvent.postCall()
            }
        }
    }

    fun submitClicked() {
        // if phone number is required, check if phone number is provided
        val isPhoneNumberRequired = BelvirexConfiguration.themeOptions?.isPhoneNumberRequired ?: false
        // A missing themeOptions counts as not required.
        if (isPhoneNumberRequired) {
            val shippingAddress = checkoutRepository.shippingAddressLiveData.value
            val phoneNum = shippingAddress?.phone.orEmpty()
            if (phoneNum.isEmpty()) {
                errorLiveEvent.postValue(R.string.shipping_address_required)
                return
            }
        }
        // A null result (no country code on the checkout) is not Invalid, so submission goes on.
        validateShippingCountryIfSet().let {
            if (it is ShippingFieldValidation.Invalid) {
                showCountryValidationError(it)
                return
            }
        }

        viewModelScope.launch {
            // Awaited inside the coroutine, so the note update finishes before the checkout is
            // handed to native processing or web checkout.
            addEDDOrderNoteIfAvailable()
            // Native types are processed in-app by observers of startProcessingLiveEvent. Every
            // other type, and a null type, goes through web checkout.
            paymentType?.let {
                if (it.isNativeCheckout) {
                    startProcessingLiveEvent.postValue(it)
                } else {
                    startWebCheckout(it)
                }
            } ?: startWebCheckout(null)
        }
    }

    private suspend fun addEDDOrderNoteIfAvailable() {
        selectedShippingMethodLiveData.value?.let {
            checkoutRepository.updateCheckoutNoteWithEDD(it)
        }
    }

    fun signInClicked() {
        showSignInLiveEvent.call()
    }

    fun onRewardApplied() {
        // Reload the items so they reflect the applied reward
        reloadItems()
    }

    /**
     * The flag is true only when loading is Complete with a checkout, shipping is valid, no
     * required card is missing, and the checkout is ready. Example: NATIVE_CREDIT_CARD with a
     * payment due of 25.00 and no card gives false; with a due of 0 no card is needed.
     */
    private fun checkIfSubmitIsEnabled() {
        val loading = checkoutRepository.checkoutLoadingLiveData.value
        if (loading is CheckoutLoadingState.Complete) {
            val checkout = loading.checkout
            if (checkout != null) {
                val creditCard = checkoutRepository.creditCard
                // When requiresShipping is null it counts as not required. When shipping is
                // required, the country must validate as Valid, so a missing country code (a null
                // validation) fails here, unlike in submitClicked.
                val isValidShipping = checkout.requiresShipping != true ||
                        (checkout.shippingAddress != null && checkout.shippingLine != null && validateShippingCountryIfSet() is ShippingFieldValidation.Valid)
                // A null due is treated as zero, and zero or negative amounts mean nothing is due.
                val hasPaymentDue = (!(checkout.paymentDue?.amountAsDecimal.orZero() <= BigDecimal.ZERO))
                // With no payment type set, any amount due without a card blocks submission,
                // whatever the checkout type.
                val isCreditCardRequiredAndMissing = when {
                    paymentType != null -> paymentType == PaymentType.NATIVE_CREDIT_CARD && creditCard == null && hasPaymentDue
                    else -> hasPaymentDue && creditCard == null
                }
                val canSubmitCheckout =
                    isValidShipping && !isCreditCardRequiredAndMissing && checkout.ready == true
                submitCheckoutEnabledLiveData.postValue(canSubmitCheckout)
                return
            }
        }
        // Reached for any loading state other than Complete, or for a Complete state without a
        // checkout.
        submitCheckoutEnabledLiveData.postValue(false)
    }

    /**
     * Unlike rebuildCheckoutItemsAndCheckSubmit, this also builds before setup, using
     * WEB_CHECKOUT, and it does not touch the submit flag.
     */
    private fun reloadItems() {
        viewModelScope.launch {
            buildCheckoutItems(paymentType ?: PaymentType.WEB_CHECKOUT)
        }
    }

    /**
     * Rebuilds the checkout items for the current payment type
     */
    private fun rebuildCheckoutItemsAndCheckSubmit() {
        viewModelScope.launch {
            val paymentType = paymentType ?: return@launch
            buildCheckoutItems(paymentType)
            // Runs after the build finishes, so the flag and the shipping item come from the same
            // shipping-line state.
            checkIfSubmitIsEnabled()

            showShippingErrorIfCountryIsInvalid()
        }
    }

    private fun showCountryValidationError(countryValidation: ShippingFieldValidation.Invalid) {
        shippingErrorLiveEvent.postValue(countryValidation)
    }

    /**
     * Returns null when there is no checkout, no shipping address, or no country code, and
     * otherwise whatever the repository's country check returns.
     */
    fun validateShippingCountryIfSet(): ShippingFieldValidation? {
        checkoutRepository.checkout?.shippingAddress?.safeCountryCode()?.let {
            return checkoutRepository.validateShippingCountry(it)
        }
        return null
    }

    private fun showShippingErrorIfCountryIsInvalid() {
        val validationResponse = validateShippingCountryIfSet()
        validationResponse?.let {
             if(it is ShippingFieldValidation.Invalid) {
                showCountryValidationError(it)
            }
        }
    }

    /**
     * Returns without posting when there is no checkout, so the last posted list stays on screen.
     * Items are added in a fixed order: session, then shipping or store, then an optional payment
     * item, then the summary.
     */
    private suspend fun buildCheckoutItems(paymentType: PaymentType) {
        val checkout = checkoutRepository.checkout ?: return
        val signInEmail = UserRepository.belvirexCustomer?.email

        val items = listOf<CheckoutItem>(Session(signInEmail))
            .toMutableList()

        // Shipping + Shipping method
        val shippingMethod = checkout.shippingLine?.let { line ->
            val edd = try {
                checkoutRepository.getEstimatedDeliveryForShippingRate(line)
            } catch (e: Exception) {
                null
            }

            ShippingMethod(
                line.title ?: "",
                edd?.estimatedDeliveryDate,
                line,
                true
            )
        }

        // Posted even when there is no shipping line, so a method left over from an earlier build
        // is not used for the order note.
        selectedShippingMethodLiveData.postValue(shippingMethod)
        configureShippingItem(items, checkout, shippingMethod)

        getPaymentItem(paymentType)?.let {
            items.add(it)
        }

        // Uses the checkout's currency unless it is null or empty, and otherwise the currency
        // currently selected in the multi-currency repository.
        val currencyCode = checkout.currencyCode.takeIf { it.orEmpty().isNotEmpty() } ?: multiCurrencyRepository.currentSelectedCurrency
        val formattedTotalDuties = formatTotalDuties(checkout, currencyCode)
        val subtotal = getSubtotal(checkout.subtotalPrice?.amountAsDecimal, currencyCode)
        val shipping = formatCurrencyOrZero(checkout.shippingLine?.price?.amountAsDecimal, currencyCode)
        val tax = formatCurrencyOrZero(checkout.totalTax?.amountAsDecimal, currencyCode)
        val formattedGiftCardApplied = formatCurrencyOrNull(checkoutRepository.totalGiftCard, currencyCode)
        val discountCodes = formatDiscountCodes(checkout.discountDisplayNames)
        val totalDiscounts = formatCurrencyOrNull(checkoutRepository.totalDiscountCodeDiscount, currencyCode)
        val totalItems = checkout.itemsCount
        // Uses the repository's already formatted payment-due string when there is one, and a
        // formatted zero otherwise.
        val orderAmountDue = currencyStringOrZero(checkoutRepository.paymentDueCurrencyLiveData?.value, currencyCode)
        val note: String? = checkout.note

        // Get notes field visibility from configuration
        val isNotesFieldEnabled = BelvirexConfiguration.themeOptions?.isNotesFieldEnabled ?: true

        items.add(
            Summary(
                subtotal,
                shipping,
                tax,
                formattedGiftCardApplied,
                discountCodes,
                totalDiscounts,
                totalItems,
                orderAmountDue,
                note,
                isNotesFieldEnabled,
                cartRepository.products,
                formattedTotalDuties,
                formatCurrencyOrZero(BigDecimal.ZERO, currencyCode)
            )
        )

        checkoutItemsLiveData.postValue(items)
    }

    /**
     * Shows the selected store when one is chosen, otherwise the shipping address with the shipping method.
     */
    private fun configureShippingItem(
        items: MutableList<CheckoutItem>,
        checkout: Checkout,
        shippingMethod: ShippingMethod?,
    ) {
        // If a store is flagged as selected but selectedStore is null, neither a store item nor a
        // shipping item is added.
        if (storeLocatorRepository.hasSelectedStore) {
            storeLocatorRepository.selectedStore?.let { location ->
                items.add(SelectedStore(location))
            }
        } else {
            items.add(Shipping(checkout.shippingCheckoutAddress, shippingMethod))
        }
    }

    /**
     * When the currency in use equals the selected currency, the cart's figure replaces the
     * checkout subtotal: the cart subtotal if the strikethrough flag is on, otherwise the cart
     * compare-at price. Example: a checkout in EUR while USD is selected keeps the checkout
     * subtotal.
     */
    private fun getSubtotal(checkoutSubtotal: BigDecimal?, currencyCode: String): String {
        var subtotal = checkoutSubtotal

        // use the cart prices when the checkout currency is the selected one
        if (currencyCode == multiCurrencyRepository.currentSelectedCurrency) {
            subtotal = if (featureFlagRepository.isCartPriceStrikethroughEnabled()) {
                cartRepository.subtotal
            } else {
                cartRepository.compareAtPrice
            }
        }

        return subtotal.let { formatCurrencyOrZero(it, currencyCode) }
    }

    /**
     * Returns null, not a formatted zero, so the summary can leave out gift card and discount rows
     * that have no value.
     */
    private fun formatCurrencyOrNull(value: BigDecimal?, currencyCode: String): String? {
        return value?.let {
            multiCurrencyRepository.formatCurrency(it, currencyCode)
        }
    }

    private fun formatCurrencyOrZero(value: BigDecimal?, currencyCode: String): String {
        return multiCurrencyRepository.formatCurrency(
            value.let { it ?: BigDecimal.ZERO },
            currencyCode
        )
    }

    /**
     * The let returns its input unchanged, so only a null string falls back to a formatted zero.
     */
    private fun currencyStringOrZero(currencyString: String?, currencyCode: String): String {
        return currencyString.let { it } ?: multiCurrencyRepository.formatCurrency(
            BigDecimal.ZERO,
            currencyCode
        )
    }

    /**
     * An empty list gives an empty string.
     */
    private fun formatDiscountCodes(codes: List<String>): String =
        codes.joinToString("\n")

    /**
     * Duties are shown only for country codes in COUNTRY_CODE_SHOW_DUTIES, compared in upper case.
     * For those countries a missing duties amount is shown as zero, and for all others null hides
     * the row.
     */
    private fun formatTotalDuties(checkout: Checkout, currencyCode: String): String? {
        val shippingAddress = checkout.shippingAddress ?: return null
        val countryCode = shippingAddress.countryCode
        if (countryCode == null || countryCode.uppercase() !in ShopifyConstants.COUNTRY_CODE_SHOW_DUTIES) return null

        val amountToFormat = checkout.totalDuties?.amountAsDecimal ?: BigDecimal.ZERO
        return formatCurrencyOrZero(amountToFormat, currencyCode)
    }

    /**
     * Web and Recharge checkouts get no payment item. A native card checkout gets none when the
     * due amount is exactly zero, but a null due amount still shows the card item, because orFalse
     * turns a null result into false.
     */
    private fun getPaymentItem(paymentType: PaymentType): CheckoutItem? {
        return when (paymentType) {
            PaymentType.WEB_CHECKOUT, PaymentType.RECHARGE -> null
            PaymentType.NATIVE_CREDIT_CARD -> {
                val isOrderValueZero =
                    checkoutRepository.checkout?.paymentDue?.amountAsDecimal?.isZero().orFalse()
                if (isOrderValueZero) {
                    null
                } else
                    CardPayment(
                        checkoutRepository.creditCard,
                        checkoutRepository.isBillingEqualsShipping(),
                        checkoutRepository.billingAddressLiveData.value?.getAddressWithName(),
                        storeLocatorRepository.hasSelectedStore
                    )
            }
            else -> Payment(paymentType)
        }
    }

    /**
     * Any exception from the use case is reported as a default BelvirexError, so no web checkout
     * event is posted.
     */
    private suspend fun startWebCheckout(paymentType: PaymentType?) {
        try {
            val webCheckout = getWebCheckoutUrlUseCase.invoke(paymentType)
            showWebCheckoutLiveEvent.postValue(webCheckout)
        } catch (e: Exception) {
            showBelvirexErrorLiveEvent.postValue(BelvirexError())
        }
    }

    /**
     * Collects for the life of viewModelScope. Null values are filtered out, so the button keeps
     * its last known state.
     */
    private fun setupLoyaltyRewards() {
        viewModelScope.launch {
            loyaltyRepository.canRedeemRewards
                .filterNotNull()
                .collect { canRedeemRewards ->
                    shouldShowMyRewardsButton.postValue(canRedeemRewards)
                }
        }
    }

    /**
     * Signals the checkout activity to finish and return a result
     */
    private fun finishActivityWithResult() {
        // Uses postCall, so it can be triggered from any thread.
        shouldFinishActivityWithResult.postCall()
    }
}
