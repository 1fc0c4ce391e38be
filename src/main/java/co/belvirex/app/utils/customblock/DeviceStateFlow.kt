/*
 * Holds the "device" variable, seeded from the device use case with no height and rebuilt through
 * the same use case on each setHeight call, including null.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableDevice

class DeviceStateFlow(
    private val getDeviceUseCase: GetDeviceUseCase = GetDeviceUseCase()
): VariableStateFlow<CustomBlockVariableDevice>(
    "device",
    getDeviceUseCase.invoke(null)
) {

    fun setHeight(height: Float?) {
        mutableVariable.value = getDeviceUseCase.invoke(height)
    }
}
