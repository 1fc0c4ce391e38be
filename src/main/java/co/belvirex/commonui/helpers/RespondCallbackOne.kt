/*
 * A WebView script-result callback that discards whatever value it receives.
 */
package co.belvirex.commonui.helpers

object RespondCallbackOne : android.webkit.ValueCallback<String> {
    override fun onReceiveValue(action: String) {
    }
}
