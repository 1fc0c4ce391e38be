package co.belvirex.app.modules.base

import android.view.MenuItem
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.repositories.appstartup.AppStartUpRepositoryInterface

open class BaseToolbarActivity : BaseActivity() {

    fun getAppStartUpRepository(): AppStartUpRepositoryInterface =
        BelvirexBaseApplication.instance.appStartUpRepository

    open fun onHomeClicked() {
        onBackPressedDispatcher.onBackPressed()
    }

    open fun onUserLoginSuccess() {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onHomeClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
