/*
 * Holds the collection filter for collections included in a promo banner; null when absent.
 */
package co.belvirex.commondomain.settings.promobanner

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromoBannerInclude {

    @field:Expose
    @field:SerializedName("collection_includes")
    var collectionIncludes: String? = null
}
