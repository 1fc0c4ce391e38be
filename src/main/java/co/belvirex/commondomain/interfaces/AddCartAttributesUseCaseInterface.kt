/*
 * Declares a suspending call that takes cart attributes as key-value string pairs.
 */
package co.belvirex.commondomain.interfaces

interface AddCartAttributesUseCaseInterface {
    suspend operator fun invoke(attributes: List<Pair<String, String>>)
}
