/*
 * Declares a suspending login that takes a multipass token and returns a customer or null.
 */
package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.commerce.BelvirexCustomer

interface LoginWithMultipassUseCaseInterface {
    suspend operator fun invoke(multipassToken: String): BelvirexCustomer?
}
