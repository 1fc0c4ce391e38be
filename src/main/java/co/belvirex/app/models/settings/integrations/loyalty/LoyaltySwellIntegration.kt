/*
 * Swell settings. rewardsInfoUrl reads swellRewardsInfoUrl each time, so it is null whenever the
 * swell-rewards-url key was missing.
 */
package co.belvirex.app.models.settings.integrations.loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoyaltySwellIntegration: BaseLoyaltyIntegration() {


    @Expose
    @SerializedName("swell-rewards-url")
    var swellRewardsInfoUrl: String? = null

    override val rewardsInfoUrl: String?
        get() = swellRewardsInfoUrl
}
