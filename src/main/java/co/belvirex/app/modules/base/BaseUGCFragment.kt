package co.belvirex.app.modules.base

import co.belvirex.datamodel.models.ugc.UGCProduct
import co.belvirex.app.utils.listeners.UGCListener

/** Base of the UGC screens' fragments; the UGC feature's fragments override the clicks they handle. */
open class BaseUGCFragment : BaseFragment(), UGCListener {
    override fun onProductClicked(product: UGCProduct) {}
}
