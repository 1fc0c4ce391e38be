/*
 * Each call builds a fresh SDKRequestSender, and INSTANCE shares one factory, not one sender.
 */
package app.factory

import com.cordial.network.request.SDKRequestSender

class SDKRequestSenderFactory : () -> SDKRequestSender {
    override fun invoke() = SDKRequestSender()

    companion object {
        val INSTANCE = SDKRequestSenderFactory()
    }
}
