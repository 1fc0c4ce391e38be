/*
 * Sealed set of three user loading states: NotLoaded, LoadFailure, or Loaded, the only one holding
 * a BelvirexCustomer.
 */
package co.belvirex.commondomain.sealeds

import co.belvirex.commondomain.commerce.BelvirexCustomer

sealed class UserLoadingState {
    object NotLoaded : UserLoadingState()
    object LoadFailure : UserLoadingState()
    data class Loaded(
        val user: BelvirexCustomer
    ) : UserLoadingState()
}
