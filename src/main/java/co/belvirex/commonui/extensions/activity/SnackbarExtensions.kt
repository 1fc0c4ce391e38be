/*
 * Shows Material snackbars over the activity's content view. The success, warning and error
 * variants each pick an icon and a theme color, then pass them to showSnackbar. showSnackbar tints
 * the icon and text with the theme's page color, paints the background and moves the bar to the
 * top of the screen. showSystemSnackbar is separate: it stays up until dismissed and chooses its
 * background drawable by whether an action is given.
 */
package co.belvirex.commonui.extensions.activity

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import co.belvirex.commonandroid.extensions.getCompatColor
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commonui.R
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.pokos.BelvirexError
import com.google.android.material.snackbar.Snackbar

fun Activity.showSuccessSnackbar(messageRes: Int, themeV2Colors: ThemeV2Colors) {
    showSuccessSnackbar(getString(messageRes), themeV2Colors)
}

fun Activity.showSuccessSnackbar(message: String, themeV2Colors: ThemeV2Colors) {
    showSnackbar(message, R.drawable.ic_checkmark, themeV2Colors.successColor(this), themeV2Colors)
}

fun Activity.showWarningSnackbar(message: String, themeV2Colors: ThemeV2Colors) {
    showSnackbar(
        message = message,
        iconRes = R.drawable.ic_exclamation_point,
        backgroundColor = themeV2Colors.warningColor(this),
        themeV2Colors = themeV2Colors
    )
}

fun Activity.showErrorSnackbar(error: BelvirexError, themeV2Colors: ThemeV2Colors) {
    // Falls back in order: the error's own text, then its string resource, then the default
    // message. An error with neither text nor resource shows the default.
    val errorMessage = error.message
        ?: getString(error.messageRes ?: R.string.common_error_message_default)
    showSnackbar(
        message = errorMessage,
        iconRes = R.drawable.ic_close_border,
        backgroundColor = themeV2Colors.errorColor(this),
        themeV2Colors = themeV2Colors
    )
}

fun Activity.showSnackbar(
    message: String,
    iconRes: Int,
    backgroundColor: Int,
    themeV2Colors: ThemeV2Colors
) {
    val snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
    val foregroundColor = themeV2Colors.pageColor(snackbar.context)
    // If the text view is missing or is not a TextView, the as? cast gives null and all styling in
    // this block is skipped.
    with(snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as? TextView) {
        this?.apply {
            ContextCompat.getDrawable(context, iconRes).let {
                // The drawable is wrapped so DrawableCompat tinting works across API levels. A
                // missing drawable leaves the text without an icon.
                val drawable = it?.let { drawable -> DrawableCompat.wrap(drawable) }
                drawable?.let { wrappedDrawable ->
                    DrawableCompat.setTint(wrappedDrawable, foregroundColor)
                    setCompoundDrawablesWithIntrinsicBounds(wrappedDrawable, null, null, null)
                }
            }

            compoundDrawablePadding = DimensionHelper.convertDpToPixel(10f, this@showSnackbar).toInt()
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(foregroundColor)
        }
    }

    snackbar.view.setBackgroundColor(backgroundColor)

    (snackbar.view.layoutParams as FrameLayout.LayoutParams).run {
        gravity = Gravity.TOP
        snackbar.view.layoutParams = this
    }
    snackbar.show()
}

fun Activity.showSystemSnackbar(
    message: String,
    parentView: View = findViewById(android.R.id.content),
    actionResource: Int? = null,
    actionListener: ((View) -> Unit) = {}
) {
    Snackbar.make(parentView, message, Snackbar.LENGTH_INDEFINITE).apply {
        actionResource?.let {
            // actionResource is used as the action's string resource. Tapping the action passes
            // the clicked view to actionListener.
            setAction(actionResource) { view ->
                actionListener.invoke(view)
            }
            setActionTextColor(this@showSystemSnackbar.getCompatColor(R.color.green))
            this.view.background =
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.container_update_available_snackbar
                )
        }
        // Runs only when no action was given, so exactly one of the two backgrounds is set.
        actionResource ?: run {
            this.view.background =
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.container_update_required_snackbar
                )
        }
        show()
    }
}
