// Part of the stand-in for the app's servers (see StubServer.kt): the maker's backend's Recharge cloud functions
// (integrations_recharge_*, Recharge proxied by the backend), over the Recharge customers and subscription products of
// stub-data-recharge.json. Subscriptions, charges and addresses are kept in memory for each start; a call that Recharge
// would not allow (skipping a skipped charge, cancelling a cancelled subscription, ...) gets a cloud error.
package co.belvirex.stubserver

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@Suppress("UNCHECKED_CAST")
internal class Recharge(private val app: Map<String, Any?>, private val userEmail: (String?) -> String?) {
    private val data = StubServer.gson.fromJson(Recharge::class.java.getResource("/stub-data-recharge.json")!!.readText(), Map::class.java).obj()
    private val enabled = app["settings"].obj()["integrations"].list().any { it.obj()["name"] == data["integration"] && it.obj()["enabled"] == true }
    private val customers = data["customers"].list().map { mutable(it).obj() as MutableMap<String, Any?> }
    private val customerTokens = HashMap<String, MutableMap<String, Any?>>()

    fun answer(request: Request, function: String, params: Map<String, Any?>): Response = synchronized(this) {
        if (!enabled) return cloudError("Recharge integration is not enabled")
        // RechargeSubscriptionProductsDataSource (ParseCloud, at start-up): the products sold as subscriptions
        if (function == "getProducts") {
            if (params["appId"] != app["objectId"]) return cloudError("App ${params["appId"]} not found")
            return ok(mapOf("products" to data["products"]))
        }
        // RechargeService.fetchCustomer, with the token of auth_identifyUser: a token for the customer's Recharge calls
        if (function == "getCustomer") {
            val email = userEmail(request.headers["authorization"]) ?: return invalidSession()
            val customer = customers.firstOrNull { (it["email"] as String).equals(email, ignoreCase = true) }
                ?: return ok("Not a ReCharge Customer")
            val token = "rc-${customer["id"]}-${customerTokens.size + 1}"
            customerTokens[token] = customer
            return ok(token)
        }
        val customer = customerTokens[request.headers["authorization"]] ?: return invalidSession()
        val subscriptions = customer["subscriptions"].list().map { it.obj() as MutableMap<String, Any?> }
        val charges = customer["charges"] as MutableList<Any?>
        val body = params["data"].obj()
        val subscription = params["subscriptionId"]?.let { id -> subscriptions.firstOrNull { same(it["id"], id) } ?: return cloudError("Subscription $id not found") }
        val charge = params["chargeId"]?.let { id -> charges.map { it.obj() as MutableMap<String, Any?> }.firstOrNull { same(it["id"], id) } ?: return cloudError("Charge $id not found") }
        fun chargesOf(sub: Map<String, Any?>) = charges.map { it.obj() as MutableMap<String, Any?> }
            .filter { c -> c["line_items"].list().any { same(it.obj()["subscription_id"], sub["id"]) } }
        return when (function) {
            "getChargesAndSubscriptionsByUser" -> ok(listOf(mapOf("charges" to charges), mapOf("subscriptions" to subscriptions)))
            "getChargesByUser" -> ok(mapOf("charges" to charges))
            "getAddressesByUser" -> ok(mapOf("addresses" to customer["addresses"]))
            "updateSubscription" -> {
                subscription ?: return cloudError("subscriptionId is required")
                if (subscription["status"] != "ACTIVE") return cloudError("Subscription ${subscription["id"]} is cancelled")
                val quantity = body["quantity"] as Number?
                if (quantity != null && quantity.toInt() < 1) return cloudError("Quantity must be at least 1")
                val frequency = body["order_interval_frequency"] as Number?
                val options = data["products"].list().map { it.obj() }.firstOrNull { same(it["shopify_product_id"], subscription["shopify_product_id"]) }
                    ?.get("subscription_defaults").obj()["order_interval_frequency_options"].list()
                if (frequency != null && options.isNotEmpty() && frequency.toString() !in options) return cloudError("Frequency $frequency is not offered")
                for (key in listOf("quantity", "order_interval_frequency", "order_interval_unit", "charge_interval_frequency")) body[key]?.let { subscription[key] = it }
                chargesOf(subscription).forEach { c ->
                    c["line_items"].list().map { it as MutableMap<String, Any?> }.filter { same(it["subscription_id"], subscription["id"]) }
                        .forEach { it["quantity"] = subscription["quantity"]; it["price"] = money(subscription["price"]) }
                    c["total_price"] = money(c["line_items"].list().sumOf { (it.obj()["price"] as String).toDouble() * (it.obj()["quantity"] as Number).toDouble() })
                }
                ok(mapOf("subscription" to subscription))
            }
            "updateSubscriptionAddress" -> {
                subscription ?: return cloudError("subscriptionId is required")
                val addressId = body["address_id"] ?: return cloudError("address_id is required")
                if (customer["addresses"].list().none { same(it.obj()["id"], addressId) }) return cloudError("Address $addressId not found")
                subscription["address_id"] = addressId
                chargesOf(subscription).forEach { it["address_id"] = addressId }
                ok(mapOf("subscription" to subscription))
            }
            "cancelSubscription" -> {
                subscription ?: return cloudError("subscriptionId is required")
                if (subscription["status"] != "ACTIVE") return cloudError("Subscription ${subscription["id"]} is already cancelled")
                subscription["status"] = "CANCELLED"
                subscription["next_charge_scheduled_at"] = null
                charges.removeAll(chargesOf(subscription))
                ok(mapOf("subscription" to subscription))
            }
            "activateSubscription" -> {
                subscription ?: return cloudError("subscriptionId is required")
                if (subscription["status"] == "ACTIVE") return cloudError("Subscription ${subscription["id"]} is already active")
                subscription["status"] = "ACTIVE"
                queue(subscription, charges, next(LocalDateTime.now().withNano(0), subscription))
                ok(mapOf("subscription" to subscription))
            }
            "skipCharge" -> {
                if (subscription == null || charge == null || charge !in chargesOf(subscription)) return cloudError("chargeId and subscriptionId of one charge are required")
                if (charge["status"] == "SKIPPED") return cloudError("Charge ${charge["id"]} is already skipped")
                if (charge["status"] != "QUEUED") return cloudError("Charge ${charge["id"]} can't be skipped")
                charge["status"] = "SKIPPED"
                queue(subscription, charges, next(LocalDateTime.parse(charge["scheduled_at"] as String), subscription))
                ok(mapOf("charge" to charge))
            }
            "unskipCharge" -> {
                if (subscription == null || charge == null || charge !in chargesOf(subscription)) return cloudError("chargeId and subscriptionId of one charge are required")
                if (charge["status"] != "SKIPPED") return cloudError("Charge ${charge["id"]} is not skipped")
                charges.removeAll(chargesOf(subscription).filter { it["status"] == "QUEUED" })
                charge["status"] = "QUEUED"
                subscription["next_charge_scheduled_at"] = charge["scheduled_at"]
                ok(mapOf("charge" to charge))
            }
            else -> Response(400, mapOf("code" to 141, "error" to "Invalid function: \"integrations_recharge_$function\""))
        }
    }

