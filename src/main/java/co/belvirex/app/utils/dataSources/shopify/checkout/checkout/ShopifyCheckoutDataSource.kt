/*
 * Implements the app's checkout data source as a singleton against the Shopify Storefront GraphQL
 * API. Each operation builds a query or mutation from CheckoutQueries and runs it through
 * ShopifyHelper. It then checks the payload's user errors and either throws, usually a
 * UserException, or maps the Storefront checkout to the app's Checkout model. Most mutating calls
 * finish with getCheckoutWithReadyState, which refetches a checkout that is not ready yet.
 * Checkout creation can be throttled, so createCheckout, queuePollCreateCheckout and
 * cancelCreateCheckout share isCheckoutBeingThrottledLiveData and the stored queue poller. Card
 * payment runs in a fixed order: vault the card, complete the checkout, then poll the payment
 * until it settles.
 */
package co.belvirex.app.utils.dataSources.shopify.checkout.checkout

import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.R
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutResult
import co.belvirex.app.models.checkout.Payment
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.utils.dataSources.checkout.CheckoutDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.checkout.CheckoutQueries
import co.belvirex.app.utils.dataSources.shopify.creditcard.CreditCardDataSource
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.extensions.shopify.asCheckout
import co.belvirex.app.utils.extensions.shopify.asPayment
import co.belvirex.app.utils.extensions.shopify.allErrorMessages
import co.belvirex.app.utils.extensions.shopify.firstMessage
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.pokos.OutOfStockError
import co.belvirex.app.utils.pokos.OutOfStockProduct
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.freegift.FreeGiftRepository
import co.belvirex.app.utils.sealeds.CheckoutUpdateException
import co.belvirex.app.utils.sealeds.exceptions.CheckoutCreationException
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.GraphError
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import com.shopify.graphql.support.Input
import io.sentry.Sentry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.UUID

/**
 * Being an object, the throttling flag and the stored queue poller are shared by every caller in
 * the process.
 */
object ShopifyCheckoutDataSource : CheckoutDataSourceInterface {
    /**
     * Attempt count handed to performQuery in pollForPayment; no delay argument is passed there,
     * so spacing between attempts is left to ShopifyHelper.
     */
    private const val POLL_FOR_PAYMENT_NUMBER_OF_ATTEMPTS = 305

    /**
     * This source never reports that a cart can be restored.
     */
    override val canRestoreCart: Boolean
        get() = false
    override val thanksMessage: String = "thank_you"
    override val supportsFreeGift: Boolean = true
    /**
     * Within this object only false is ever posted: on failure, cancellation, timeout and a
     * successful end of throttling; createCheckout reads the current value to detect that a
     * throttled run just finished.
     */
    override val isCheckoutBeingThrottledLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Holds the most recent queue poller so cancelCreateCheckout can stop it; each throttled
     * attempt replaces it and nothing here clears it.
     */
    private var checkoutQueuePollDataSource: ShopifyCheckoutQueuePollDataSource? = null

