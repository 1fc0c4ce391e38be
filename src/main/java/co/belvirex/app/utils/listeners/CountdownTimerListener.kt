/*
 * Reports which product's countdown timer has run out.
 */
package co.belvirex.app.utils.listeners

import com.shopify.buy3.Storefront

interface CountdownTimerListener {
    fun onCountdownTimerFinished(product: Storefront.Product)
}
