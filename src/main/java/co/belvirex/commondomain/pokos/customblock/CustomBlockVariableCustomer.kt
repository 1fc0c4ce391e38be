package co.belvirex.commondomain.pokos.customblock

import co.belvirex.commondomain.commerce.CustomerSession

/**
 * Model specifying the customer fields that can be injected into a Custom Block.
 */
data class CustomBlockVariableCustomer(
    val id: String? = null,
    val firstName: String? = null,
    val tags: List<String>? = null,
    val metafields: List<CustomBlockVariableMetafield> = emptyList(),
    val customerAccessToken: String?,
    val customerSession: CustomerSession?
) {

    companion object {
        /**
         * Key under which this customer is exposed among the variables injected into a Custom
         * Block.
         */
        const val CUSTOMER_KEY = "customer"
    }
}
