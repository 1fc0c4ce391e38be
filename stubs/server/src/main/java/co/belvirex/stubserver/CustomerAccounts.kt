// Part of the stand-in for the app's servers (see StubServer.kt): Shopify's Customer Account API
// (POST https://shopify.com/{shopId}/account/customer/api/{version}/graphql). It answers the app's one operation there,
// GetCustomerInformation (`customer`), for the customer of stub-data.json whose access token, sent as the
// Authorization header, stub-data-customeraccounts.json names; another token is refused (401).
package co.belvirex.stubserver

import com.google.gson.reflect.TypeToken

internal class CustomerAccounts(private val data: Map<String, Any?>) {
    private val accessTokens: Map<String, String> = StubServer.gson.fromJson<Map<String, Any?>>(
        CustomerAccounts::class.java.getResource("/stub-data-customeraccounts.json")!!.readText(),
        object : TypeToken<Map<String, Any?>>() {}.type,
    )["accessTokens"].obj().mapValues { it.value as String }

    fun handles(request: Request) = request.method == "POST" && PATH.matches(request.path)

    /**
     * Sends back this one customer whatever query or variables the body holds, with no phone,
     * metafields or orders, whereas Shopify's Customer Account API resolves the query sent and
     * returns the customer's stored data.
     */
    fun answer(request: Request): Response {
        val email = accessTokens[request.headers["authorization"]]
            ?: return Response(401, mapOf("errors" to listOf(mapOf("message" to "Invalid access token"))))
        val customer = data["customers"].list().map { it.obj() }.first { (it["email"] as String).equals(email, ignoreCase = true) }
        val address = customer["defaultAddress"]?.obj()
        return Response(200, mapOf("data" to mapOf("customer" to mapOf(
            "id" to customer["id"],
            "firstName" to customer["firstName"],
            "lastName" to customer["lastName"],
            "lastIncompleteCheckout" to null,
            "displayName" to listOfNotNull(customer["firstName"], customer["lastName"]).joinToString(" "),
            "emailAddress" to mapOf(
                "emailAddress" to customer["email"],
                "marketingState" to if (customer["acceptsMarketing"] == true) "SUBSCRIBED" else "NOT_SUBSCRIBED",
            ),
            "phoneNumber" to null,
            "tags" to customer["tags"],
            "metafields" to emptyList<Any>(),
            "addresses" to mapOf("edges" to listOfNotNull(address?.let {
                mapOf("node" to mapOf("id" to it["id"], "address1" to it["address1"], "city" to it["city"], "country" to it["country"]))
            })),
            "orders" to mapOf("edges" to emptyList<Any>()),
        ))))
    }

    private companion object {
        val PATH = Regex("/.+/account/customer/api/[^/]+/graphql")
    }
}
