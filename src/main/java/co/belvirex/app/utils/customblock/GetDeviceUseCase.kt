/*
 * Reports the device as a custom block variable: tracker device id, current locale, rounded window
 * height, internal app version, a fixed operating system name and the Android release string, all
 * read fresh on each call.
 */
package co.belvirex.app.utils.customblock

import android.os.Build

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableDevice

import kotlin.math.roundToInt

class GetDeviceUseCase(
    private val belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.getInstance(),
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil(),
) {
    /**
     * The height rounds to the nearest whole number, so 812.6 gives 813, and a null height gives a
     * null window height; a NaN height makes roundToInt throw.
     */
    operator fun invoke(height: Float?): CustomBlockVariableDevice {
        return CustomBlockVariableDevice(
            id = analyticsHelper.getDeviceIdFromBelvirexTracker(),
            locale = belvirexBaseApplication.resources.configuration.locale.toString(),
            windowHeight = height?.roundToInt(),
            belvirexVersion = buildConfigUtil.getInternalVersionName(),
            operatingSystem = ANDROID,
            osVersion = Build.VERSION.RELEASE
        )
    }

    companion object {
        private const val ANDROID = "Android"
    }
}
