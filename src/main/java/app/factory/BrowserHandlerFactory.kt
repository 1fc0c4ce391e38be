/*
 * A function object that builds a new BrowserHandler on each call, while INSTANCE is one shared
 * factory.
 */
package app.factory

import com.cordial.feature.deeplink.model.browser.BrowserHandler

class BrowserHandlerFactory : () -> BrowserHandler {
    override fun invoke() = BrowserHandler()

    companion object {
        val INSTANCE = BrowserHandlerFactory()
    }
}
