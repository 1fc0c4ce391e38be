/*
 * Holds an error as optional literal text, an optional string resource id, or both.
 */
package co.belvirex.commonui.pokos

import androidx.annotation.StringRes

data class BelvirexError(
    val message: String? = null,
    @StringRes val messageRes: Int? = null,
)