    /**
     * create a checkout with a given set of items
     */
    override suspend fun createCheckout(
        cartItems: List<CartItem>,
        userEmail: String?,
        buyerIdentityCountryIsoCode: String,
        queueToken: String?,
        checkoutCustomAttributes: List<Pair<String, String>>?,
        note: String?,
        belvirexCustomer: BelvirexCustomer?
    ): Checkout {
        val checkoutInput = getCheckoutCreateInput(cartItems, userEmail, buyerIdentityCountryIsoCode, checkoutCustomAttributes, note)

        // A missing themeOptions counts as polling disabled.
        val isCheckoutPollingEnabled = BelvirexConfiguration.themeOptions?.isCheckoutPollingEnabled.orFalse()
        // With polling on, up to 120 attempts 5000 ms apart, about ten minutes of waiting; with it
        // off, a single attempt.
        val numberOfAttempts =
            if (isCheckoutPollingEnabled) 120
            else 1
        val retryDelayBetweenAttemptsMillis =
            if (isCheckoutPollingEnabled) 5000L
            else 2000L
        val retryWhen = buildCreateCheckoutRetryWhen(isCheckoutPollingEnabled)

        // A GraphError from the call, including running out of attempts, is mapped to a
        // CheckoutCreationException; any other exception is rethrown unchanged after the flag is
        // reset.
        val checkoutMutation = try {
            ShopifyHelper.performMutation(CheckoutQueries.createCheckoutQuery(checkoutInput, queueToken), retryWhen, numberOfAttempts, retryDelayBetweenAttemptsMillis)
        } catch (exception: Exception) {
            // reset the flag to false i.e. throttling has failed
            isCheckoutBeingThrottledLiveData.postValue(false)

            // convert GraphError to CheckoutCreationException
            val graphError = exception as? GraphError ?: throw exception
            throw convertThrottleGraphError(graphError)
        }

        // If throttle error is caught, kick off checkout queue poll and call this method with the new queue token as a param
        checkoutMutation.checkoutCreate.let { checkoutCreatePayload ->
            if (isThrottledV2Error(checkoutCreatePayload?.checkoutUserErrors)) {
                logThrottledCheckoutWithSentry(checkoutCreatePayload?.checkoutUserErrors)
                checkoutCreatePayload?.queueToken?.let { token ->
                    val tokenWithQueue = queuePollCreateCheckout(token)
                    // Repeats the whole flow, rebuilding the input and rechecking for throttling;
                    // if the retried call is throttled again, the recursion goes one level deeper.
                    return createCheckout(cartItems, userEmail, buyerIdentityCountryIsoCode, tokenWithQueue, checkoutCustomAttributes, note, null)
                }

                // reset the flag to false i.e. throttling has failed
                isCheckoutBeingThrottledLiveData.postValue(false)

                // Throttled but the payload carries no queue token, so there is nothing to wait on
                // and creation fails.
                throw CheckoutCreationException.CheckoutThrottleQueueTokenNotFound()
            } else {
                // Reaching here with the flag still true means an earlier throttled attempt has
                // now gone through, so the end is logged and the flag cleared.
                if (isCheckoutBeingThrottledLiveData.value.orFalse()) {
                    LogHelper.logInfo("Successful Checkout Throttle", "Checkout throttle ended successfully")
                    // reset the flag to false i.e. throttling was successful
                    isCheckoutBeingThrottledLiveData.postValue(false)
                }
            }
        }

        // return the checkout
        checkoutMutation.checkoutCreate?.let { checkoutCreate ->
            val userErrors = checkoutCreate.checkoutUserErrors
            val checkout = checkoutCreate.checkout

            // Success needs a non-null and empty error list plus a checkout; a null error list
            // falls through to the throw below even when a checkout came back.
            if (userErrors != null && userErrors.isEmpty() && checkout != null) {
                return checkout.asCheckout()
            }
        }

        // A null or empty error list gives GenericException; otherwise the messages from
        // allErrorMessages go into a UserException.
        throw if (checkoutMutation.checkoutCreate?.checkoutUserErrors.isNullOrEmpty()) {
            CheckoutCreationException.GenericException()
        } else {
            UserException(checkoutMutation.checkoutCreate?.checkoutUserErrors?.allErrorMessages)
        }
    }

    /**
     * Selects the given shipping rate by its handle; a missing checkout or any user error throws
     * UserException, otherwise the result may be refetched by getCheckoutWithReadyState.
     */
    override suspend fun updateCheckout(checkout: Checkout, shippingRate: ShippingRate): Checkout {
        val checkoutMutation = ShopifyHelper.performMutation(
            CheckoutQueries.updateShippingRateQuery(ID(checkout.id), shippingRate.handle)
        )
        val shippingRateUpdatePayload = checkoutMutation.checkoutShippingLineUpdate
        val userErrors = shippingRateUpdatePayload.checkoutUserErrors
        val hasError = userErrors.isNotEmpty()

        return if (!shippingRateUpdatePayload.checkout.isNotNull() || hasError) {
            throw UserException(userErrors.allErrorMessages)
        } else {
            // Before we return this checkout, we check for its ready state
            getCheckoutWithReadyState(shippingRateUpdatePayload.checkout.asCheckout())
        }
    }

    // Create a checkout with queue token
    private suspend fun queuePollCreateCheckout(queueToken: String): String {
        try {
            // A new poller is made for each throttled attempt and stored before polling starts, so
            // cancelCreateCheckout can reach it while this call is suspended.
            val queuePollDataSource = ShopifyCheckoutQueuePollDataSource()
            checkoutQueuePollDataSource = queuePollDataSource
            return queuePollDataSource.queuePollCreateCheckout(queueToken)
        } catch (e: Exception) {
            // reset the flag to false i.e. throttling has failed
            isCheckoutBeingThrottledLiveData.postValue(false)

            throw e
        }
    }

    override fun cancelCreateCheckout() {
        // With no poll started yet this is a no-op, and only the flag below is reset.
        checkoutQueuePollDataSource?.cancelQueuePollCreateCheckout()

        // reset the flag to false i.e. throttling has been cancelled
        isCheckoutBeingThrottledLiveData.postValue(false)
    }

    /**
     * Fetch the shipping rates for a checkout
     */
    override suspend fun fetchShippingRates(checkout: Checkout): Checkout {
        // The shipping rates query gets a retry predicate and an attempt count of 30.
        val response = ShopifyHelper.performQuery(
            CheckoutQueries.shippingRatesQuery(ID(checkout.id)),
            ShopifyCheckoutDataSourceFetchShippingRatesRetryWhenClosure,
            30
        )

        // The node is cast without a check, so a node of another type throws ClassCastException
        // rather than a GraphError.
        return (response.node as Storefront.Checkout).asCheckout()
    }

