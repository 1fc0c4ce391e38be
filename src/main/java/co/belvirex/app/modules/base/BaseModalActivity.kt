package co.belvirex.app.modules.base

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import co.belvirex.app.R
import co.belvirex.commonandroid.extensions.setupToolbar

open class BaseModalActivity : BaseToolbarActivity() {

    /** The screen's toolbar with its title and a close button. */
    fun setupModalToolbar(toolbar: Toolbar, @StringRes titleRes: Int) {
        setupToolbar(toolbar, titleRes)
        toolbar.setNavigationIcon(R.drawable.tc_ic_close)
    }
}
