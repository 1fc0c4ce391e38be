/*
 * Script evaluation callback whose onReceiveValue ignores the returned value.
 */
package co.belvirex.commonui.helpers

object RespondCallbackTwo : android.webkit.ValueCallback<String> {
    override fun onReceiveValue(action: String) {
    }
}
