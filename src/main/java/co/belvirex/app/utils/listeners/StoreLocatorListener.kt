/*
 * Reports whether the store locator finished successfully.
 */
package co.belvirex.app.utils.listeners

interface StoreLocatorListener {
    fun onFinish(success: Boolean)
}
