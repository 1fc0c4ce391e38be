package co.belvirex.app.modules.backgroundservice

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The background web bridge's custom-block listener: the app's own listener, except that the customer
 * session the refresh page sends back ends the token refresh and tears the bridge down.
 */
internal class BackgroundWebBridgeInvokeCustomerSessionListenerClosure1x1(
    private val bridge: BackgroundWebBridge,
    private val listener: CustomBlockActionListener = BelvirexBaseApplication.getInstance().appComponent.customBlockActionListener,
) : CustomBlockActionListener by listener {

    override suspend fun setCustomerSession(customerSession: CustomerSession?, error: String?): BelvirexCustomer? {
        val customer = listener.setCustomerSession(customerSession, error)
        UserRepository.refreshResult(customer != null)
        withContext(Dispatchers.Main) {
            bridge.onDestroy()
        }
        return customer
    }
}
