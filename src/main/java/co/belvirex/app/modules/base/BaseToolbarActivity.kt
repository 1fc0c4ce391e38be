/*
 * Toolbar activity base with two hooks for subclasses to override. The toolbar's home item reaches
 * onHomeClicked, which acts as back by default. A successful result from the sign-in screen
 * started by launchLoginActivityForResult reaches onUserLoginSuccess.
 */
package co.belvirex.app.modules.base

import android.content.Intent
import android.view.MenuItem
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.constants.IntentConstants
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.repositories.appstartup.AppStartUpRepositoryInterface
import com.belvirex.tracker.events.AccountCreateSource

open class BaseToolbarActivity : BaseActivity() {

    /**
     * Read from the application on each call.
     */
    fun getAppStartUpRepository(): AppStartUpRepositoryInterface =
        BelvirexBaseApplication.instance.appStartUpRepository

    open fun onHomeClicked() {
        // Goes through the back dispatcher, so any registered back callbacks still run.
        onBackPressedDispatcher.onBackPressed()
    }

    open fun onUserLoginSuccess() {}

    /** Opens the sign-in screen; a successful sign-in comes back to [onUserLoginSuccess]. */
    fun launchLoginActivityForResult() {
        UserAuthenticationNavigator.openLoginForResult(this, IntentConstants.LOGIN, AccountCreateSource.account_page)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the LOGIN request code and RESULT_OK must match; a cancelled sign-in or any other
        // result calls nothing.
        if (requestCode == IntentConstants.LOGIN && resultCode == IntentConstants.RESULT_OK) onUserLoginSuccess()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item is consumed here; other items fall through to the default handling.
        if (item.itemId == android.R.id.home) {
            onHomeClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
