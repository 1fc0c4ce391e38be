/*
 * Turns links that open the app into navigation. validateDeepLink accepts only VIEW intents that
 * carry an app link, stores any UTM parameters, and hands the URI to resolveDeepLink, which maps
 * path segments to a product, collection, cart or web page. That result travels as intent extras
 * built by buildIntentDataFromResolvedDeepLink. launchTargetActivity acts on those extras and then
 * removes them. navigateViaDeepDive resolves a URI and navigates in one step.
 */
package co.belvirex.app.utils.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import co.belvirex.app.analytics.models.UTMParams
import co.belvirex.app.models.ResolvedDeepLink
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.commonui.constants.IntentExtraParameters
import co.belvirex.multiplatform.models.appconfig.Destination
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

/**
 * Resolves the links that open the app (the shop's web addresses and the app's own scheme) to the screen they name,
 * and opens that screen.
 */
class DeepLinkHelper(
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil(),
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
) {

    /** A marketing integration that handles some of the links that open the app itself. */
    interface DeepLinkIntegrationInterface {
        fun shouldHandle(intent: Intent): Boolean
        fun parse(intent: Intent?)
    }

    /** The app link [intent] opens, or null when it opens none; the link's UTM parameters are kept. */
    fun validateDeepLink(intent: Intent): ResolvedDeepLink? {
        val uri = intent.data?.takeIf { intent.action == Intent.ACTION_VIEW } ?: return null
        if (!isAppLink(uri)) return null
        // Parameters are stored only when utm_source is present, and the other four may be null.
        // They are stored before resolving, so a link that resolves to nothing still records them.
        // A link without utm_source leaves earlier parameters untouched.
        uri.getQueryParameter("utm_source")?.let { source ->
            preferencesHelper.utmParams = UTMParams(
                source = source,
                medium = uri.getQueryParameter("utm_medium"),
                campaign = uri.getQueryParameter("utm_campaign"),
                content = uri.getQueryParameter("utm_content"),
                term = uri.getQueryParameter("utm_term"),
            )
        }
        return resolveDeepLink(uri)
    }

    /** Product (`…/products/{handle}?variant=`), collection (`/collections/{handle}`), cart (`/cart`), else the web page of a web link, or null. */
    fun resolveDeepLink(uri: Uri): ResolvedDeepLink? {
        // A custom-scheme link carries its first name in the host, so the host is put in front of
        // the path. A host of products with path /shirt gives [products, shirt], the same segments
        // as a web link whose path is /products/shirt.
        val segments = if (isWebLink(uri)) uri.pathSegments else listOfNotNull(uri.host) + uri.pathSegments
        val productIndex = segments.indexOf("products")
        return when {
            // "products" may appear at any position, so /en/products/shirt still gives handle
            // shirt. The index must come before the last segment, so a handle always follows it.
            productIndex >= 0 && productIndex < segments.lastIndex ->
                ResolvedDeepLink.Product(segments[productIndex + 1], uri.getQueryParameter("variant"))
            // Collections and cart must be the first segment. /en/collections/x falls through to
            // the web page for a web link, and to null otherwise.
            segments.firstOrNull() == "collections" && segments.size > 1 -> ResolvedDeepLink.Collection(segments[1])
            segments.firstOrNull() == "cart" -> ResolvedDeepLink.Cart
            // A web link on an app domain that names no product, collection or cart opens as a web
            // page. A custom-scheme link that names none gives null.
            isWebLink(uri) -> ResolvedDeepLink.Url(uri.toString())
            else -> null
        }
    }

    /** The extras of MainActivity's intent that make [launchTargetActivity] open [resolvedDeepLink]. */
    fun buildIntentDataFromResolvedDeepLink(resolvedDeepLink: ResolvedDeepLink?): Map<String, Any> =
        when (resolvedDeepLink) {
            is ResolvedDeepLink.Product -> listOfNotNull(
                IntentExtraParameters.PRODUCT_HANDLE to resolvedDeepLink.handle,
                resolvedDeepLink.variantId?.let { IntentExtraParameters.VARIANT_ID to it },
            ).toMap()
            is ResolvedDeepLink.Collection -> mapOf(IntentExtraParameters.COLLECTION_HANDLE to resolvedDeepLink.handle)
            // The flag is the string "true" because launchTargetActivity reads it back with
            // getStringExtra.
            ResolvedDeepLink.Cart -> mapOf(IntentExtraParameters.SHOW_CART to true.toString())
            is ResolvedDeepLink.Url -> mapOf(IntentExtraParameters.URL to resolvedDeepLink.url)
            null -> emptyMap()
        }

    /** Opens the screen that [intent]'s extras name (product, collection, cart, web page, route), once. */
    fun launchTargetActivity(activity: Activity, intent: Intent) {
        val productHandle = intent.getStringExtra(IntentExtraParameters.PRODUCT_HANDLE)
        val productId = intent.getStringExtra(IntentExtraParameters.PRODUCT_ID)
        val variantId = intent.getStringExtra(IntentExtraParameters.VARIANT_ID)
        val collectionHandle = intent.getStringExtra(IntentExtraParameters.COLLECTION_HANDLE)
        val collectionId = intent.getStringExtra(IntentExtraParameters.COLLECTION_ID)
        val url = intent.getStringExtra(IntentExtraParameters.URL)
        val route = intent.getStringExtra(IntentExtraParameters.ROUTE)
        when {
            // The branches are checked in order, so an intent carrying several targets opens only
            // the first: product, then collection, cart, web page and route.
            productHandle != null || productId != null || variantId != null -> ProductDetailsNavigator.openProductDetails(
                activity, ProductViewSource.webview, variantId = variantId, productHandle = productHandle, productId = productId,
            )
            collectionHandle != null || collectionId != null -> ProductsListNavigator().openProductsListActivity(
                activity, CollectionViewSource.webview, collectionHandle = collectionHandle, collectionRawId = collectionId,
            )
            // toBoolean gives true only for "true" in any letter case, so a missing flag skips the
            // cart.
            intent.getStringExtra(IntentExtraParameters.SHOW_CART).toBoolean() ->
                CartNavigator.openCartFromSource(activity, CartViewSource.menu)
            url != null -> WebViewNavigator.openWebViewActivity(activity, url, "")
            route != null -> GenericNavigator.navigateToDestination(activity, Destination(Destination.Type.INTERNAL, route))
            else -> return
        }
        // Reached only after a navigation. Every target extra is removed, not just the one used,
        // so a later call with the same intent does nothing.
        TARGET_EXTRAS.forEach(intent::removeExtra)
    }

    /** Opens the screen [uri] leads to. */
    fun navigateViaDeepDive(context: Context, uri: Uri) {
        // A URI that resolves to nothing is ignored. Unlike validateDeepLink, this path does no
        // app-domain check and stores no UTM parameters.
        when (val deepLink = resolveDeepLink(uri) ?: return) {
            is ResolvedDeepLink.Product -> ProductDetailsNavigator.openProductDetails(
                context, ProductViewSource.webview, variantId = deepLink.variantId, productHandle = deepLink.handle,
            )
            is ResolvedDeepLink.Collection -> ProductsListNavigator().openProductsListActivity(
                context, CollectionViewSource.webview, collectionHandle = deepLink.handle,
            )
            ResolvedDeepLink.Cart -> CartNavigator.openCartFromSource(context, CartViewSource.menu)
            is ResolvedDeepLink.Url -> WebViewNavigator.openWebViewActivity(context, deepLink.url, "")
        }
    }

    private fun isWebLink(uri: Uri) = uri.scheme == "http" || uri.scheme == "https"

    /* The shop's own addresses, or any link in a scheme of its own (the app's). */
    private fun isAppLink(uri: Uri): Boolean = !isWebLink(uri) ||
        uri.host in buildConfigUtil.deepLinkDomains + buildConfigUtil.additionalDomains + buildConfigUtil.storeDomain

    private companion object {
        /**
         * The extras launchTargetActivity reads and then removes.
         */
        val TARGET_EXTRAS = listOf(
            IntentExtraParameters.PRODUCT_HANDLE, IntentExtraParameters.PRODUCT_ID, IntentExtraParameters.VARIANT_ID,
            IntentExtraParameters.COLLECTION_HANDLE, IntentExtraParameters.COLLECTION_ID, IntentExtraParameters.SHOW_CART,
            IntentExtraParameters.URL, IntentExtraParameters.ROUTE,
        )
    }
}