    /** One order interval of [subscription] after [from]. */
    private fun next(from: LocalDateTime, subscription: Map<String, Any?>): LocalDateTime {
        val n = (subscription["order_interval_frequency"] as Number).toLong()
        return when ((subscription["order_interval_unit"] as String).removeSuffix("s")) {
            "day" -> from.plusDays(n)
            "week" -> from.plusWeeks(n)
            else -> from.plusMonths(n)
        }
    }

    /** A new queued charge of [subscription] at [at], which becomes its next charge date. */
    private fun queue(subscription: MutableMap<String, Any?>, charges: MutableList<Any?>, at: LocalDateTime) {
        val id = (charges.maxOfOrNull { (it.obj()["id"] as Number).toLong() } ?: 8100L) + 1
        val total = money((subscription["price"] as Number).toDouble() * (subscription["quantity"] as Number).toDouble())
        charges += mutableMapOf("id" to id, "address_id" to subscription["address_id"], "customer_id" to subscription["customer_id"],
            "status" to "QUEUED", "scheduled_at" to at.format(DATE), "total_price" to total,
            "line_items" to listOf(mutableMapOf("subscription_id" to subscription["id"], "shopify_product_id" to subscription["shopify_product_id"].toString(),
                "title" to subscription["product_title"], "quantity" to subscription["quantity"], "price" to money(subscription["price"]))))
        subscription["next_charge_scheduled_at"] = at.format(DATE)
    }

    private fun same(a: Any?, b: Any?) = a != null && b != null && a.toString().removeSuffix(".0") == b.toString().removeSuffix(".0")

    private fun mutable(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key as String to mutable(it.value) }
        is List<*> -> value.mapTo(ArrayList()) { mutable(it) }
        else -> value
    }

    /** Recharge's money strings: a line's unit price, a charge's total (each line's unit price × its quantity). */
    private fun money(amount: Any?) = "%.2f".format((amount as Number).toDouble())

    private val DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    private fun ok(result: Any?) = Response(200, mapOf("result" to result))
    private fun invalidSession() = Response(401, mapOf("code" to 209, "error" to "Invalid session token"))
    private fun cloudError(message: String) = Response(400, mapOf("code" to 141, "error" to message))
}
