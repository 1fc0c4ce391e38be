/*
 * Holds app-wide values: update priority levels, the update staleness limits in days, store app
 * IDs, and a list of name-to-version header pairs.
 */
package co.belvirex.app.utils.constants

import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.global.BelvirexConfiguration

object BelvirexConstants {
    const val PRIORITY_LOW = 2
    const val PRIORITY_MEDIUM = 3
    const val PRIORITY_HIGH = 4
    const val PRIORITY_CRITICAL = 5
    const val WAIT_DAYS_TO_NOTIFY_CANCELLED_FLEXIBLE_UPDATE = 3
    const val MAX_STALENESS_DAYS = 90

    const val URBAN_PLANET_EN_ID = "t9hJ1jRlGT"
    const val URBAN_PLANET_FR_ID = "44O8CGFaR5"
    const val FASHION_NOVA_APP_ID = "npQt0DXZpj"
    const val ZULILY_APP_ID = "hKBWXOnHMq"

    const val ZULILY_DEV_APP_ID = "Hh9OvIw4Na"

    /**
     * The header list is built once, when the object is first accessed. A configuration loaded
     * after that point does not change it.
     */
    val mobileUpdateHeaders = mutableListOf(
        "belvirex" to BuildConfigUtil().getInternalVersionName(),
        "appStore" to BuildConfigUtil().getAppStoreVersion(),
        "shopifyApi" to ShopifyConstants.SHOPIFY_GRAPHQL_VERSION,
    )
        .apply {
            // The "customBlocks" pair is added only when the current settings give a non-null,
            // non-empty minimum custom-blocks version.
            val customBlocksMinRequiredVersion = BelvirexConfiguration.settings
                ?.settingConfig?.customBlocksMinRequiredVersion
            if(!customBlocksMinRequiredVersion.isNullOrEmpty()) {
                this.add("customBlocks" to FeatureFlagRepository.customBlockSdkVersion())
            }
        }
}
