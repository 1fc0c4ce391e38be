/*
 * Holds one metafield's key, namespace, nullable value and id, as a Parcelable.
 */
package co.belvirex.commondomain.commerce

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BelvirexMetafieldValue(
    val key: String,
    val namespace: String,
    val value: String?,
    val id: String?
) : Parcelable
