/*
 * Holds feature flags that Gson reads from JSON, each stored under a property name that differs
 * from its wire key.
 */
package co.belvirex.commondomain.app

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each flag defaults to false, but a JSON null still sets it to null, so readers must treat null
 * as well as false.
 */
data class Access(

    @SerializedName("useCartAPI")
    @Expose
    val isCartV2APIEnabled: Boolean? = false,

    @SerializedName("useCartAPIPhase1")
    @Expose
    val isCartV2APIPhase1Enabled: Boolean? = false,

    @SerializedName("android_useCartAPIPhase2")
    @Expose
    val isCartV2APIPhase2Enabled: Boolean? = false,

    @SerializedName("yotpoAggregatedReviewInfo")
    @Expose
    val isYotpoAggregatedReviewInfoEnabled: Boolean? = false,

    @SerializedName("yotpoNewUGCContentDisplay")
    @Expose
    val isYotpoNewUGCContentDisplayEnabled: Boolean? = false,

    @SerializedName("yotpoNewWriteReviewsUCGContent")
    @Expose
    val isYotpoNewWriteReviewsUCGContentEnabled: Boolean? = false

)
