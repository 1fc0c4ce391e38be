/*
 * Exposes the custom block shop variable as a value computed once by the use case when the flow is
 * constructed.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableShop

class ShopStateFlow(
    getShopUseCase: GetShopUseCase = GetShopUseCase()
) : VariableStateFlow<CustomBlockVariableShop?>(
    key = "shop",
    value = getShopUseCase.invoke()
)
