/*
 * Shows a full-screen, indeterminate progress dialog over a dimmed background. The companion's
 * show builds the dialog, inflates its layout, sends cancellation to the optional listener, then
 * themes and stretches the window once it appears. It returns the dialog already shown, so the
 * caller keeps it in order to dismiss it.
 */
package co.belvirex.app.utils.dialogs

import android.app.Dialog
import android.content.Context
import android.view.WindowManager

import co.belvirex.app.R
import co.belvirex.commonui.databinding.ViewLoadingDialogBinding
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme

class LoadingDialog(context: Context) : Dialog(context, R.style.LoadingDialogStyle) {

    companion object {
        fun show(context: Context, isCancelable: Boolean = true, themeV2Colors: ThemeV2Colors, listener: ((Boolean) -> Unit)?): LoadingDialog {
            val dialog = LoadingDialog(context)
            val binding = ViewLoadingDialogBinding.inflate(dialog.layoutInflater)

            dialog.setContentView(binding.root)
            dialog.setCancelable(isCancelable)
            // This runs only when the dialog is cancelled, and then always with true; a dismiss()
            // from code does not trigger it.
            dialog.setOnCancelListener {
                listener?.invoke(true)
            }

            dialog.setOnShowListener {
                binding.loadingProgressBar.applyIndeterminateTheme(themeV2Colors = themeV2Colors)

                // Copying the current attributes first keeps the style's other window settings, so
                // only width and height change to MATCH_PARENT.
                val params = WindowManager.LayoutParams()
                params.copyFrom(dialog.window?.attributes)
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                dialog.window?.attributes = params
            }

            dialog.show()
            // Dims the content behind the dialog to 70 percent.
            dialog.window?.run {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setDimAmount(0.7f)
            }
            return dialog
        }
    }
}
