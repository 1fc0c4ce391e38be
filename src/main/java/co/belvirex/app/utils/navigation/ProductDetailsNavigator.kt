/*
 * Routes users to the product details screen and to related description, review, video and image
 * screens. To open product details, the code checks OverridePageHelper for a "pdp" redirect. When
 * the redirect is enabled, it builds query parameters under the private constant names and passes
 * the resolved destination to GenericNavigator. Otherwise it builds an explicit Intent through
 * getProductDetailsActivityIntent and starts the activity. Both opening methods save a supplied
 * Storefront Product to RecentlyViewedRepository after navigating. Every other method builds an
 * intent for a single AddressableActivities entry, attaches string-keyed extras and starts it.
 */
package co.belvirex.app.utils.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.utils.helpers.OverridePageHelper
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepository
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.strings.appendParamsToUrl
import co.belvirex.utilities.models.QueryParameters
import com.shopify.buy3.Storefront.Product
import com.belvirex.tracker.events.ProductViewSource

object ProductDetailsNavigator {

    /**
     * These names are used only as query parameter names on the redirect path. The native intent
     * uses separate literal extra keys such as "product_id" and "variant_id".
     */
    private const val PRODUCT_HANDLE = "productHandle"
    private const val PRODUCT_ID = "productId"
    private const val VARIANT_ID = "variantId"

    /**
     * Opens the Product Details activity and saves the product to the recently viewed repository.
     *
     * This function supports three modes of opening the product details:
     * 1. By Storefront Product.
     * 2. By Product ID, Product Raw ID (Shopify ID).
     * 3. By Product Handle.
     *
     * @param context The context used to start the activity.
     * @param source The source of the view from which the product details are being opened.
     * @param product Optional. The product to be displayed in the details activity.
     * @param variantId Optional. The ID of the variant to be displayed.
     * @param collectionRawId Optional. The collection ID (Shopify ID) that the product belongs to.
     * @param productHandle Optional. The handle of the product to be displayed.
     * @param productId Optional. The Raw ID (Shopify ID) of the product to be displayed.
     */
    fun openProductDetails(
        context: Context,
        source: ProductViewSource,
        product: Product? = null,
        variantId: String? = null,
        collectionRawId: String? = null,
        productHandle: String? = null,
        productId: String? = null,
        collection: BelvirexCollection? = null,
    ) {
        // The "pdp" flag decides the route: with the flag on, the caller's collection, source and
        // collection ID are not forwarded, because only the product reference and the variant
        // reach the query.
        val isPdpEnabled = OverridePageHelper.isRedirectEnabled("pdp")
        if (isPdpEnabled) {
            // Only one product reference is sent, chosen in this order: the Storefront product,
            // then productId, then productHandle. listOfNotNull drops absent entries. For example,
            // with no product and no productId, a handle "blue-shirt" and no variantId, the list
            // holds the single pair productHandle to ["blue-shirt"].
            val params = listOfNotNull(
                product?.let { PRODUCT_ID to listOf(RawIdHelper.rawId(product)) }
                    ?: productId?.let { PRODUCT_ID to listOf(RawIdHelper.toRawProductId(it)) }
                    ?: productHandle?.let { PRODUCT_HANDLE to listOf(it) },
                variantId?.let { VARIANT_ID to listOf(RawIdHelper.toRawVariantId(it)) },
            )
            val queryParams = QueryParameters(params)
            // The bare route "pdp" gets the parameters appended, and the helper resolves that
            // string into a destination. Navigation happens only when a non-null destination comes
            // back.
            val destination = OverridePageHelper.getRedirectDestination(
                "pdp".appendParamsToUrl(queryParams)
            )
            destination?.let {
                GenericNavigator.navigateToDestination(context, it)
            }
        } else {
            // Returning here also skips the recently-viewed save further down.
            val packageName = context.packageName ?: return
            val intent = getProductDetailsActivityIntent(
                packageName = packageName,
                source = source,
                product = product,
                variantId = variantId,
                productHandle = productHandle,
                productId = productId,
                collectionRawId = collectionRawId,
                collection = collection,
            )
            context.startActivity(intent)
        }
        // This runs on both branches, but only for a Storefront Product. Opens by ID or handle are
        // not recorded.
        product?.let { RecentlyViewedRepository.saveItem(it) }
    }

