/*
 * Declares a suspending call that sets cart attributes from key-value string pairs.
 */
package co.belvirex.commondomain.interfaces

interface SetCartAttributesUseCaseInterface {
    suspend operator fun invoke(attributes: List<Pair<String, String>>)
}
