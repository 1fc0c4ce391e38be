/*
 * Sizes a view from the display's pixel width, read each time from the WindowManager's default
 * display metrics. Each helper assigns layout params back to the view so it lays out again.
 * setWidthPercentage and setWidthAsHalf build new Toolbar or ConstraintLayout params, dropping
 * existing margins and constraints. setMultiplier and setConstraintPercentage edit the current
 * params in place.
 */
package co.belvirex.commonandroid.extensions.view

import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import co.belvirex.commonandroid.helpers.DimensionHelper

fun View.setMultiplier(multiplier: Float) {
    val wm = this.context
        .getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val displayMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(displayMetrics)
    val screenWidth = displayMetrics.widthPixels
    // Height is width divided by multiplier, e.g. 1080 px with multiplier 1.5 gives 720 px; the
    // width becomes the full screen width.
    val height = (screenWidth / multiplier).toInt()
    val params = this.layoutParams as ViewGroup.LayoutParams
    params.width = screenWidth
    params.height = height
    this.layoutParams = params
}

fun View.setWidthPercentage(widthPercentage: Int) {
    val wm = this.context
        .getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val displayMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(displayMetrics)
    // Multiplying before dividing keeps integer precision, e.g. 25 percent of 1080 gives 270.
    val objectWidth = widthPercentage * displayMetrics.widthPixels / 100

    val params = Toolbar.LayoutParams(
        objectWidth,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    params.gravity = Gravity.CENTER
    this.layoutParams = params
}

fun View.setConstraintPercentage(constraintPercentage: Int) {
    val wm = this.context
        .getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val displayMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(displayMetrics)
    val objectWidth = constraintPercentage * displayMetrics.widthPixels / 100

    // Throws ClassCastException unless the current params are ConstraintLayout params.
    val params: ConstraintLayout.LayoutParams = this.layoutParams as ConstraintLayout.LayoutParams
    params.width = objectWidth
    this.layoutParams = params
}

fun View.setWidthAsHalf(padding: Float = 4f) {
    val wm = this.context
        .getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val displayMetrics = DisplayMetrics()
    val defaultMargin = DimensionHelper.convertDpToPixel(padding, this.context)
    wm.defaultDisplay.getMetrics(displayMetrics)

    // half the screen - the padding
    val widthAsHalf = (displayMetrics.widthPixels/2 - defaultMargin).toInt()
    // Example: a 1080 px screen and an 8 px converted margin give 540 - 8 = 532 px.
    this.layoutParams = ConstraintLayout.LayoutParams(
        widthAsHalf,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}

val View.screenWidth: Int
    get() {
        val wm = this.context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

/**
 * [screenWidth] in the call form its callers use.
 */
@JvmName("screenWidthOf")
fun View.getScreenWidth(): Int = screenWidth