    /**
     * Applies a discount
     */
    internal suspend fun applyDiscount(checkout: Checkout, discountCodeToAdd: String): Checkout {
        val checkoutMutation = ShopifyHelper.performMutation(
            CheckoutQueries.discountQuery(
                discountCodeToAdd,
                ID(checkout.id)
            )
        )

        val checkoutDiscountCodeApplyPayload = checkoutMutation.checkoutDiscountCodeApplyV2
        // Either any user error or a missing checkout fails; with a null payload both checks see
        // null and the throw below gets no API error.
        if (checkoutDiscountCodeApplyPayload?.checkoutUserErrors?.isNotEmpty() == true ||
            checkoutDiscountCodeApplyPayload?.checkout == null
        ) {
            val apiError = checkoutDiscountCodeApplyPayload
                ?.checkoutUserErrors
                ?.firstOrNull()

            // The server message is decoded from HTML and a leading "Discount code " is dropped,
            // e.g. "Discount code SAVE10 is invalid" becomes "SAVE10 is invalid"; an empty result
            // becomes null, leaving messageRes as the text source.
            throw UserException(
                message = HtmlCompat.fromHtml(apiError?.message.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    .toString()
                    .let { if (it.startsWith("Discount code ")) it.replace("Discount code ", "") else it }
                    .takeIf { it.isNotEmpty() },
                messageRes = R.string.common_error_discount_general,
                checkoutErrorCode = apiError?.code?.name
            )
        } else {
            // Before we return this checkout, we check for its ready state
            return getCheckoutWithReadyState(checkoutDiscountCodeApplyPayload.checkout.asCheckout())
        }
    }

    /**
     * Applies a discount
     */
    override suspend fun applyDiscount(checkout: Checkout, discountsToAdd: List<String>): Flow<Result<Checkout>> {
        // Returns a cold flow: the closure body runs with the checkout and codes only when the
        // flow is collected, once per collection.
        return flow(ShopifyCheckoutDataSourceApplyDiscountClosure4(checkout, discountsToAdd))
    }

    override fun supportsDiscounts(anyShopifySubscriptionProductsInCart: Boolean): Boolean {
        // Returns false as soon as the cart holds any subscription product, true otherwise.
        return anyShopifySubscriptionProductsInCart.not() // User can't apply any discounts when any subscription product is in the cart
    }

    /**
     * Reapplies a discount
     */
    override suspend fun reapplyDiscounts(
        checkout: Checkout,
        discountsToKeep: List<String>
    ): Checkout {
        // Clears every code first, then applies the kept codes one at a time, sending free-gift
        // codes through FreeGiftRepository. The result is the checkout from the last call in the
        // loop, or the cleared checkout when discountsToKeep is empty.
        return try {
            var updatedCheckout = removeAllDiscountCodes(checkout)

            // Apply back all discounts
            discountsToKeep.forEach { discount ->
                updatedCheckout = if (FreeGiftRepository.shouldAddFreeGift(discount)) {
                    FreeGiftRepository.addFreeGiftDiscountCode(discount, checkout)
                } else {
                    applyDiscount(checkout, discount)
                }
            }

            updatedCheckout
        } catch (e: Exception) {
            // Failures are logged and rethrown; codes already removed or applied before the
            // failure are not rolled back here.
            LogHelper.logError(LogHelper.getTAG(this), "Failed to remove discount", e)
            throw e
        }
    }

    /**
     * Removes all discount codes
     */
    suspend fun removeAllDiscountCodes(checkout: Checkout): Checkout {
        val checkoutMutation = ShopifyHelper.performMutation(CheckoutQueries.removeDiscountQuery(ID(checkout.id)))
        val checkoutDiscountCodeRemovePayload = checkoutMutation.checkoutDiscountCodeRemove

        if (checkoutDiscountCodeRemovePayload?.checkoutUserErrors?.isNotEmpty() == true || checkoutDiscountCodeRemovePayload?.checkout == null) {
            // Fails with a plain Exception, not a UserException, carrying firstMessage of the
            // error list.
            throw Exception(checkoutDiscountCodeRemovePayload?.checkoutUserErrors?.firstMessage)
        } else {
            // Before we return this checkout, we check for its ready state
            return getCheckoutWithReadyState(checkoutDiscountCodeRemovePayload.checkout.asCheckout())
        }
    }

    /**
     * Removes a specific discount code
     */
    override suspend fun removeDiscount(codeToRemove: String, checkout: Checkout): Checkout {
        // Matching ignores case and drops every occurrence, e.g. codes [SAVE10, FREESHIP] minus
        // "save10" gives [FREESHIP]; the rest are reapplied through reapplyDiscounts.
        val newDiscountList = checkout.applicableDiscountCodes
            .filterNot { it.equals(codeToRemove, ignoreCase = true) }

        return reapplyDiscounts(checkout, newDiscountList)
    }

    override fun supportsGiftCards(anyShopifySubscriptionProductsInCart: Boolean): Boolean {
        return anyShopifySubscriptionProductsInCart.not() // User can't apply any giftcards when any subscription products is in the cart
    }

    /**
     * Applies a gift card
     */
    override suspend fun applyGiftCard(giftCard: String, id: String): Checkout {
        // The id is the checkout's id, wrapped as a GraphQL ID.
        val checkoutMutation = ShopifyHelper.performMutation(CheckoutQueries.giftCardQuery(giftCard, ID(id)))
        val payload = checkoutMutation.checkoutGiftCardsAppend
        val userErrors = payload.checkoutUserErrors
        // A null error list, any error or a missing checkout all fail.
        if (userErrors == null || userErrors.isNotEmpty() || payload.checkout == null) {
            // Only the first error is reported, with its code name, so callers can branch on the
            // Storefront error code.
            with(payload.checkoutUserErrors.firstOrNull()) {
                throw UserException(
                    message = this?.message,
                    checkoutErrorCode = this?.code?.name
                )
            }
        } else {
            // Before we return this checkout, we check for its ready state
            return getCheckoutWithReadyState(payload.checkout.asCheckout())
        }
    }

    /**
     * Updates the checkout's email
     */
    override suspend fun updateCheckout(id: String, email: String?): Checkout {
        // A null email is sent as an empty string.
        val checkoutMutation = ShopifyHelper.performMutation(
            CheckoutQueries.updateCheckoutQuery(ID(id), email.orEmpty())
        )
        val checkoutEmailUpdatePayload = checkoutMutation.checkoutEmailUpdateV2
        val userErrors = checkoutEmailUpdatePayload.checkoutUserErrors
        val hasError = userErrors.isNotEmpty()
        return if (!checkoutEmailUpdatePayload.checkout.isNotNull() || hasError) {
            throw UserException(userErrors.allErrorMessages)
        } else {
            // Before we return this checkout, we check for its ready state
            getCheckoutWithReadyState(checkoutEmailUpdatePayload.checkout.asCheckout())
        }
    }

    /**
     * Updates a checkout
     */
    suspend fun updateCheckout(id: String, address: BelvirexAddress): Checkout {
        val checkoutMutation = ShopifyHelper.performMutation(
            CheckoutQueries.updateCheckoutQuery(
                ID(id),
                getMailingAddressInput(address)
            )
        )
        val checkoutShippingAddressUpdatePayload = checkoutMutation.checkoutShippingAddressUpdateV2
        val userErrors = checkoutShippingAddressUpdatePayload.checkoutUserErrors
        val hasError = userErrors.isNotEmpty()
        // The checkout is mapped before branching, so a null checkout and a user error both land
        // in the first branch.
        val checkout = checkoutShippingAddressUpdatePayload.checkout?.asCheckout()
        return when {
            checkout == null || hasError -> throw UserException(userErrors.allErrorMessages)
            // When shipping is required, rates are fetched and the first rate is applied
            // automatically; with no rates, the fetched checkout is returned as is, without the
            // ready-state check.
            checkout.requiresShipping == true -> {
                val shippingCheckout = fetchShippingRates(checkout)
                shippingCheckout.shippingRates.firstOrNull()?.let { shippingRate ->
                    updateCheckout(shippingCheckout, shippingRate)
                } ?: shippingCheckout
            }
            else -> getCheckoutWithReadyState(checkoutShippingAddressUpdatePayload.checkout.asCheckout())
        }
    }

    /**
     * Updates the checkout for a customer
     */
    override suspend fun updateCheckoutForCustomer(
        checkout: Checkout,
        address: BelvirexAddress?,
        userToken: String?,
        customer: BelvirexCustomer?
    ): Checkout {
        // With no address the checkout comes back untouched and no request is made.
        address?.let { shippingAddress ->
            val email = shippingAddress.email.takeIf { it != checkout.email }
            val emailUpdateCheckout = email?.let { newEmail ->
                updateCheckout(checkout.id, newEmail)
            } ?: run {
                checkout
            }

            // The address update always runs, using the id of whichever checkout came out of the
            // email step.
            return updateCheckout(emailUpdateCheckout.id, shippingAddress)
        } ?: run {
            return checkout
        }
    }

    /**
     * Updates the checkout's note
     */
    override suspend fun updateCheckoutNote(checkout: Checkout, merchantNote: String?): Checkout {
        // The checkout's current custom attributes are sent along with the note; a null attribute
        // list is passed on as null.
        val attributes = checkout.customAttributes?.map {
            Storefront.AttributeInput(it.first, it.second)
        }
        val checkoutMutation = ShopifyHelper.performMutation(CheckoutQueries.updateCheckoutNoteQuery(ID(checkout.id), merchantNote.orEmpty(), attributes))
        val checkoutAttributesUpdatePayload = checkoutMutation.checkoutAttributesUpdateV2
        val userErrors = checkoutAttributesUpdatePayload.checkoutUserErrors

        // Same success rule as createCheckout: a non-null, empty error list and a returned
        // checkout.
        return if (userErrors != null && userErrors.isEmpty() && checkoutAttributesUpdatePayload.checkout != null) {
            val checkout = checkoutAttributesUpdatePayload.checkout.asCheckout()
            getCheckoutWithReadyState(checkout)
        } else {
            throw UserException(checkoutAttributesUpdatePayload.checkoutUserErrors.allErrorMessages)
        }
    }

    /**
     * Updates the checkout's custom attributes
     */
    override suspend fun updateCheckoutCustomAttributes(
        checkout: Checkout,
        customAttributes: List<Pair<String, String>>?
    ): Checkout {
        // A null list is sent as an empty list.
        val attributes = customAttributes?.map {
            Storefront.AttributeInput(it.first, it.second)
        }
        val checkoutMutation = ShopifyHelper.performMutation(
            CheckoutQueries.updateCheckoutCustomAttributes(ID(checkout.id), attributes.orEmpty())
        )
        val checkoutAttributesUpdatePayload = checkoutMutation.checkoutAttributesUpdateV2
        val userErrors = checkoutAttributesUpdatePayload.checkoutUserErrors

        return if (userErrors != null && userErrors.isEmpty() && checkoutAttributesUpdatePayload.checkout != null) {
            val checkout = checkoutAttributesUpdatePayload.checkout.asCheckout()
            getCheckoutWithReadyState(checkout)
        } else {
            throw UserException(checkoutAttributesUpdatePayload.checkoutUserErrors.allErrorMessages)
        }
    }

    override suspend fun updateCheckoutCustomAttributesWithEDD(
        id: String,
        eddNote: List<Map<String, String>>,
        checkout: Checkout
    ): Checkout {
        // Attributes come from the checkout argument, while the mutation targets the separate id
        // argument; eddNote is handed to the query as it is.
        val attributes = checkout.customAttributes?.map {
            Storefront.AttributeInput(it.first, it.second)
        }
        val checkoutMutation = ShopifyHelper.performMutation(
            CheckoutQueries.updateCheckoutCustomAttributesWithEDDQuery(ID(id), eddNote, attributes)
        )
        val checkoutAttributesUpdatePayload = checkoutMutation.checkoutAttributesUpdateV2
        val userErrors = checkoutAttributesUpdatePayload.checkoutUserErrors

        return if (userErrors != null && userErrors.isEmpty() && checkoutAttributesUpdatePayload.checkout != null) {
            val updatedCheckout = checkoutAttributesUpdatePayload.checkout.asCheckout()
            // Before we return this checkout, we check for its ready state
            getCheckoutWithReadyState(updatedCheckout)
        } else {
            throw UserException(checkoutAttributesUpdatePayload.checkoutUserErrors.allErrorMessages)
        }
    }

    /**
     * Updates the checkout's line items
     */
    override suspend fun updateCheckoutLineItems(
        checkout: Checkout,
        items: List<CartItem>,
        doOnRetry: () -> Unit
    ): CheckoutResult {
        // Up to 10 attempts 2000 ms apart, with doOnRetry handed to the retry predicate.
        val checkoutMutation = ShopifyHelper.performMutation(
            CheckoutQueries.updateCheckoutLineItemsQuery(ID(checkout.id), items),
            buildUpdateCheckoutLineItemsRetryWhen(doOnRetry),
            10,
            2000L,
        )
        val checkoutLineItemsReplacePayload = checkoutMutation.checkoutLineItemsReplace
        val userErrors = checkoutLineItemsReplacePayload?.userErrors

        // User errors with a payload become a CheckoutUpdateException carrying both the messages
        // and the payload's checkout. A null payload, a null error list, or no errors with no
        // checkout all become GraphError.Unknown.
        return if (checkoutLineItemsReplacePayload == null || userErrors == null || userErrors.isNotEmpty() || checkoutLineItemsReplacePayload.checkout == null) {
            if (checkoutLineItemsReplacePayload != null && userErrors != null && userErrors.isNotEmpty()) {
                throw CheckoutUpdateException(
                    UserException(
                        checkoutLineItemsReplacePayload.userErrors.allErrorMessages
                    ),
                    checkoutLineItemsReplacePayload.checkout.asCheckout()
                )
            } else {
                throw GraphError.Unknown()
            }
        } else {
            // Before we return this checkout, we check for its ready state
            CheckoutResult(
                getCheckoutWithReadyState(
                    checkoutLineItemsReplacePayload.checkout.asCheckout()
                )
            )
        }
    }

    /**
     * Completes a checkout with credit card details
     */
    override suspend fun completeCheckoutWithCreditCard(
        checkout: Checkout,
        creditCard: CreditCard,
        cartProducts: List<CartItem>,
        billingAddress: BelvirexAddress,
        currencyCode: String,
        showSecurePaymentChallenge: (String?) -> Unit
    ): Checkout {
        // Card details are vaulted first, and the returned vault reference goes into the payment
        // input instead of the raw card.
        val vaultedCreditCard = CreditCardDataSource.vaultCreditCard(creditCard)

        // The amount is the checkout's paymentDue. currencyCode must match an enum constant name
        // exactly or valueOf throws IllegalArgumentException before any request, e.g. "USD" works
        // and "usd" does not.
        val payment = Storefront.MoneyInput(
            checkout.paymentDue?.amount,
            Storefront.CurrencyCode.valueOf(currencyCode)
        )

        // A new random UUID is generated on every call for the key argument, so calling this
        // method again builds a new payment input rather than reusing one.
        val paymentInput = Storefront.CreditCardPaymentInputV2(
            payment,
            UUID.randomUUID().toString(),
            getMailingAddressInput(billingAddress),
            vaultedCreditCard
        )

        val payload = finishCheckoutWithCreditCard(checkout, paymentInput)
        val checkoutPayment = payload.payment

        // No payment came back. With no user errors a bare Exception is thrown; otherwise
        // out-of-stock errors take precedence over the general UserException.
        if (checkoutPayment == null) {
            if (payload.checkoutUserErrors.isEmpty()) {
                throw Exception()
            } else {
                // First check if the user error is out of stock related (that we've manually handled)
                throw getOutOfStockError(payload.checkoutUserErrors, cartProducts)
                    ?: UserException(payload.checkoutUserErrors.allErrorMessages)
            }
        } else {
            // A created payment that still comes with user errors also fails, before any polling.
            if (payload.checkoutUserErrors.isNotEmpty()) {
                throw UserException(payload.checkoutUserErrors.allErrorMessages)
            }

            val paymentId = checkoutPayment.id.toString()
            // Polls until the payment settles, calling showSecurePaymentChallenge while it waits;
            // pollForPayment throws on any non-success status.
            val polledPayment = pollForPayment(paymentId, showSecurePaymentChallenge)
            if (!polledPayment.errorMessage.isNullOrEmpty()) {
                throw UserException(checkoutPayment.errorMessage.orEmpty())
            }
        }

        // Returns the checkout that was passed in, not a refreshed copy.
        return checkout
    }

    override suspend fun completeFreeCheckout(checkout: Checkout, cartProducts: List<CartItem>): Checkout {
        val checkoutMutation = ShopifyHelper.performMutation(CheckoutQueries.completeFreeCheckoutQuery(ID(checkout.id)))
        val userErrors = checkoutMutation.checkoutCompleteFree?.checkoutUserErrors ?: emptyList()
        // Out-of-stock errors are checked first, then any other user error, and only then a
        // missing checkout.
        val outOfStockError = getOutOfStockError(userErrors, cartProducts)

        val completedCheckout = checkoutMutation.checkoutCompleteFree?.checkout?.asCheckout()

        outOfStockError?.let {
            throw outOfStockError
        }

        if (userErrors.isNotEmpty()) {
            throw UserException(userErrors.allErrorMessages)
        }

        return completedCheckout ?: throw CheckoutCreationException.CompleteFreeCheckoutException()
    }

    /**
     * Fetch checkout
     */
    override suspend fun fetchCheckout(id: String): Checkout {
        // The fetch is retried under the supplied predicate; a node that is not a Checkout, or
        // that maps to null, throws GraphError.Unknown.
        val response = ShopifyHelper.performQuery(CheckoutQueries.fetchCheckoutQuery(ID(id)), ShopifyCheckoutDataSourceFetchCheckoutQueryRootClosure)

        (response.node as? Storefront.Checkout)?.let { checkout ->
            return checkout.asCheckout() ?: throw GraphError.Unknown()
        } ?: run {
            throw GraphError.Unknown()
        }
    }

    //<editor-fold desc="Private helpers ----">

    fun buildCreateCheckoutRetryWhen(isCheckoutPollingEnabled: Boolean): (GraphCallResult<out Storefront.Mutation>) -> Boolean {
        // The predicate receives this object as well as the polling flag.
        return ShopifyCheckoutDataSourceBuildCreateCheckoutRetryWhenClosure(isCheckoutPollingEnabled, this)
    }

    // Check if the error is throttled errors
    internal fun isThrottledError(errorMessage: String?): Boolean {
        // A case-insensitive substring match, so "Throttled" and "THROTTLED" both match; a null
        // message gives false.
        return errorMessage?.contains(
            other = "Throttled",
            ignoreCase = true
        ).orFalse()
    }

    // check if the error is from a THROTTLED_DURING_CHECKOUT error code
    internal fun isThrottledV2Error(errors: List<Storefront.CheckoutUserError>?): Boolean {
        // True if any error carries the throttling code; a null list gives false.
        return errors?.any { it.code == Storefront.CheckoutErrorCode.THROTTLED_DURING_CHECKOUT }.orFalse()

    }

    internal fun isReductionCodeError(errors: List<com.shopify.graphql.support.Error>): Boolean {
        // Only the first error is inspected; an empty list or a null message gives false.
        return errors.firstOrNull()?.message()?.contains("Reduction code", ignoreCase = true).orFalse()
    }

    // We use mailing address input for both shipping and billing addresses
    private fun getMailingAddressInput(belvirexAddress: BelvirexAddress): Storefront.MailingAddressInput {
        // Maps app fields onto Storefront names: state to province, zipcode to zip, street to
        // address1, unit to address2. The company field is set to Input.undefined, so it is left
        // out of the request.
        return Storefront.MailingAddressInput().apply {
            setCity(belvirexAddress.city)
            setCountry(belvirexAddress.safeCountryCode())
            setFirstName(belvirexAddress.firstName)
            setLastName(belvirexAddress.lastName)
            setPhone(belvirexAddress.phone)
            setProvince(belvirexAddress.state)
            setZip(belvirexAddress.zipcode)
            setAddress1(belvirexAddress.street)
            setAddress2(belvirexAddress.unit)
            setCompanyInput(Input.undefined())
        }
    }

    private fun getCheckoutCreateInput(
        cartItems: List<CartItem>,
        userEmail: String?,
        buyerIdentityCountryIsoCode: String,
        checkoutCustomAttributes: List<Pair<String, String>>?,
        note: String?
    ): Storefront.CheckoutCreateInput {
        // Cart items go through ShopifyHelper.trimInputArrayToShopLimit before any line item is
        // built.
        val safeCartItems = ShopifyHelper.trimInputArrayToShopLimit(cartItems)
        val checkoutCreateInput = Storefront.CheckoutCreateInput()

        // The email is set only when one is given.
        userEmail?.let { email ->
            checkoutCreateInput.setEmail(email)
        }

        checkoutCreateInput.setLineItemsInput(
            Input.value(
                safeCartItems.map {
                    // Each line uses the cart item's count as quantity and its variant id, plus
                    // the item's own custom attributes.
                    Storefront.CheckoutLineItemInput(it.count, it.variant.id).apply {
                        setCustomAttributes(it.attributesInput)
                    }
                }
            )
        )

        val attributes = checkoutCustomAttributes?.map {
            Storefront.AttributeInput(it.first, it.second)
        }
        // A null attribute list is passed through as null.
        checkoutCreateInput.setCustomAttributes(attributes)

        checkoutCreateInput.setNote(note)

        // The country code must match a CountryCode constant name exactly, e.g. "US"; otherwise
        // valueOf throws IllegalArgumentException before any request is made.
        checkoutCreateInput.setBuyerIdentityInput(
            Input.value(Storefront.CheckoutBuyerIdentityInput(Storefront.CountryCode.valueOf(buyerIdentityCountryIsoCode)))
        )

        return checkoutCreateInput
    }

    private fun convertThrottleGraphError(graphError: GraphError): CheckoutCreationException {
        // Order matters: network and cancellation errors are classed by type before the message is
        // checked for throttling, and only the throttle case resets the flag here.
        return when {
            graphError is GraphError.NetworkError -> {
                CheckoutCreationException.NetworkUnreachableException()
            }
            graphError is GraphError.CallCanceledError -> {
                CheckoutCreationException.CallCanceledError()
            }
            isThrottledError(graphError.message) -> {
                // reset the flag to false i.e. throttling has timed out
                isCheckoutBeingThrottledLiveData.postValue(false)

                CheckoutCreationException.CheckoutThrottleTimedOut()
            }
            else -> CheckoutCreationException.GenericException()
        }
    }

    private suspend fun pollForPayment(
        paymentId: String,
        showSecurePaymentChallenge: (String?) -> Unit
    ): Payment {
        val response = ShopifyHelper.performQuery(
            CheckoutQueries.pollForPaymentQuery(ID(paymentId)),
            ShopifyCheckoutDataSourcePollForPaymentRetryWhenClosure(showSecurePaymentChallenge),
            POLL_FOR_PAYMENT_NUMBER_OF_ATTEMPTS,
        )

        // The null call comes after polling, whatever the outcome, so the challenge UI is closed
        // before any error is thrown.
        showSecurePaymentChallenge(null) // Hide challenge UI as soon as polling completes

        val payment = response.node as? Storefront.Payment

        // Any status other than SUCCESS, including a missing payment or transaction, throws
        // GraphError.Unknown with the payment's error message.
        when (payment?.transaction?.statusV2) {
            Storefront.TransactionStatus.SUCCESS -> {
                // Do nothing, success
            }

            else -> {
                throw GraphError.Unknown(payment?.errorMessage)
            }
        }

        return payment.asPayment()
    }

    private suspend fun finishCheckoutWithCreditCard(checkout: Checkout, paymentInput: Storefront.CreditCardPaymentInputV2): Storefront.CheckoutCompleteWithCreditCardV2Payload {
        // A null payload throws GraphError.Unknown, so callers always get a non-null payload.
        return ShopifyHelper
            .performMutation(CheckoutQueries.completeCheckoutWithCreditCardQuery(ID(checkout.id), paymentInput))
            .checkoutCompleteWithCreditCardV2
            ?: throw GraphError.Unknown()
    }

    private fun getOutOfStockError(userErrors: List<Storefront.CheckoutUserError>, cartProducts: List<CartItem>): OutOfStockError? {
        val outOfStockProducts = parseOutOfStockProducts(userErrors)
        // Each parsed entry is matched to a cart item by line index, and that item's count is
        // overwritten in place with the available quantity; indexes outside the cart are skipped.
        val outOfStockCartProducts = outOfStockProducts.mapNotNull {
            cartProducts.getOrNull(it.index)?.apply {
                count = it.availableQuantity
            }
        }

        // Returns null when nothing matched. Otherwise each parsed message is appended with a
        // trailing newline, e.g. two errors give "msg1\nmsg2\n".
        return if (outOfStockCartProducts.isNotEmpty()) {
            OutOfStockError(
                products = outOfStockCartProducts,
                message = outOfStockProducts.fold("") { set, outOfStockProduct ->
                    "$set${outOfStockProduct.message}\n"
                }
            )
        } else {
            null
        }
    }

    private fun parseOutOfStockProducts(checkoutUserErrors: List<Storefront.CheckoutUserError>?) : List<OutOfStockProduct> {
        // Removes every non-digit, so all digits in the message join into one number: "Only 3
        // left" gives 3, "Only 3 of 10" gives 310, and a message with no digits fails toInt and is
        // skipped.
        val productVariantOutOfStockRegex = "[^0-9]+".toRegex()

        return checkoutUserErrors?.filter {
            // Only errors whose field path has at least two entries are kept; a null field counts
            // as size zero. The second entry is read as the line item index.
            it.field?.size.orZero() >= 2
        }?.mapNotNull {
            // Attempt to catch out of stock error
            try {
                OutOfStockProduct(
                    // Get index of product from userError.field
                    index = it.field[1].toInt(),
                    //Get availableQuantity from userError string
                    availableQuantity = it.message.replace(productVariantOutOfStockRegex, "").toInt(),
                    message = it.message,
                )
            } catch (e: Exception) {
                // Any parse failure, such as a non-numeric index, drops that error rather than
                // failing the whole list.
                null
            }
        } ?: emptyList()
    }

    private fun buildUpdateCheckoutLineItemsRetryWhen(doOnRetry: () -> Unit): (GraphCallResult<out Storefront.Mutation>) -> Boolean {
        // doOnRetry is captured by the predicate built here.
        return ShopifyCheckoutDataSourceBuildUpdateCheckoutLineItemsRetryWhenClosure(doOnRetry)
    }

    /**
     * Check that a given checkout is ready and if not, fetch it
     */
    suspend fun getCheckoutWithReadyState(checkout: Checkout): Checkout {
        // A null ready flag counts as not ready, which costs one fetchCheckout call;
        // fetchCheckout's own retry predicate governs any further waiting.
        return if (checkout.ready == true) {
            checkout
        } else {
            fetchCheckout(checkout.id)
        }
    }

    internal fun logThrottledCheckoutWithSentry(checkoutUserErrors: List<Storefront.CheckoutUserError>?) {
        // Does nothing unless the Sentry feature flag is on or the list is null. Each throttling
        // error becomes its own Sentry event, tagged with the transaction name "Checkout
        // Throttle".
        if (FeatureFlagRepository.isSentryEnabled()) {
            checkoutUserErrors?.let {
                try {
                    checkoutUserErrors.filter { checkoutUserError ->
                        checkoutUserError.code == Storefront.CheckoutErrorCode.THROTTLED_DURING_CHECKOUT
                    }.forEach { error ->
                        Sentry.withScope { scope ->
                            scope.setTransaction("Checkout Throttle")
                            Sentry.captureException(Exception(error.message))
                        }
                    }
                } catch (e: Exception) {
                    // A logging failure is caught and logged locally, so it never interrupts
                    // checkout creation.
                    LogHelper.logError(LogHelper.getTAG(this), "Failed to log checkout throttle to sentry", e)
                }
            }
        }
    }
}
//</editor-fold>
