/*
 * Converts between dp and pixels by scaling with the screen density bucket divided by the default
 * density.
 */
package co.belvirex.commonandroid.helpers

import android.content.Context
import android.util.DisplayMetrics

object DimensionHelper {

    fun convertDpToPixel(dp: Float, context: Context): Float {
        return dp * getDensity(context)
    }

    fun convertPixelToDp(pixel: Float, context: Context): Float {
        return pixel / getDensity(context)
    }

    /**
     * For example, densityDpi 480 over the default 160 gives 3, so 10dp becomes 30px.
     */
    private fun getDensity(context: Context) =
        context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
}
