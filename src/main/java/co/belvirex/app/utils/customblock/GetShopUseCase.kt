/*
 * Builds the custom block shop variable from the metafields of the shop held by the configuration.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableShop

class GetShopUseCase(
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration
) {
    operator fun invoke(): CustomBlockVariableShop {
        // If the configuration has no shop, metafields is null rather than an empty map.
        return CustomBlockVariableShop(
            metafields = belvirexConfiguration.shop?.metafieldMap
        )
    }
}
