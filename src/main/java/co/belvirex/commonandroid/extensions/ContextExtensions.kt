/*
 * Adds Context helpers that read the app label, check whether the receiver is a destroyed
 * Activity, and resolve colors and drawables through ContextCompat. Others inflate layouts and
 * detect an active spoken-feedback accessibility service. None of them keep state.
 */
package co.belvirex.commonandroid.extensions

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * A labelRes of 0 means the manifest label is a plain string, so the non-localized label is used;
 * otherwise the string resource is resolved for the current locale.
 */
val Context.applicationName: String
    get() = if (labelRes == 0) {
        applicationInfo.nonLocalizedLabel.toString()
    } else {
        getString(labelRes)
    }

val Context.labelRes: Int
    get() = applicationInfo.labelRes

val Context.isDestroyedActivity: Boolean
    get() {
        // Any non-Activity Context, such as the application context, counts as not destroyed.
        val activity = this as? Activity
        return activity?.isDestroyed ?: false
    }

@ColorInt
fun Context.getCompatColor(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

val Context.layoutInflater: LayoutInflater
    get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

fun Context.inflate(res: Int): View =
    layoutInflater.inflate(res, null)

fun Context.inflate(res: Int, root: ViewGroup, attachToRoot: Boolean): View =
    LayoutInflater.from(this).inflate(res, root, attachToRoot)

fun Context.getCompatDrawable(@DrawableRes drawableRes: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableRes)

val Context.isScreenReaderEnabled: Boolean
    get() {
        val accessibilityManager =
            getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // True only when accessibility is on and at least one enabled service gives spoken
        // feedback; a missing manager yields false.
        return accessibilityManager?.isEnabled == true &&
                accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
                    .isNotEmpty()
    }
