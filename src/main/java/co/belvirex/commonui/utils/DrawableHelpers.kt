/*
 * Builds GradientDrawable backgrounds in code, either a rounded rectangle or an oval. Each shape
 * gets a single fill color and a 1dp outline, which DimensionHelper converts to whole pixels.
 */
package co.belvirex.commonui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import co.belvirex.commonandroid.helpers.DimensionHelper

object DrawableHelpers {

    fun createBorderedDrawable(
        context: Context,
        backgroundColor: Int,
        borderColor: Int,
        cornerRadiusDp: Float = 4f
    ): Drawable {
        return GradientDrawable().apply {
            setColor(backgroundColor)

            setStroke(
                DimensionHelper.convertDpToPixel(1f, context).toInt(),
                borderColor
            )

            // The corner radius is also given in dp and converted, so the default of 4f gives the
            // same visual rounding on any screen density.
            cornerRadius = DimensionHelper.convertDpToPixel(cornerRadiusDp, context)
        }
    }

    fun createCircularDrawable(context: Context, backgroundColor: Int, borderColor: Int?): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(backgroundColor)

            // When the border color is null, the oval is drawn with no outline.
            borderColor?.let {
                setStroke(
                    DimensionHelper.convertDpToPixel(1f, context).toInt(),
                    it
                )
            }
        }
    }
}
