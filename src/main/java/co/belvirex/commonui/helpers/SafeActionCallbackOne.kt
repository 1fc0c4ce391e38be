/*
 * ValueCallback for script evaluation that does nothing with the result.
 */
package co.belvirex.commonui.helpers

object SafeActionCallbackOne : android.webkit.ValueCallback<String> {
    override fun onReceiveValue(action: String) {
    }
}
