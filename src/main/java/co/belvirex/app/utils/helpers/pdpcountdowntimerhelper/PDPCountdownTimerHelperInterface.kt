/*
 * Contract for deciding whether a product page shows a countdown timer: it exposes an optional
 * countdown metafield and checks a Storefront product for that metafield, its date and whether the
 * date lies ahead.
 */
package co.belvirex.app.utils.helpers.pdpcountdowntimerhelper

import co.belvirex.commondomain.models.Metafield
import com.shopify.buy3.Storefront
import java.util.Date

interface PDPCountdownTimerHelperInterface {
    val countdownTimerMetafield: Metafield.PDPCountdownTimerMetafield?
    fun getDateFromCountdownTimerMetafield(product: Storefront.Product): Date?
    fun hasCountdownTimerBlock(): Boolean
    fun hasCountdownTimerMetafield(product: Storefront.Product): Boolean
    fun hasValidFutureMetafieldDate(product: Storefront.Product): Boolean
}
