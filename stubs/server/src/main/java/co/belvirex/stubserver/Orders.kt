// Part of the stand-in for the app's servers (see StubServer.kt): the Storefront API's carts, checkouts and customer
// access tokens (by password or Shopify multipass), kept in memory, with totals, discounts, gift cards, shipping rates and taxes worked out from the lines.
package co.belvirex.stubserver

import graphql.schema.DataFetchingEnvironment
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class Orders(private val store: Storefront, data: Map<String, Any?>) {
    private val shop = data["shop"].obj()
    private val discounts = shop["discounts"].list().map { it.obj() }.associateBy { (it["code"] as String).uppercase() }
    private val giftCards = shop["giftCards"].list().map { it.obj() }.associateBy { it["code"] as String }
    private val shippingRates = shop["shippingRates"].list().map { it.obj() }
    private val customers = data["customers"].list().map { it.obj() }
    private val multipassSecret = shop["multipassSecret"] as String
    /**
     * Tokens stay valid for the whole run, because nothing checks the expiresAt that token sets 14
     * days ahead, whereas Shopify refuses a customer access token once it has expired.
     */
    private val tokens = HashMap<String, Map<String, Any?>>()
    private val carts = HashMap<String, Cart>()
    private val checkouts = HashMap<String, Checkout>()
    private val vaulted = HashMap<String, Map<String, Any?>>()
    private val payments = HashMap<String, Map<String, Any?>>()
    private val sold = HashMap<String, Int>()
    private var sequence = 0

    private class Line(val id: String, var variant: Map<String, Any?>, var quantity: Int, var attributes: List<Any?>)

    private class Cart(val id: String, var country: String) {
        val createdAt = now()
        var updatedAt = createdAt
        val lines = mutableListOf<Line>()
        var note: String? = null
        var attributes: List<Any?> = emptyList()
        var codes: List<String> = emptyList()
        var email: String? = null
        var phone: String? = null
        var customer: Map<String, Any?>? = null
        var addresses: List<Map<String, Any?>> = emptyList()
    }

    private class Checkout(val id: String, var country: String) {
        val createdAt = now()
        var updatedAt = createdAt
        var lines = listOf<Line>()
        var email: String? = null
        var note: String? = null
        var attributes: List<Any?> = emptyList()
        var address: Map<String, Any?>? = null
        var shippingHandle: String? = null
        var code: String? = null
        val giftCards = mutableListOf<Map<String, Any?>>()
        var completedAt: String? = null
        var payment: Map<String, Any?>? = null
    }

    fun fetchers(): Map<String, (DataFetchingEnvironment) -> Any?> = mapOf(
        "QueryRoot.cart" to { env -> carts[env.getArgument("id")]?.let(::render) },
        "QueryRoot.customer" to { env -> tokens[env.getArgument("customerAccessToken")]?.let(::customer) },
        "Mutation.customerAccessTokenCreate" to ::createToken,
        "Mutation.customerAccessTokenCreateWithMultipass" to ::createTokenWithMultipass,
        "Mutation.cartCreate" to ::cartCreate,
        "Mutation.cartLinesAdd" to { env -> withCart(env) { cart, errors -> addLines(cart, env.getArgument("lines")!!, listOf("lines"), errors) } },
        "Mutation.cartLinesUpdate" to { env -> withCart(env) { cart, errors -> updateLines(cart, env.getArgument("lines")!!, errors) } },
        "Mutation.cartLinesRemove" to { env -> withCart(env) { cart, errors -> removeLines(cart, env.getArgument("lineIds")!!, errors) } },
        "Mutation.cartNoteUpdate" to { env -> withCart(env) { cart, _ -> cart.note = env.getArgument("note") } },
        "Mutation.cartAttributesUpdate" to { env -> withCart(env) { cart, _ -> cart.attributes = env.getArgument("attributes")!! } },
        "Mutation.cartDiscountCodesUpdate" to { env ->
            withCart(env) { cart, _ -> cart.codes = env.getArgument<List<String>?>("discountCodes").orEmpty().distinct() }
        },
        "Mutation.cartBuyerIdentityUpdate" to { env ->
            withCart(env) { cart, errors -> buyer(cart, env.getArgument("buyerIdentity")!!, listOf("buyerIdentity"), errors) }
        },
        "Mutation.checkoutCreate" to ::checkoutCreate,
        "Mutation.checkoutLineItemsReplace" to { env ->
            withCheckout(env) { checkout, errors ->
                lineItems(env.getArgument("lineItems")!!, listOf("lineItems"), errors)?.let { checkout.lines = it }
            }
        },
        "Mutation.checkoutDiscountCodeApplyV2" to { env ->
            withCheckout(env) { checkout, errors ->
                val code = env.getArgument<String>("discountCode")!!.trim()
                if (code.uppercase() in discounts) checkout.code = code
                else errors += error(listOf("discountCode"), "Unable to find a valid discount matching the code entered", "DISCOUNT_NOT_FOUND")
            }
        },
        "Mutation.checkoutDiscountCodeRemove" to { env -> withCheckout(env) { checkout, _ -> checkout.code = null } },
        "Mutation.checkoutGiftCardsAppend" to { env -> withCheckout(env) { checkout, errors -> appendGiftCards(checkout, env.getArgument("giftCardCodes")!!, errors) } },
        "Mutation.checkoutShippingAddressUpdateV2" to { env ->
            withCheckout(env) { checkout, errors ->
                address(env.getArgument("shippingAddress")!!, listOf("shippingAddress"), errors)?.let { checkout.address = it }
            }
        },
        "Mutation.checkoutShippingLineUpdate" to { env ->
            withCheckout(env) { checkout, errors ->
                val handle = env.getArgument<String>("shippingRateHandle")
                if (checkout.address != null && shippingRates.any { it["handle"] == handle }) checkout.shippingHandle = handle
                else errors += error(listOf("shippingRateHandle"), "Shipping rate is invalid", "INVALID")
            }
        },
        "Mutation.checkoutEmailUpdateV2" to { env ->
            withCheckout(env) { checkout, errors -> email(env.getArgument("email"), listOf("email"), errors)?.let { checkout.email = it } }
        },
        "Mutation.checkoutCompleteWithCreditCardV2" to { env ->
            withCheckout(env) { checkout, errors ->
                val payment = env.getArgument<Map<String, Any?>>("payment")!!
                val card = vaulted[payment["vaultId"]]
                val amount = BigDecimal(payment["paymentAmount"].obj()["amount"].toString())
                if (card == null) errors += error(listOf("payment", "vaultId"), "Credit card is invalid", "INVALID")
                else if (amount.compareTo(BigDecimal(render(checkout)["paymentDue"].obj()["amount"] as String)) != 0) errors +=
                    error(listOf("payment", "paymentAmount"), "The amount of the payment does not match the value to be paid.", "TOTAL_PRICE_MISMATCH")
                else if (complete(checkout, errors)) {
                    val id = "gid://shopify/Payment/${next()}"
                    val number = card["number"] as String
                    // The payment is ready and successful at once here, whereas Shopify can first
                    // return a payment that is not ready, which the client polls through node(id:)
                    // until it is.
                    payments[id] = mapOf(
                        "__typename" to "Payment", "id" to id, "idempotencyKey" to payment["idempotencyKey"], "ready" to true, "test" to true,
                        "amount" to store.money(amount),
                        "transaction" to mapOf("statusV2" to "SUCCESS", "kind" to "SALE"), "checkout" to render(checkout),
                        "creditCard" to mapOf(
                            "firstDigits" to number.take(6), "lastDigits" to number.takeLast(4), "maskedNumber" to "•••• ${number.takeLast(4)}",
                            "firstName" to card["first_name"], "lastName" to card["last_name"],
                            "expiryMonth" to card["month"].toString().toIntOrNull(), "expiryYear" to card["year"].toString().toIntOrNull(),
                        ),
                    )
                    checkout.payment = payments[id]
                }
            }
        },
        "Mutation.checkoutCompleteFree" to { env ->
            withCheckout(env) { checkout, errors ->
                if (BigDecimal(render(checkout)["paymentDue"].obj()["amount"] as String).signum() > 0) errors += error(listOf("checkoutId"), "Checkout is not free", "INVALID")
                else complete(checkout, errors)
            }
        },
        "Mutation.checkoutAttributesUpdateV2" to { env ->
            withCheckout(env) { checkout, _ ->
                val input = env.getArgument<Map<String, Any?>>("input")!!
                if (input.containsKey("note")) checkout.note = input["note"] as String?
                if (input.containsKey("customAttributes")) checkout.attributes = input["customAttributes"].list()
            }
        },
    )

    /** A checkout asked for through `node(id:)`. */
    fun node(id: String): Map<String, Any?>? = checkouts[id]?.let(::render) ?: payments[id]

    /** The card vault (`POST /sessions` with `{"credit_card": {...}}`): a card with a number that passes the Luhn check gets a token. */
    fun vault(request: Request): Response {
        val card = StubServer.gson.fromJson(request.body, Map::class.java).obj()["credit_card"].obj()
        val number = (card["number"] as String?).orEmpty().filter(Char::isDigit)
        val luhn = number.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum() % 10 == 0
        if (number.length < 12 || !luhn) return Response(422, mapOf("errors" to mapOf("number" to listOf("is invalid"))))
        val token = "vault-${UUID.randomUUID()}"
        vaulted[token] = card + ("number" to number)
        return Response(200, mapOf("id" to token))
    }

    /** Places the order when every line still has stock (what other orders sold is gone); else one error a line short of stock. */
    private fun complete(checkout: Checkout, errors: MutableList<Map<String, Any?>>): Boolean {
        if (checkout.completedAt != null) errors += error(listOf("checkoutId"), "Checkout is already completed", "INVALID")
        checkout.lines.forEachIndexed { i, line ->
            val left = (line.variant["quantityAvailable"] as Int) - (sold[line.variant["id"]] ?: 0)
            if (line.quantity > left) {
                errors += error(listOf("lineItems", "$i", "quantity"), "Not enough items available. Only ${maxOf(left, 0)} left.", "NOT_ENOUGH_IN_STOCK")
            }
        }
        if (errors.isNotEmpty()) return false
        checkout.lines.forEach { sold.merge(it.variant["id"] as String, it.quantity, Int::plus) }
        checkout.completedAt = now()
        return true
    }

    private fun next() = ++sequence

    private fun error(field: List<String>, message: String, code: String) = mapOf("field" to field, "message" to message, "code" to code)

    private fun price(line: Line) = line.variant[Storefront.PRICE] as BigDecimal

    private fun sum(amounts: List<BigDecimal>) = amounts.fold(BigDecimal.ZERO, BigDecimal::add)

    /**
     * One flat rate for each country in the data, applied to the amount left after order
     * discounts, whereas Shopify works tax out by region and by product.
     */
    private fun taxRate(country: String?) =
        store.countries.firstOrNull { it["isoCode"] == country }?.get("taxRate")?.let { BigDecimal(it as String) } ?: BigDecimal.ZERO

    private fun tax(amount: BigDecimal, country: String?) = (amount * taxRate(country)).setScale(2, RoundingMode.HALF_UP)

    private fun applicable(discount: Map<String, Any?>?, subtotal: BigDecimal, lines: Int) =
        discount != null && lines > 0 && subtotal >= BigDecimal(discount["minimumSubtotal"] as String? ?: "0")

    /** What an order-level code takes off [subtotal]; free-shipping codes take it off the shipping line instead. */
    private fun reduction(discount: Map<String, Any?>, subtotal: BigDecimal): BigDecimal = when {
        discount["percentage"] != null ->
            (subtotal * BigDecimal((discount["percentage"] as Number).toString())).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
        discount["amount"] != null -> BigDecimal(discount["amount"] as String).min(subtotal)
        else -> BigDecimal.ZERO
    }

    // ---- customer

    private fun createToken(env: DataFetchingEnvironment): Map<String, Any?> {
        val input = env.getArgument<Map<String, Any?>>("input")!!
        val customer = customers.firstOrNull {
            (it["email"] as String).equals(input["email"] as String, ignoreCase = true) && it["password"] == input["password"]
        } ?: return mapOf("customerAccessToken" to null, "customerUserErrors" to listOf(error(listOf("input"), "Unidentified customer", "UNIDENTIFIED_CUSTOMER")))
        return token(customer)
    }

    /**
     * A multipass token is base64url(IV + AES-128-CBC of the customer's JSON + HMAC-SHA256 of those); the shop's secret's
     * SHA-256 gives the encryption key (first half) and the signing key (second half). It signs in the customer its email
     * names; one that does not verify is refused.
     */
    private fun createTokenWithMultipass(env: DataFetchingEnvironment): Map<String, Any?> {
        val keys = MessageDigest.getInstance("SHA-256").digest(multipassSecret.toByteArray())
        val bytes = runCatching { Base64.getUrlDecoder().decode(env.getArgument<String>("multipassToken")) }.getOrNull()
        val claims = bytes?.takeIf { it.size >= 64 }?.let {
            val sealed = it.copyOfRange(0, it.size - 32)
            val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(keys, 16, 16, "HmacSHA256")) }
            if (!MessageDigest.isEqual(mac.doFinal(sealed), it.copyOfRange(it.size - 32, it.size))) return@let null
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keys, 0, 16, "AES"), IvParameterSpec(sealed, 0, 16))
            runCatching { StubServer.gson.fromJson(cipher.doFinal(sealed, 16, sealed.size - 16).toString(Charsets.UTF_8), Map::class.java).obj() }.getOrNull()
        }
        // Only the signature and an existing customer's email count here: created_at and other
        // claims are ignored and no customer is created, whereas Shopify refuses a stale token and
        // creates the customer a new email names.
        val customer = customers.firstOrNull { (it["email"] as String).equals(claims?.get("email") as? String, ignoreCase = true) }
            ?: return mapOf("customerAccessToken" to null, "customerUserErrors" to listOf(error(listOf("multipassToken"), "Invalid multipass request", "INVALID_MULTIPASS_REQUEST")))
        return token(customer)
    }

    private fun token(customer: Map<String, Any?>): Map<String, Any?> {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = customer
        val expiresAt = Instant.now().plus(14, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString()
        return mapOf("customerAccessToken" to mapOf("accessToken" to token, "expiresAt" to expiresAt), "customerUserErrors" to emptyList<Any>())
    }

    private fun customer(customer: Map<String, Any?>) = customer - "password" + mapOf(
        "displayName" to listOfNotNull(customer["firstName"], customer["lastName"]).joinToString(" ").ifEmpty { customer["email"] },
        "defaultAddress" to customer["defaultAddress"]?.obj()?.plus("__typename" to "MailingAddress"),
    )

    private fun email(value: String?, field: List<String>, errors: MutableList<Map<String, Any?>>): String? {
        if (value != null && Regex("""[^@\s]+@[^@\s]+\.[^@\s]+""").matches(value)) return value
        errors += error(field, "Email is invalid", "INVALID")
        return null
    }

    private fun address(input: Map<String, Any?>, field: List<String>, errors: MutableList<Map<String, Any?>>): Map<String, Any?>? {
        val before = errors.size
        for ((name, label) in listOf("lastName" to "Last name", "address1" to "Address", "city" to "City", "zip" to "Zip", "country" to "Country")) {
            if ((input[name] as String?).isNullOrBlank()) errors += error(field + name, "$label can't be blank", "BLANK")
        }
        val country = store.countries.firstOrNull { input["country"] == it["isoCode"] || (input["country"] as String?).equals(it["name"] as String, true) }
        if (country == null && errors.size == before) errors += error(field + "country", "Country is not supported", "NOT_SUPPORTED")
        if (errors.size > before) return null
        return input + mapOf(
            "__typename" to "MailingAddress", "id" to "gid://shopify/MailingAddress/${next()}?model_name=Address",
            "country" to country!!["name"], "countryCode" to country["isoCode"], "countryCodeV2" to country["isoCode"],
            "name" to listOfNotNull(input["firstName"], input["lastName"]).joinToString(" "),
            "provinceCode" to (input["province"] as String?)?.takeIf { it.length == 2 }?.uppercase(),
        )
    }

    // ---- carts

    private fun cartPayload(cart: Cart?, errors: List<Map<String, Any?>>) = mapOf("cart" to cart?.let(::render), "userErrors" to errors)

    private fun cartCreate(env: DataFetchingEnvironment): Map<String, Any?> {
        val input = env.getArgument<Map<String, Any?>?>("input").orEmpty()
        val cart = Cart("gid://shopify/Cart/c1-${UUID.randomUUID().toString().replace("-", "")}", env.inContext("country") ?: store.defaultCountry)
        val errors = mutableListOf<Map<String, Any?>>()
        addLines(cart, input["lines"].list(), listOf("input", "lines"), errors)
        input["buyerIdentity"]?.let { buyer(cart, it.obj(), listOf("input", "buyerIdentity"), errors) }
        if (errors.isNotEmpty()) return cartPayload(null, errors)
        cart.note = input["note"] as String?
        cart.attributes = input["attributes"].list()
        cart.codes = input["discountCodes"].list().map { it as String }.distinct()
        carts[cart.id] = cart
        return cartPayload(cart, errors)
    }

    private fun withCart(env: DataFetchingEnvironment, change: (Cart, MutableList<Map<String, Any?>>) -> Unit): Map<String, Any?> {
        val cart = carts[env.getArgument("cartId")]
            ?: return cartPayload(null, listOf(error(listOf("cartId"), "The specified cart does not exist.", "INVALID")))
        val errors = mutableListOf<Map<String, Any?>>()
        change(cart, errors)
        cart.updatedAt = now()
        return cartPayload(cart, errors)
    }

    /** Adds the lines, or none of them when one is wrong; a line for merchandise already in the cart adds to that line. */
    private fun addLines(cart: Cart, inputs: List<Any?>, field: List<String>, errors: MutableList<Map<String, Any?>>) {
        val variants = inputs.mapIndexed { i, input -> merchandise(input.obj()["merchandiseId"] as String, field + "$i" + "merchandiseId", errors) }
        if (variants.any { it == null }) return
        inputs.forEachIndexed { i, raw ->
            val input = raw.obj()
            val variant = variants[i]!!
            val attributes = input["attributes"].list()
            val quantity = input["quantity"] as Int? ?: 1
            val line = cart.lines.firstOrNull { it.variant === variant && it.attributes == attributes }
                ?: Line("gid://shopify/CartLine/${UUID.randomUUID()}?cart=${cart.id.substringAfterLast('/')}", variant, 0, attributes).also { cart.lines += it }
            line.quantity = capped(variant, line.quantity + quantity)
        }
    }

    private fun merchandise(id: String, field: List<String>, errors: MutableList<Map<String, Any?>>): Map<String, Any?>? {
        val variant = store.variant(id)
        when {
            variant == null -> errors += error(field, "The merchandise with id $id does not exist.", "INVALID")
            variant["availableForSale"] != true ->
                errors += error(field, "The product '${variant["product"].obj()["title"]}' is already sold out.", "INVALID")
            else -> return variant
        }
        return null
    }

    /** Shopify keeps a cart line at most at the stock there is. */
    private fun capped(variant: Map<String, Any?>, quantity: Int) = minOf(quantity, variant["quantityAvailable"] as Int)

    private fun updateLines(cart: Cart, inputs: List<Map<String, Any?>>, errors: MutableList<Map<String, Any?>>) {
        val lines = inputs.mapIndexed { i, input ->
            cart.lines.firstOrNull { it.id == input["id"] }
                ?: null.also { errors += error(listOf("lines", "$i", "id"), "The merchandise line with id ${input["id"]} does not exist.", "INVALID") }
        }
        val variants = inputs.mapIndexed { i, input ->
            (input["merchandiseId"] as String?)?.let { merchandise(it, listOf("lines", "$i", "merchandiseId"), errors) } ?: lines[i]?.variant
        }
        if (errors.isNotEmpty()) return
        inputs.forEachIndexed { i, input ->
            val line = lines[i]!!
            line.variant = variants[i]!!
            if (input.containsKey("attributes")) line.attributes = input["attributes"].list()
            line.quantity = capped(line.variant, input["quantity"] as Int? ?: line.quantity)
        }
        cart.lines.removeAll { it.quantity <= 0 }
    }

    private fun removeLines(cart: Cart, ids: List<String>, errors: MutableList<Map<String, Any?>>) {
        ids.forEachIndexed { i, id ->
            if (cart.lines.none { it.id == id }) errors += error(listOf("lineIds", "$i"), "The merchandise line with id $id does not exist.", "INVALID")
        }
        if (errors.isEmpty()) cart.lines.removeAll { it.id in ids }
    }

    private fun buyer(cart: Cart, input: Map<String, Any?>, field: List<String>, errors: MutableList<Map<String, Any?>>) {
        val token = input["customerAccessToken"] as String?
        val customer = token?.let { tokens[it] }
        if (token != null && customer == null) errors += error(field + "customerAccessToken", "Customer is invalid", "INVALID")
        val email = (input["email"] as String?)?.let { email(it, field + "email", errors) }
        if (errors.isNotEmpty()) return
        if (token != null) cart.customer = customer
        if (email != null) cart.email = email
        (input["phone"] as String?)?.let { cart.phone = it }
        (input["countryCode"] as String?)?.let { cart.country = it }
        input["deliveryAddressPreferences"]?.let { preferences ->
            cart.addresses = preferences.list().map { preference ->
                preference.obj()["deliveryAddress"].obj() + mapOf("__typename" to "MailingAddress", "id" to "gid://shopify/MailingAddress/${next()}")
            }
        }
    }

    private fun render(cart: Cart): Map<String, Any?> {
        val lineTotals = cart.lines.map { price(it) * BigDecimal(it.quantity) }
        val subtotal = sum(lineTotals)
        val codes = cart.codes.map { it to applicable(discounts[it.uppercase()], subtotal, cart.lines.size) }
        val allocations = codes.filter { it.second }.map { (code, _) -> code to reduction(discounts.getValue(code.uppercase()), subtotal) }
            .filter { it.second.signum() > 0 }
        val discounted = (subtotal - sum(allocations.map { it.second })).max(BigDecimal.ZERO)
        val tax = tax(discounted, cart.country)
        return mapOf(
            "__typename" to "Cart",
            "id" to cart.id,
            "checkoutUrl" to store.storeUrl("cart/c/${cart.id.substringAfterLast('/')}"),
            "createdAt" to cart.createdAt,
            "updatedAt" to cart.updatedAt,
            "note" to cart.note,
            "attributes" to cart.attributes,
            "totalQuantity" to cart.lines.sumOf { it.quantity },
            "lines" to cart.lines.mapIndexed { i, line ->
                mapOf(
                    "__typename" to "CartLine", "id" to line.id, "merchandise" to line.variant, "quantity" to line.quantity,
                    "attributes" to line.attributes, "discountAllocations" to emptyList<Any>(),
                    "cost" to mapOf(
                        "amountPerQuantity" to store.money(price(line)),
                        "compareAtAmountPerQuantity" to line.variant["compareAtPrice"],
                        "subtotalAmount" to store.money(lineTotals[i]),
                        "totalAmount" to store.money(lineTotals[i]),
                    ),
                )
            },
            "discountCodes" to codes.map { (code, applicable) -> mapOf("code" to code, "applicable" to applicable) },
            "discountAllocations" to allocations.map { (code, amount) ->
                mapOf("__typename" to "CartCodeDiscountAllocation", "code" to code, "discountedAmount" to store.money(amount))
            },
            "cost" to mapOf(
                "subtotalAmount" to store.money(subtotal),
                "checkoutChargeAmount" to store.money(subtotal),
                "totalTaxAmount" to store.money(tax),
                "totalAmount" to store.money(discounted + tax),
            ),
            "buyerIdentity" to mapOf(
                "email" to cart.email, "phone" to cart.phone, "countryCode" to cart.country,
                "customer" to cart.customer?.let(::customer), "deliveryAddressPreferences" to cart.addresses,
            ),
        )
    }

    // ---- checkouts

    private fun checkoutPayload(checkout: Checkout?, errors: List<Map<String, Any?>>, queueToken: String? = null) =
        mapOf("checkout" to checkout?.let(::render), "checkoutUserErrors" to errors, "userErrors" to errors, "queueToken" to queueToken,
            "payment" to checkout?.payment?.takeIf { errors.isEmpty() })

    private fun checkoutCreate(env: DataFetchingEnvironment): Map<String, Any?> {
        val input = env.getArgument<Map<String, Any?>>("input")!!
        val country = input["buyerIdentity"].obj()["countryCode"] as String? ?: env.inContext("country") ?: store.defaultCountry
        val token = UUID.randomUUID().toString().replace("-", "")
        val checkout = Checkout("gid://shopify/Checkout/$token?key=${UUID.randomUUID().toString().replace("-", "")}", country)
        val errors = mutableListOf<Map<String, Any?>>()
        lineItems(input["lineItems"].list(), listOf("input", "lineItems"), errors)?.let { checkout.lines = it }
        (input["email"] as String?)?.let { checkout.email = email(it, listOf("input", "email"), errors) }
        input["shippingAddress"]?.let { checkout.address = address(it.obj(), listOf("input", "shippingAddress"), errors) }
        if (errors.isNotEmpty()) return checkoutPayload(null, errors)
        checkout.note = input["note"] as String?
        checkout.attributes = input["customAttributes"].list()
        checkouts[checkout.id] = checkout
        return checkoutPayload(checkout, errors, env.getArgument("queueToken"))
    }

    private fun withCheckout(env: DataFetchingEnvironment, change: (Checkout, MutableList<Map<String, Any?>>) -> Unit): Map<String, Any?> {
        val checkout = checkouts[env.getArgument("checkoutId")]
            ?: return checkoutPayload(null, listOf(error(listOf("checkoutId"), "Checkout does not exist", "INVALID")))
        val errors = mutableListOf<Map<String, Any?>>()
        change(checkout, errors)
        checkout.updatedAt = now()
        return checkoutPayload(checkout, errors)
    }

    /** The checkout's lines, or null (with the errors) when a variant is unknown or has too little stock. */
    private fun lineItems(inputs: List<Any?>, field: List<String>, errors: MutableList<Map<String, Any?>>): List<Line>? {
        val lines = inputs.mapIndexedNotNull { i, raw ->
            val input = raw.obj()
            val variant = store.variant(input["variantId"] as String)
            val quantity = input["quantity"] as Int
            val stock = variant?.get("quantityAvailable") as Int?
            when {
                variant == null -> null.also { errors += error(field + "$i" + "variantId", "Variant is invalid", "INVALID") }
                quantity > stock!! ->
                    null.also { errors += error(field + "$i" + "quantity", "Not enough items available. Only $stock left.", "NOT_ENOUGH_IN_STOCK") }
                else -> Line("gid://shopify/CheckoutLineItem/${next()}", variant, quantity, input["customAttributes"].list())
            }
        }
        return lines.takeIf { it.size == inputs.size }
    }

    private fun appendGiftCards(checkout: Checkout, codes: List<String>, errors: MutableList<Map<String, Any?>>) {
        val cards = codes.mapIndexedNotNull { i, raw ->
            val code = raw.replace(" ", "").uppercase()
            val card = giftCards[code]
            val field = listOf("giftCardCodes", "$i")
            when {
                card == null -> null.also { errors += error(field, "Gift card was not found", "GIFT_CARD_NOT_FOUND") }
                BigDecimal(card["balance"] as String).signum() <= 0 -> null.also { errors += error(field, "Gift card is not usable", "GIFT_CARD_UNUSABLE") }
                checkout.giftCards.any { it === card } -> null.also { errors += error(field, "Gift card has already been applied", "GIFT_CARD_ALREADY_APPLIED") }
                else -> card
            }
        }
        if (errors.isEmpty()) checkout.giftCards += cards
    }

    private fun render(checkout: Checkout): Map<String, Any?> {
        val lineTotals = checkout.lines.map { price(it) * BigDecimal(it.quantity) }
        val lineSubtotal = sum(lineTotals)
        val discount = checkout.code?.let { discounts[it.uppercase()] }
        val applies = applicable(discount, lineSubtotal, checkout.lines.size)
        val freeShipping = discount?.get("freeShipping") == true
        val application = discount?.let {
            mapOf(
                "__typename" to "DiscountCodeApplication", "code" to checkout.code, "applicable" to applies,
                "allocationMethod" to "ACROSS", "targetSelection" to "ALL", "targetType" to if (freeShipping) "SHIPPING_LINE" else "LINE_ITEM",
                "value" to (it["percentage"]?.let { p -> mapOf("__typename" to "PricingPercentageValue", "percentage" to p) }
                    ?: store.money(BigDecimal(it["amount"] as String? ?: "0"))),
            )
        }
        val reduction = if (applies && !freeShipping) reduction(discount!!, lineSubtotal) else BigDecimal.ZERO
        val allocated = allocate(reduction, lineTotals)
        val subtotal = lineSubtotal - reduction
        val requiresShipping = checkout.lines.any { it.variant["requiresShipping"] == true }
        val rates = if (checkout.address != null && requiresShipping) shippingRates.map { rate ->
            val free = (rate["freeFrom"] as String?)?.let { subtotal >= BigDecimal(it) } ?: false
            mapOf("handle" to rate["handle"], "title" to rate["title"], Storefront.PRICE to if (free) BigDecimal.ZERO else BigDecimal(rate["price"] as String))
        } else null
        val shippingLine = rates?.firstOrNull { it["handle"] == checkout.shippingHandle }
        val shipping = shippingLine?.get(Storefront.PRICE) as BigDecimal? ?: BigDecimal.ZERO
        val shippingDiscount = if (applies && freeShipping) shipping else BigDecimal.ZERO
        val country = checkout.address?.get("countryCodeV2") as String? ?: checkout.country
        val tax = tax(subtotal, country)
        val total = subtotal + shipping - shippingDiscount + tax
        var due = total
        val cards = checkout.giftCards.map { card ->
            val balance = BigDecimal(card["balance"] as String)
            val used = balance.min(due)
            due -= used
            mapOf(
                "__typename" to "AppliedGiftCard", "id" to "gid://shopify/AppliedGiftCard/${(card["code"] as String).hashCode().toUInt()}",
                "balance" to store.money(balance - used), "amountUsed" to store.money(used), "presentmentAmountUsed" to store.money(used),
                "lastCharacters" to (card["code"] as String).takeLast(4),
            )
        }
        fun rate(rate: Map<String, Any?>) = rate + ("price" to store.money(rate[Storefront.PRICE] as BigDecimal))
        // ready is always true and taxesIncluded always false here, whereas Shopify reports ready
        // as false while it is still working out the checkout, and taxesIncluded follows the
        // shop's settings.
        return mapOf<String, Any?>(
            "__typename" to "Checkout",
            "id" to checkout.id,
            "createdAt" to checkout.createdAt,
            "updatedAt" to checkout.updatedAt,
            "completedAt" to checkout.completedAt,
            "ready" to true,
            "requiresShipping" to requiresShipping,
            "taxesIncluded" to false,
            "email" to checkout.email,
            "note" to checkout.note,
            "customAttributes" to checkout.attributes,
            "currencyCode" to store.money(BigDecimal.ZERO)["currencyCode"],
            "webUrl" to store.storeUrl("${shop["id"].toString().substringAfterLast('/')}/checkouts/${checkout.id.substringAfterLast('/').substringBefore('?')}"),
            "buyerIdentity" to mapOf("countryCode" to checkout.country),
            "lineItems" to checkout.lines.mapIndexed { i, line ->
                mapOf(
                    "__typename" to "CheckoutLineItem", "id" to line.id, "title" to line.variant["product"].obj()["title"],
                    "quantity" to line.quantity, "variant" to line.variant, "unitPrice" to store.money(price(line)),
                    "customAttributes" to line.attributes,
                    "discountAllocations" to if (allocated[i].signum() > 0) {
                        listOf(mapOf("allocatedAmount" to store.money(allocated[i]), "discountApplication" to application))
                    } else emptyList<Any>(),
                )
            },
            "discountApplications" to listOfNotNull(application),
            "lineItemsSubtotalPrice" to store.money(lineSubtotal),
            "subtotalPrice" to store.money(subtotal),
            "shippingAddress" to checkout.address,
            "availableShippingRates" to mapOf("ready" to (rates != null), "shippingRates" to rates?.map(::rate)),
            "shippingLine" to shippingLine?.let(::rate),
            "shippingDiscountAllocations" to if (shippingDiscount.signum() > 0) {
                listOf(mapOf("allocatedAmount" to store.money(shippingDiscount), "discountApplication" to application))
            } else emptyList<Any>(),
            "totalTax" to store.money(tax),
            "totalPrice" to store.money(total),
            "appliedGiftCards" to cards,
            "paymentDue" to store.money(due),
        )
    }

    /** Shares [amount] over the lines in proportion to their totals; the last line takes what rounding leaves. */
    private fun allocate(amount: BigDecimal, totals: List<BigDecimal>): List<BigDecimal> {
        val whole = sum(totals)
        if (amount.signum() == 0 || whole.signum() == 0) return totals.map { BigDecimal.ZERO }
        val shares = totals.dropLast(1).map { (amount * it).divide(whole, 2, RoundingMode.HALF_UP) }
        return shares + (amount - sum(shares))
    }
}

private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
