/*
 * Callbacks for navigating to login, sign-up, account and deletion screens.
 */
package co.belvirex.app.utils.listeners

interface AccountListener {
    fun onShowLogin()
    fun onShowSignUp()
    fun onShowMyAccount()
    fun onShowDeleteAccount()
}
