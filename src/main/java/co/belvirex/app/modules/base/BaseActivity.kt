/*
 * Activity base that supplies the app's theme colors and at most one non-cancelable loading
 * dialog, which is torn down with the activity.
 */
package co.belvirex.app.modules.base

import androidx.appcompat.app.AppCompatActivity
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.dialogs.LoadingDialog
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

open class BaseActivity : AppCompatActivity() {

    /**
     * Read from the application component on each access, not cached.
     */
    val themeV2Colors: ThemeV2Colors
        get() = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

    private var loadingDialog: LoadingDialog? = null

    fun showLoadingDialog() {
        // Prevents a second dialog from stacking over one that is already showing.
        if (loadingDialog?.isShowing == true) return
        loadingDialog = LoadingDialog.show(this, isCancelable = false, themeV2Colors = themeV2Colors, listener = null)
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        dismissLoadingDialog()
        super.onDestroy()
    }
}
