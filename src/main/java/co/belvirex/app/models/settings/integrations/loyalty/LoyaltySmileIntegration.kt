/*
 * Smile settings. rewardsInfoUrl reads smileRewardsInfoUrl each time, so it is null whenever the
 * smile-rewards-url key was missing.
 */
package co.belvirex.app.models.settings.integrations.loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoyaltySmileIntegration: BaseLoyaltyIntegration() {

    @Expose
    @SerializedName("smile-rewards-url")
    var smileRewardsInfoUrl: String? = null

    override val rewardsInfoUrl: String?
        get() = smileRewardsInfoUrl
}
