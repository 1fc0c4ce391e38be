/*
 * Sealed set of extra link targets: a Product or a Collection with an optional handle, or
 * Collections.
 */
package co.belvirex.commondomain.sealeds

sealed class AdditionalDomain(open val handle: String?) {
    data class Product(override val handle: String?) : AdditionalDomain(handle)
    data class Collection(override val handle: String?) : AdditionalDomain(handle)
    /**
     * Collections always passes null as its handle.
     */
    data object Collections : AdditionalDomain(null)
}
