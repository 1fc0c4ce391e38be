/*
 * Loyalty Lion settings. rewardsInfoUrl reads loyaltyLionRewardsUrl each time, so it is null
 * whenever that key was missing.
 */
package co.belvirex.app.models.settings.integrations.loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoyaltyLionIntegration: BaseLoyaltyIntegration() {

    @Expose
    @SerializedName("loyalty-lion-rewards-url")
    var loyaltyLionRewardsUrl: String? = null

    override val rewardsInfoUrl: String?
        get() = loyaltyLionRewardsUrl
}
