/*
 * Does nothing with the string result it receives from evaluated scripts.
 */
package co.belvirex.commonui.helpers

object SafeActionCallbackThree : android.webkit.ValueCallback<String> {
    override fun onReceiveValue(action: String) {
    }
}
