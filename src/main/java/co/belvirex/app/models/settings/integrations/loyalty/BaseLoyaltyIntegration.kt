/*
 * Shared loyalty settings that Gson fills from hyphenated JSON keys, all nullable when a key is
 * missing. Each subclass adds its own rewards URL key and returns it through rewardsInfoUrl, so
 * callers can read one property for any provider.
 */
package co.belvirex.app.models.settings.integrations.loyalty

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

abstract class BaseLoyaltyIntegration: Integration() {

    @Expose
    @SerializedName("share-message")
    var shareMessage: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("points-tier-selection")
    var pointTierNaming: PointTierType? = null
        /**
         * Gson writes the backing field by reflection, so this private setter only stops Kotlin
         * code outside the class from changing the value.
         */
        private set

    @Expose
    @SerializedName("customer-banner-url")
    var customerBannerUrl: String? = null


    @Expose
    @SerializedName("tiered-points-slider")
    var isTierPointsSliderVisible: Boolean? = null


    @Expose
    @SerializedName("tiered-points-slider-copy")
    var isTierPointsSliderTextVisible: Boolean? = null


    @Expose
    @SerializedName("referrals")
    var referrals: Boolean? = null
        private set

    @Expose
    @SerializedName("loyalty-header-copy")
    var headerText: String? = null
        private set


    abstract val rewardsInfoUrl: String?
}