    /**
     * This overload always takes a Product, so the redirect query always carries the product ID.
     * adapterPosition and requestCodeKey only travel as intent extras on the native path.
     */
    fun openProductDetailsForResult(
        activity: Activity?,
        source: ProductViewSource,
        requestCode: Int,
        product: Product,
        adapterPosition: Int? = null,
        variantId: String? = null,
        collectionRawId: String? = null,
        requestCodeKey: Int? = null,
        collection: BelvirexCollection? = null,
    ) {
        // A null activity returns before any navigation or save happens, so the later uses of
        // activity see a non-null value.
        val packageName = activity?.packageName ?: return
        val isPdpEnabled = OverridePageHelper.isRedirectEnabled("pdp")
        if (isPdpEnabled) {
            // Unlike openProductDetails, there is no fallback to an ID or handle here, because the
            // product ID is always taken from the product.
            val params = listOfNotNull(
                PRODUCT_ID to listOf(RawIdHelper.rawId(product)),
                variantId?.let { VARIANT_ID to listOf(RawIdHelper.toRawVariantId(it)) },
            )
            val queryParams = QueryParameters(params)
            val destination = OverridePageHelper.getRedirectDestination(
                "pdp".appendParamsToUrl(queryParams)
            )
            destination?.let {
                // The redirect path starts no activity for result, so requestCode has no effect on
                // this branch.
                GenericNavigator.navigateToDestination(activity!!, destination)
            }
        } else {
            val intent = getProductDetailsActivityIntent(
                packageName = packageName,
                source = source,
                product = product,
                variantId = variantId,
                collectionRawId = collectionRawId,
                requestCodeKey = requestCodeKey,
                adapterPosition = adapterPosition,
                collection = collection,
            )
            // The caller receives requestCode back in its activity-result callback once the
            // details activity finishes.
            activity!!.startActivityForResult(intent, requestCode)
        }
        // The product is saved whenever activity was non-null, whichever branch ran.
        RecentlyViewedRepository.saveItem(product)
    }

    /**
     * Every extra is put even when its value is null. variantSku is only settable through this
     * method, because neither opener above passes it.
     */
    fun getProductDetailsActivityIntent(
        packageName: String,
        source: ProductViewSource,
        product: Product? = null,
        variantId: String? = null,
        variantSku: String? = null,
        productHandle: String? = null,
        productId: String? = null,
        collectionRawId: String? = null,
        requestCodeKey: Int? = null,
        adapterPosition: Int? = null,
        collection: BelvirexCollection? = null,
    ): Intent {
        val intent = AddressableActivities.PRODUCT_DETAILS_ACTIVITY.getIntentFor(packageName)
        intent.putExtra("product", product)
        intent.putExtra("variant_id", variantId)
        intent.putExtra("variant_sku", variantSku)
        intent.putExtra("product_handle", productHandle)
        intent.putExtra("product_id", productId)
        intent.putExtra("collection_id", collectionRawId)
        intent.putExtra("request_code", requestCodeKey)
        intent.putExtra("source", source)
        intent.putExtra("adapter_position", adapterPosition)
        intent.putExtra("collection", collection)
        return intent
    }

    fun openProductDescription(context: Context, title: String, description: String) {
        val intent = AddressableActivities.PRODUCT_DESCRIPTION_ACTIVITY.getIntentFor(context.packageName)
        intent.putExtra("productDescription", description)
        intent.putExtra("title", title)
        context.startActivity(intent)
    }

    fun openReviews(context: Context, productWithReviews: ProductWithReview) {
        val intent = AddressableActivities.REVIEWS_ACTIVITY.getIntentFor(context.packageName)

        intent.putExtra("product_with_reviews", productWithReviews)
        context.startActivity(intent)
    }

    fun openWriteReview(context: Context, rating: Float, product: Product) {
        val intent = AddressableActivities.WRITE_REVIEW_ACTIVITY.getIntentFor(context.packageName)
        intent.putExtra("product_review", rating)
        intent.putExtra("product", product)
        context.startActivity(intent)
    }

    fun openVideoPlayerActivity(context: Context, videoUrl: String) {
        val intent = AddressableActivities.VIDEO_PLAYER_ACTIVITY.getIntentFor(context.packageName)
        intent.putExtra("videoUrl", videoUrl)
        context.startActivity(intent)
    }

    fun openYoutubePlayerActivity(context: Context, videoId: String) {
        val intent = AddressableActivities.YOUTUBE_PLAYER_ACTIVITY.getIntentFor(context.packageName)
        intent.putExtra("youtubeVideoId", videoId)
        context.startActivity(intent)
    }

    fun openImageActivity(context: Context, url: String?) {
        val intent = AddressableActivities.FULL_IMAGE_ACTIVITY.getIntentFor(context.packageName)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    /**
     * The activity supplies the window for the scene transition, and context starts the intent.
     * The ImageView's transitionName becomes the shared element name, so the target screen must
     * use the same name for the animation to match.
     */
    fun openImageSharedActivity(
        activity: Activity,
        context: Context,
        url: String?,
        imageView: ImageView
    ) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity,
            imageView,
            imageView.transitionName
        )
        val intent =
            AddressableActivities.FULL_IMAGE_SHARED_ACTIVITY.getIntentFor(context.packageName)
        intent.putExtra("url", url)
        // The transition options are passed as the start bundle, which enables the shared-element
        // animation.
        context.startActivity(intent, options.toBundle())
    }
}
