/*
 * An immutable collection record holding ids, titles and metafield data, made Parcelable through
 * @Parcelize so it can be passed in Android bundles.
 */
package co.belvirex.commondomain.commerce

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BelvirexCollection(
    val id: String,
    val handle: String,
    val title: String,
    val displayTitle: String,
    val isPlusSize: Boolean = false,
    val imageTagVariantMetafield: String? = null,
    val lowestCostVariantMetafield: Boolean? = null,
    val customMetafields: Map<String, String>? = null,
    val customBlockMetafields: List<BelvirexMetafieldValue> = emptyList(),
) : Parcelable
