/*
 * Implements the checkout data-source contract as a singleton on top of the Shopify Storefront
 * cart API. Each operation builds Storefront inputs from app cart items, runs a query or mutation
 * from CartQueries through ShopifyHelper, and converts the returned cart with asCheckout.
 * Line-item sync is a fixed chain: change quantities, remove lines, add lines, then reconcile the
 * route-protection quote attribute, with each step receiving the previous CheckoutResult. Two
 * pieces of state are shared: the source-of-truth flag, read once when the object initialises, and
 * lastItemIdsRemoved, which carries removal ids from one sync to the next. A missing or invalid
 * cart id surfaces as RecreateCartException.
 */
package co.belvirex.app.utils.dataSources.shopify.cart

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutResult
import co.belvirex.app.models.checkout.Discount
import co.belvirex.app.models.checkout.LineItem
import co.belvirex.app.models.checkout.LocalCheckout
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountHelper
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.utils.dataSources.checkout.CheckoutDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.extensions.shopify.asCheckout
import co.belvirex.app.utils.extensions.shopify.cartErrorMessages
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object ShopifyCartDataSource : CheckoutDataSourceInterface {

    /**
     * Field name that hasCartDoesNotExistError looks for inside a user error's field path to
     * recognise a cart id that no longer resolves.
     */
    private const val STOREFRONT_CART_ID_FIELD = "cartId"

    override val supportsFreeGift: Boolean = false

    override val thanksMessage: String = "thank_you"

    /**
     * Read from FeatureFlagRepository once, when the object is first initialised, and not
     * reassigned here. It decides whether the add and remove steps match by server line id or by
     * item equality.
     */
    private var shouldUseRemoteCartAsSourceOfTruth = FeatureFlagRepository.shouldUseShopifyAsSourceOfTruthForCartItems()

    // Ids sent in the latest cart lines removal; they are not requested again
    // during the next local/remote synchronization.
    var lastItemIdsRemoved: List<ID> = emptyList()

    override val canRestoreCart: Boolean = true

    override suspend fun createCheckout(
        cartItems: List<CartItem>,
        userEmail: String?,
        buyerIdentityCountryIsoCode: String,
        queueToken: String?,
        checkoutCustomAttributes: List<Pair<String, String>>?,
        note: String?,
        belvirexCustomer: BelvirexCustomer?,
    ): Checkout {
        // Lines, custom attributes, note and buyer identity all go into the single cartCreate
        // input, so the cart is created in one mutation.
        val cartInput = getCartInput(
            cartItems,
            buyerIdentityCountryIsoCode,
            checkoutCustomAttributes,
            note,
            belvirexCustomer = belvirexCustomer
        )
        val createCartQuery = CartQueries.createCartQuery(cartInput)

        val createCartMutation = ShopifyHelper.performMutation(createCartQuery)

        val cartCreate = createCartMutation
            .cartCreate
        // An absent userErrors list yields an empty message.
        val errorMessages = cartCreate.userErrors?.run { this.cartErrorMessages } ?: ""
        val cart = cartCreate.cart

        // Both checks are required. A null cart with no user errors still throws, and its message
        // is empty.
        if (errorMessages.isEmpty() && cart != null) {
            val cartCheckout = cart.asCheckout()
            // Persists the new cart id as the local checkout, marked as a web checkout whose flow
            // has not started.
            PreferencesHelper.instance.localCheckout = LocalCheckout(
                id = cartCheckout.id,
                paymentType = PaymentType.WEB_CHECKOUT,
                checkoutFlowStarted = false
            )

            return cartCheckout
        } else {
            throw UserException(errorMessages)
        }
    }

    @Throws(RecreateCartException::class)
    override suspend fun fetchCheckout(id: String): Checkout {
        val fetchCartQuery = CartQueries.fetchCartQuery(id)

        // A null cart means the stored id no longer resolves. RecreateCartException signals the
        // caller to build a new cart rather than fail.
        val cart = ShopifyHelper.performQuery(fetchCartQuery).cart
            ?: throw RecreateCartException()

        return cart.asCheckout()
    }

    /**
     * This data source does not offer email, shipping, card, free or EDD checkout operations.
     * Every such override throws UnsupportedOperationException, so callers must not route those
     * flows here.
     */
    override suspend fun updateCheckout(id: String, email: String?): Checkout {
        throw UnsupportedOperationException()
    }

    override suspend fun updateCheckout(checkout: Checkout, shippingRate: ShippingRate): Checkout {
        throw UnsupportedOperationException()
    }

    override suspend fun fetchShippingRates(checkout: Checkout): Checkout {
        throw UnsupportedOperationException()
    }

    override suspend fun completeCheckoutWithCreditCard(
        checkout: Checkout,
        creditCard: CreditCard,
        cartProducts: List<CartItem>,
        billingAddress: BelvirexAddress,
        currencyCode: String,
        showSecurePaymentChallenge: (String?) -> Unit,
    ): Checkout {
        throw UnsupportedOperationException()
    }

    override suspend fun completeFreeCheckout(
        checkout: Checkout,
        cartProducts: List<CartItem>,
    ): Checkout {
        throw UnsupportedOperationException()
    }

    override suspend fun pollCheckoutForCompletion(
        id: String,
        postCheckoutFinishedEvent: () -> Unit,
    ) {
        // Re-fetches the cart through ShopifyHelper with the polling predicate below and the
        // arguments 30 and 5000L. Completion is reported through postCheckoutFinishedEvent, not
        // through a return value.
        ShopifyHelper.performQuery(
            CartQueries.fetchCartQuery(id),
            buildPollCheckoutForCompletionRetryWhen(
                postCheckoutFinishedEvent,
            ),
            30,
            5000L,
        )
    }

    override suspend fun updateCheckoutLineItems(
        checkout: Checkout,
        items: List<CartItem>,
        doOnRetry: () -> Unit
    ): CheckoutResult {
        // Captured from the incoming checkout before any mutation. The remove step therefore
        // compares against the lines as they were, not as returned by the update step.
        val oldLineItems = checkout.lineItems
        // The steps run in sequence and each takes the previous result. The attributes step reads
        // insuranceQuoteId from the checkout produced by the line mutations before it, and any
        // step may throw RecreateCartException and abort the rest.
        val result = updateCartLinesIfNeeded(
            newCartLineItems = items,
            oldLineItems = oldLineItems,
            checkout = checkout,
            doOnRetry = doOnRetry
        )
            .let {
                removeCartLinesIfNeeded(
                    newCartLineItems = items,
                    oldLineItems = oldLineItems,
                    checkoutResult = it,
                    doOnRetry = doOnRetry
                )
            }
            .let { addCartLinesIfNeeded(items, it, doOnRetry = doOnRetry) }
            .let { updateCartAttributesIfNeeded(it, items, doOnRetry) }
        return result
    }

    override suspend fun applyDiscount(
        checkout: Checkout,
        discountsToAdd: List<String>
    ): Flow<Result<Checkout>> {
        // Only code discounts contribute. For example, applied SAVE10 plus requested SAVE10 and
        // FREE yields the list SAVE10, FREE after distinct.
        val codesAlreadyApplied = checkout.appliedDiscounts.filterIsInstance<Discount.CodeDiscount>()
            .mapNotNull { it.code }

        val discountsToApply = (codesAlreadyApplied + discountsToAdd)
            .distinct()

        // The cart discount codes mutation takes the complete code list, so codes already applied
        // are sent again alongside the new ones.
        val applyDiscountCodesQuery = CartQueries.applyDiscountCodesQuery(checkout.id, discountsToApply)

        // The mutation runs as soon as applyDiscount is called. The returned flow only emits the
        // outcome that was already computed.
        val cartDiscountCodesUpdate = ShopifyHelper.performMutation(applyDiscountCodesQuery)
            .cartDiscountCodesUpdate

        // A null payload counts as having no errors, but the emit branch still reports failure
        // because the cart is then null.
        val errors = cartDiscountCodesUpdate?.userErrors ?: emptyList()

        val noErrors = errors.isEmpty()

        return flow {
            val cart = cartDiscountCodesUpdate?.cart
            if (noErrors && cart != null) {
                emit(Result.success(cart.asCheckout()))
            } else {
                val errorMessages = cartDiscountCodesUpdate?.userErrors?.run { this.cartErrorMessages } ?: ""
                emit(Result.failure(UserException(errorMessages)))
            }
        }
    }

    override fun supportsDiscounts(anyShopifySubscriptionProductsInCart: Boolean): Boolean {
        return true
    }

    override suspend fun removeDiscount(codeToRemove: String, checkout: Checkout): Checkout {
        // Sends every remaining code discount, dropping codeToRemove case-insensitively. With
        // SAVE10 and free applied, removing "FREE" sends only SAVE10.
        val applyDiscountCodesQuery = CartQueries.applyDiscountCodesQuery(
            checkout.id,
            checkout.appliedDiscounts
                .filter { it is Discount.CodeDiscount && !it.code.equals(codeToRemove, ignoreCase = true)}
                .mapNotNull { it.code }
                .distinct()
        )

        // Unlike the other cart mutations here, this result skips returnCheckoutResultOrThrow, so
        // user errors are neither turned into RecreateCartException nor reported as warnings.
        return ShopifyHelper.performMutation(applyDiscountCodesQuery)
            .cartDiscountCodesUpdate
            .cart
            .asCheckout()
    }

    override suspend fun reapplyDiscounts(checkout: Checkout, discountsToKeep: List<String>): Checkout {
        // discountsToKeep becomes the full code list sent to the cart. Codes not in it are no
        // longer sent, and duplicates are dropped.
        val applyDiscountCodesQuery = CartQueries.applyDiscountCodesQuery(
            checkout.id,
            discountsToKeep.distinct()
        )

        return ShopifyHelper.performMutation(applyDiscountCodesQuery)
            .cartDiscountCodesUpdate
            .cart
            .asCheckout()
    }

    override fun supportsGiftCards(anyShopifySubscriptionProductsInCart: Boolean): Boolean {
        return false
    }

    override suspend fun updateCheckoutForCustomer(
        checkout: Checkout,
        address: BelvirexAddress?,
        userToken: String?,
        customer: BelvirexCustomer?
    ): Checkout {
        // The buyer identity is built from the given address, token and customer, without the
        // country code that getCartInput adds at creation.
        val updateBuyerIdentityQuery = CartQueries.updateBuyerIdentityQuery(
            cartGlobalId = ID(checkout.id),
            buyerIdentityInput = buyerIdentityInput(
                address = address,
                userToken = userToken,
                belvirexCustomer = customer
            )
        )

        val cartBuyerIdentityUpdate = ShopifyHelper.performMutation(updateBuyerIdentityQuery)
            .cartBuyerIdentityUpdate

        val checkoutResult = returnCheckoutResultOrThrow(
            cart = cartBuyerIdentityUpdate.cart,
            userErrors = cartBuyerIdentityUpdate.userErrors,
        )

        // With no cart in the response, the unchanged input checkout is returned. Only the
        // checkout is kept, so user error text in the result is not passed on.
        return checkoutResult?.checkout ?: checkout
    }

    override suspend fun updateCheckoutNote(checkout: Checkout, merchantNote: String?): Checkout {
        val updateNoteQuery = CartQueries.updateCartNoteQuery(
            cartGlobalId = ID(checkout.id),
            note = merchantNote
        )

        val cartNoteUpdate = ShopifyHelper.performMutation(updateNoteQuery)
            .cartNoteUpdate

        val checkoutResult = returnCheckoutResultOrThrow(
            cart = cartNoteUpdate.cart,
            userErrors = cartNoteUpdate.userErrors,
        )

        // Same fallback as the buyer identity update: the input checkout is returned when no cart
        // comes back.
        return checkoutResult?.checkout ?: checkout
    }

    override suspend fun updateCheckoutCustomAttributes(
        checkout: Checkout,
        customAttributes: List<Pair<String, String>>?,
    ): Checkout {
        // A null attribute list is sent as an empty list.
        val storefrontInputAttributes = customAttributes?.map { attribute ->
            Storefront.AttributeInput(attribute.first, attribute.second)
        }

        val updateAttributesQuery = CartQueries.updateCartAttributesQuery(
            cartGlobalId = ID(checkout.id),
            attributes = storefrontInputAttributes ?: emptyList(),
        )

        val cartAttributesUpdate = ShopifyHelper.performMutation(updateAttributesQuery)
            .cartAttributesUpdate

        val checkoutResult = returnCheckoutResultOrThrow(
            cart = cartAttributesUpdate.cart,
            userErrors = cartAttributesUpdate.userErrors,
        )

        return checkoutResult?.checkout ?: checkout
    }

    override suspend fun updateCheckoutCustomAttributesWithEDD(
        id: String,
        eddNote: List<Map<String, String>>,
        checkout: Checkout,
    ): Checkout {
        throw UnsupportedOperationException()
    }

    private suspend fun updateCartAttributesIfNeeded(
        checkoutResult: CheckoutResult,
        cartItems: List<CartItem>,
        doOnRetry: () -> Unit,
    ): CheckoutResult {
        val currentAttributes = checkoutResult.checkout.customAttributes ?: emptyList()
        val routeProtectionQuoteId = cartItems.firstOrNull { it.isRouteProtection }?.orderProtectionQuoteId
        // Only the first __quote_id entry is located and later removed.
        val quoteIdIndex = currentAttributes.map { it.first }.indexOf("__quote_id")
        val signedInsuranceQuoteId = checkoutResult.checkout.insuranceQuoteId
        // Example: the cart item carries quote B and the checkout is signed for A, so the new
        // attributes are just the B quote. With no route item but a signed quote, the result is an
        // empty list, which still removes the stale entry. Otherwise the result is null and
        // nothing is sent.
        val newAttributes = when {
            // If cart has quoteId and signedInsuranceQuoteId is different from quoteId, needs attribute update
            routeProtectionQuoteId != null && signedInsuranceQuoteId != routeProtectionQuoteId ->
            listOf("__quote_id" to routeProtectionQuoteId)
            // If cart does not have a quote id but signedInsuranceQuoteId is not null, needs to be removed
            routeProtectionQuoteId == null && signedInsuranceQuoteId != null -> emptyList()
            // Nothing to update
            else -> null
        }
        // The existing quote entry is dropped first, so the list ends with at most one quote pair.
        // The other attributes keep their order, for example gift=yes and __quote_id=A become
        // gift=yes and __quote_id=B.
        val updatedAttributes = currentAttributes.toMutableList().apply {
            if (quoteIdIndex >= 0) {
                removeAt(quoteIdIndex)
            }
            newAttributes?.also { addAll(it) }
        }

        // A null newAttributes skips the mutation entirely. Otherwise the whole merged list is
        // sent, not just the quote pair.
        val storefrontInputAttributes = newAttributes?.run {
            updatedAttributes.map { attribute ->
                Storefront.AttributeInput(attribute.first, attribute.second)
            }
        }

        return if (storefrontInputAttributes != null) {
                val updateAttributesQuery = CartQueries.updateCartAttributesQuery(
                    cartGlobalId = ID(checkoutResult.checkout.id),
                    attributes = storefrontInputAttributes,
                )

                val cartAttributesUpdate = ShopifyHelper.performMutation(
                    updateAttributesQuery,
                    buildUpdateCartAttributesRetryWhen(
                        doOnRetry = doOnRetry,
                    ),
                    10,
                    2000L,
                ).cartAttributesUpdate

                // The warning from earlier steps is carried forward. A null cart falls back to the
                // input result.
                returnCheckoutResultOrThrow(
                    cart = cartAttributesUpdate.cart,
                    userErrors = cartAttributesUpdate.userErrors,
                    warningMessage = checkoutResult.warningMessage
                ) ?: checkoutResult
        } else {
            checkoutResult
        }
    }

    private suspend fun addCartLinesIfNeeded(
        newCartItems: List<CartItem>,
        checkoutResult: CheckoutResult,
        doOnRetry: () -> Unit,
    ): CheckoutResult {
        // Only items without a server line id are candidates. With the flag on, all of them are
        // added. With it off, an item already equal to a line of the current checkout is skipped,
        // which avoids duplicating it.
        val itemsToAdd = newCartItems.filter {
            it.cartItemLineId == null && (shouldUseRemoteCartAsSourceOfTruth || checkoutResult.checkout.lineItems.none { item -> item.equals(it) })
        }

        return if (itemsToAdd.isEmpty()) {
            checkoutResult
        } else {
            val cartLinesInputs = getCartLineInputs(itemsToAdd)

            val addCartLinesQuery = CartQueries.addCartLines(ID(checkoutResult.checkout.id), cartLinesInputs)

            val cartLinesAdd = ShopifyHelper.performMutation(
                addCartLinesQuery,
                buildUpdateCartLineItemsRetryWhen(
                    doOnRetry = doOnRetry,
                    isAddCartLineMutation = true,
                ),
                10,
                2000L,
            ).cartLinesAdd

            returnCheckoutResultOrThrow(
                cart = cartLinesAdd.cart,
                userErrors = cartLinesAdd.userErrors
            ) ?: checkoutResult
        }
    }

    /**
     * Thrown whenever the remote cart is missing or its id is reported invalid, so callers can
     * start a fresh cart.
     */
    class RecreateCartException : Exception()

    /**
     * True when any user error has code INVALID and a field path containing the cart id field. A
     * null list counts as no errors.
     */
    private fun hasCartDoesNotExistError(userErrors: List<Storefront.CartUserError>?): Boolean {
        return (userErrors.orEmpty()).any { userError ->
            userError.code == Storefront.CartErrorCode.INVALID && userError.field.contains(STOREFRONT_CART_ID_FIELD)
        }
    }

    private suspend fun removeCartLinesIfNeeded(
        newCartLineItems: List<CartItem>,
        oldLineItems: List<LineItem>,
        checkoutResult: CheckoutResult,
        doOnRetry: () -> Unit
    ): CheckoutResult {
        // With the flag on, an old line is removed when no new item carries its id. With it off,
        // it is removed when no new item equals it. Ids are converted with RawIdHelper before
        // comparison.
        val itemIdsToRemove = oldLineItems.filter{ oldItem ->
            if (shouldUseRemoteCartAsSourceOfTruth) newCartLineItems.none { oldItem.id == it.cartItemLineId } else newCartLineItems.none { oldItem.equals(it) }
        }.map { ID(RawIdHelper.toLineItemId(it.id)) }
         .filter { !lastItemIdsRemoved.contains(it)}

        // Stored the intended ids to be removed
        lastItemIdsRemoved = itemIdsToRemove

        // Example: one sync removes L1, and the next sync still sees L1 among the old lines. L1 is
        // filtered out there and the list becomes empty, so a third sync would request L1 again.
        return if (itemIdsToRemove.isEmpty()) {
            checkoutResult
        } else {
            val removeCartLinesQuery = CartQueries.removeCartLines(ID(checkoutResult.checkout.id), itemIdsToRemove)

            val cartLinesRemove = ShopifyHelper.performMutation(
                removeCartLinesQuery,
                buildUpdateCartLineItemsRetryWhen(
                    doOnRetry = doOnRetry,
                    isRemoveCartLineMutation = true,
                ),
                10,
                2000L,
            ).cartLinesRemove

            returnCheckoutResultOrThrow(
                cart = cartLinesRemove.cart,
                userErrors = cartLinesRemove.userErrors,
                warningMessage = checkoutResult.warningMessage
            ) ?: checkoutResult
        }
    }

    private suspend fun updateCartLinesIfNeeded(
        newCartLineItems: List<CartItem>,
        oldLineItems: List<LineItem>,
        checkout: Checkout,
        doOnRetry: () -> Unit,
    ): CheckoutResult {
        // Only items whose line id matches an existing line can be updated. Items without an id
        // are handled by the add step.
        val updateCartLines = getItemsToUpdate(newCartLineItems, oldLineItems)

        return if (updateCartLines.isEmpty()) {
            // The chain starts from the given checkout when no line needs changing.
            CheckoutResult(
                checkout = checkout,
            )
        } else {
            val cartLinesUpdate = executeUpdateCartLinesQuery(checkout.id, updateCartLines, doOnRetry)
            returnCheckoutResultOrThrow(
                cart = cartLinesUpdate.cart,
                userErrors = cartLinesUpdate.userErrors,
            ) ?: CheckoutResult(checkout = checkout)
        }
    }

    /**
     * Sends all changed lines in one cartLinesUpdate mutation. Retries go through the update-line
     * predicate with its doOnRetry callback.
     */
    private suspend fun executeUpdateCartLinesQuery(
        cartGlobalId: String,
        itemsToUpdate: List<CartItem>,
        doOnRetry: () -> Unit
    ): Storefront.CartLinesUpdatePayload {
        val cartLineUpdateInputs = getCartLineUpdateInputs(itemsToUpdate)

        val updateCartLinesQuery = CartQueries.updateCartLines(ID(cartGlobalId), cartLineUpdateInputs)

        return ShopifyHelper.performMutation(
            updateCartLinesQuery,
            buildUpdateCartLineItemsRetryWhen(
                doOnRetry = doOnRetry,
                isUpdateCartLineMutation = true,
            ),
            10,
            2000L,
        ).cartLinesUpdate
    }

    private fun getItemsToUpdate(
        newLineItems: List<CartItem>,
        oldLineItems: List<LineItem>
    ): List<CartItem> {
        // Lines with a null id share the empty-string key, and a later line overwrites an earlier
        // one there.
        val oldLineItemsMap = oldLineItems.associateBy { it.id ?: "" }
        return newLineItems.filter { newLineItem ->
            val oldLineItem = oldLineItemsMap[newLineItem.cartItemLineId ?: return@filter false] ?: return@filter false
            // A line is updated when its quantity is unknown, its quantity differs from the item
            // count, or it no longer equals the item. For example, a quantity of 2 against a count
            // of 3 qualifies.
            oldLineItem.quantity == null || oldLineItem.quantity != newLineItem.count || !oldLineItem.equals(newLineItem)
        }
    }

    /**
     * Returns a predicate where true means retry. Failures always retry. A success retries only
     * when the payload for the flagged mutation is missing, and the flags are checked in the order
     * add, remove, update.
     */
    private fun buildUpdateCartLineItemsRetryWhen(
        doOnRetry: () -> Unit,
        isAddCartLineMutation: Boolean = false,
        isRemoveCartLineMutation: Boolean = false,
        isUpdateCartLineMutation: Boolean = false,
    ): (GraphCallResult<Storefront.Mutation>) -> Boolean = { result ->
        // Retries on failed calls and on responses missing the payload of the performed mutation
        val shouldRetry = when (result) {
            is GraphCallResult.Failure -> true
            is GraphCallResult.Success -> {
                val data = result.response.data
                when {
                    isAddCartLineMutation -> data?.cartLinesAdd == null
                    isRemoveCartLineMutation -> data?.cartLinesRemove == null
                    isUpdateCartLineMutation -> data?.cartLinesUpdate == null
                    else -> false
                }
            }
        }
        if (shouldRetry) {
            // Runs before the predicate's answer is returned, once for each retried response.
            doOnRetry()
        }
        shouldRetry
    }

    /**
     * Same rule as the line-item predicate, keyed on the cartAttributesUpdate payload.
     */
    private fun buildUpdateCartAttributesRetryWhen(
        doOnRetry: () -> Unit,
    ): (GraphCallResult<Storefront.Mutation>) -> Boolean = { result ->
        val shouldRetry = when (result) {
            is GraphCallResult.Failure -> true
            is GraphCallResult.Success -> result.response.data?.cartAttributesUpdate == null
        }
        if (shouldRetry) {
            doOnRetry()
        }
        shouldRetry
    }

    /**
     * Inverts the usual sense: the cart being present means the checkout is still open, so polling
     * continues.
     */
    fun buildPollCheckoutForCompletionRetryWhen(
        postCheckoutFinishedEvent: () -> Unit,
    ): (GraphCallResult<Storefront.QueryRoot>) -> Boolean {
        // Keeps polling while the cart still exists; a missing cart means the checkout has finished
        val retryWhen: (GraphCallResult<Storefront.QueryRoot>) -> Boolean = { result ->
            when (result) {
                is GraphCallResult.Failure -> true
                is GraphCallResult.Success -> {
                    val cartExists = result.response.data?.cart != null
                    if (!cartExists) {
                        // Fires on the response that first lacks the cart; returning false then
                        // stops polling.
                        postCheckoutFinishedEvent()
                    }
                    cartExists
                }
            }
        }
        return retryWhen
    }

    /**
     * Converts a mutation payload into a result or throws RecreateCartException on a cart-id
     * error. A null cart gives null, so callers fall back to their previous result.
     */
    private fun returnCheckoutResultOrThrow(
        cart: Storefront.Cart?,
        userErrors: List<Storefront.CartUserError>?,
        warningMessage: String = "",
    ): CheckoutResult? {
        if (hasCartDoesNotExistError(userErrors)) {
            throw RecreateCartException()
        }
        // Example: a warning "" with error text "Out of stock" gives "Out of stock". Two non-empty
        // texts are joined with a newline.
        return cart?.let {
            CheckoutResult(
                it.asCheckout(),
                listOf(warningMessage, userErrors.cartErrorMessages)
                    .filter { message -> message.isNotEmpty() }
                    .joinToString("\n")
            )
        }
    }

    /**
     * Email comes from the address, otherwise the customer. Phone comes from the address,
     * otherwise the customer's address, and is set only when non-empty. The token is set only when
     * non-null.
     */
    private fun buyerIdentityInput(address: BelvirexAddress?, userToken: String?, belvirexCustomer: BelvirexCustomer?): Storefront.CartBuyerIdentityInput {
        return Storefront.CartBuyerIdentityInput().apply {
            email = address?.email ?: belvirexCustomer?.email

            (address?.phone ?: belvirexCustomer?.address?.phone)?.takeIf { it.isNotEmpty() }?.also {
                phone = it
            }

            if (userToken != null) {
                customerAccessToken = userToken
            }
        }
    }

    private fun getCartInput(
        cartItems: List<CartItem>,
        buyerIdentityCountryIsoCode: String,
        checkoutCustomAttributes: List<Pair<String, String>>?,
        note: String?,
        belvirexCustomer: BelvirexCustomer?,
    ): Storefront.CartInput {
        val lineInputs = getCartLineInputs(cartItems)

        return Storefront.CartInput().apply {
            // The first route-protection item's quote id is added after the custom attributes.
            val quoteId = cartItems.firstOrNull { it.isRouteProtection }?.orderProtectionQuoteId

            lines = lineInputs

            // If there are no custom attributes and no quote, attributes stay null instead of an
            // empty list.
            attributes = buildList {
                addAll(checkoutCustomAttributes.orEmpty())
                quoteId?.let { add("__quote_id" to it) }
            }.takeIf { it.isNotEmpty() }?.map {
                Storefront.AttributeInput(it.first, it.second)
            }

            this.note = note

            // The new-token path uses the storefront session token and keeps phone numbers.
            if (NewCustomerAccountHelper.instance.shouldUseNewCustomerTokens()) {
                buyerIdentity = buyerIdentityInput(
                    address = belvirexCustomer?.address,
                    userToken = belvirexCustomer?.userTokens?.storefrontSessionToken?.accessToken,
                    belvirexCustomer = belvirexCustomer,
                ).apply {
                    // valueOf throws IllegalArgumentException when the ISO code is not a
                    // CountryCode constant name.
                    countryCode = Storefront.CountryCode.valueOf(buyerIdentityCountryIsoCode)
                }
            } else {
                // The legacy path strips the phone from both the address and the customer's
                // address before building the identity, and uses the customer access token.
                // Without the flag only the country is set.
                buyerIdentity = if (FeatureFlagRepository.shouldUpdateLegacyCartBuyerIdentityWithAccessToken()) {
                    buyerIdentityInput(
                        address = belvirexCustomer?.address?.copy(phone = null),
                        userToken = belvirexCustomer?.userTokens?.customerAccessToken,
                        belvirexCustomer = belvirexCustomer?.copy(address = belvirexCustomer.address?.copy(phone = null)),
                    )
                } else {
                    Storefront.CartBuyerIdentityInput()
                }.apply {
                    countryCode = Storefront.CountryCode.valueOf(buyerIdentityCountryIsoCode)
                }
            }
        }
    }

    private fun getCartLineInputs(
        cartItems: List<CartItem>
    ) = cartItems.map { item ->
        Storefront.CartLineInput(item.variant.id).apply {
            (item.subscriptionProduct as? ShopifySubscriptionProduct)?.run {
                // A selling plan is set only for Shopify subscription products that have one
                // selected.
                selectedSellingPlanId?.run {
                    sellingPlanId = ID(this)
                }
            }
            quantity = item.count
            attributes = item.attributesInput
        }
    }

    private fun getCartLineUpdateInputs(
        itemsToUpdate: List<CartItem>
    ) = itemsToUpdate.map {
        // cartItemLineId is non-null here because getItemsToUpdate excludes items without one. It
        // is converted to the line-item id format.
        Storefront.CartLineUpdateInput(ID(RawIdHelper.toLineItemId(it.cartItemLineId))).apply {
            (it.subscriptionProduct as? ShopifySubscriptionProduct)?.run {
                selectedSellingPlanId?.run {
                    sellingPlanId = ID(this)
                }
            }
            quantity = it.count
            // Merchandise is sent again with the quantity, so a variant change on an existing line
            // is applied in the same update.
            merchandiseId = it.variant.id
            attributes = it.attributesInput
        }
    }

    override val isCheckoutBeingThrottledLiveData: MutableLiveData<Boolean> = MutableLiveData()
}
