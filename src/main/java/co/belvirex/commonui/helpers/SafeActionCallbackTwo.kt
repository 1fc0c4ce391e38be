/*
 * Script-result callback with an empty body, so results are ignored.
 */
package co.belvirex.commonui.helpers

object SafeActionCallbackTwo : android.webkit.ValueCallback<String> {
    override fun onReceiveValue(action: String) {
    }
}
