package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.customblock.VariableStateFlow

/**
 * Root object from which every global custom variable accessor will be retrieved.
 */
class CustomBlockGlobalVariables {

    /**
     * Kept as its own field so setHeight updates the same instance that is listed in variables.
     */
    val deviceStateFlow = DeviceStateFlow()

    val variables = listOf<VariableStateFlow<*>>(
        deviceStateFlow,
        CartStateFlow(),
        CustomerStateFlow(),
        ThemeStateFlow(),
        ShopStateFlow(),
        SessionStateFlow(),
        RecentlyViewedStateFlow(),
        PermissionsStateFlow()
    )
}
