/*
 * Declares a non-suspending call that shares plain text.
 */
package co.belvirex.commondomain.interfaces

interface ShareUseCaseInterface {
    operator fun invoke(text: String)

}
