/*
 * Sealed, serializable root type whose implementations must share this module and package.
 */
package co.belvirex.multiplatform.models.pages

import kotlinx.serialization.Serializable

@Serializable
sealed interface PageData
