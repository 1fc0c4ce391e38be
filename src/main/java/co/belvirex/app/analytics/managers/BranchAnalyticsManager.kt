/*
 * Sends the app's analytics events to the Branch SDK as BranchEvent records, and sets Branch
 * request metadata and identity for the current user and session. trackEvent is the main path: it
 * checks that the lazily injected Branch instance is present, maps each handled AnalyticsEvents
 * value to a Branch standard or custom event name, copies chosen entries from the parameter map
 * into string custom properties with a local timestamp, and logs the event through the injected
 * Context. Login goes through setupLoggedInUser, while logout both logs an event and clears the
 * Branch user through branchLogout.
 */
package co.belvirex.app.analytics.managers

import android.content.Context
import android.os.Build
import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.models.CartItemAnalyticsModel
import co.belvirex.app.analytics.models.CheckoutAnalyticsModel
import co.belvirex.app.analytics.models.CollectionAnalyticsModel
import co.belvirex.utilities.extensions.kotlin.joinToLogString
import dagger.Lazy
import io.branch.referral.Branch
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Branch is wrapped in dagger.Lazy, so the SDK instance is only resolved on the first get() call,
 * not when this manager is constructed.
 */
class BranchAnalyticsManager @Inject constructor(
    internal val branchApi: Lazy<Branch>,
    private val context: Context
) : AnalyticsManagerInterface {
    /**
     * Evaluated on every read, so each trackEvent call asks the Lazy for the instance again rather
     * than caching a flag.
     */
    private val enabled: Boolean
        get() = (branchApi.get() != null)

    fun setBelvirexSessionIdOnBranchMetadata(sessionId: String) {
        // The safe call means nothing is set when get() returns null.
        branchApi.get()?.setRequestMetadata(BELVIREX_SESSION_ID, sessionId)
    }

    /**
     * Logs the custom "Open" event directly, without checking enabled, and attaches the customer
     * ID, local time, the given app version, a fixed "Android" device type and
     * Build.VERSION.RELEASE.
     */
    fun setOpenEventOnBranchMetadata(appVersion: String, customerId: String){
        BranchEvent(OPEN)
            .addContentItems(listOf())
            .addCustomDataProperty("Customer ID", customerId)
            .addCustomDataProperty(
                TIMESTAMP,
                Date(System.currentTimeMillis()).toString()
            )
            .addCustomDataProperty(
                APP_VERSION,
                appVersion
            )
            .addCustomDataProperty(
                DEVICE_TYPE,
                ANDROID
            )
            .addCustomDataProperty(
                OS_VERSION,
                Build.VERSION.RELEASE
            )
            .logEvent(context)
    }

    /**
     * Suspends until the launched work is done, because coroutineScope returns only after all its
     * child coroutines complete.
     */
    suspend fun setFirebaseAppInstanceIdOnBranchMetadata() {
        coroutineScope {
            // The block runs as a child of this scope, so a failure in it cancels the scope and is
            // rethrown from this suspend call.
            launch(block = BranchAnalyticsManagerSetFirebaseAppInstanceIdOnBranchMetadataClosure2x1(this@BranchAnalyticsManager))
        }
    }

    override fun clearUserData() {
        // Only the Branch logout is done here; unlike the LOGGED_OUT case, no event is logged
        // first.
        branchLogout()
    }

    override fun setupLoggedInUser(
        userEmail: String,
        firstName: String,
        lastName: String,
        shopifyUserId: String
    ) {
        // Set the current user as branch request data
        branchApi.get()?.setRequestMetadata(FIREBASE_USER_ID, shopifyUserId)
        // The Shopify user ID serves both as the request metadata value and as the Branch
        // identity, so both calls must receive the same ID to stay consistent.
        branchApi.get()?.setIdentity(shopifyUserId)
    }

    override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any>) {
        // Returns before any parameter is read, so missing parameters cause no error while Branch
        // is absent.
        if (!enabled) {
            return
        }

        // Each branch reads its parameters with hard casts, so a missing key or a value of another
        // type in a case that casts with "as String" throws instead of logging the event.
        when (event) {
            AnalyticsEvents.LOGGED_IN -> {
                BranchEvent(BRANCH_STANDARD_EVENT.LOGIN)
                    .addContentItems(listOf())
                    .addCustomDataProperty(
                        TIMESTAMP,
                        Date(System.currentTimeMillis()).toString()
                    )
                    .addCustomDataProperty(
                        "Customer ID",
                        parameters["Customer ID"] as String
                    )
                    .logEvent(context)
            }
            // Logs the event first and then logs out, so the event is still sent while the user
            // identity is set.
            AnalyticsEvents.LOGGED_OUT -> {

                BranchEvent(LOGOUT)
                    .addContentItems(listOf())
                    .addCustomDataProperty(
                        TIMESTAMP,
                        Date(System.currentTimeMillis()).toString()
                    )
                    .addCustomDataProperty(
                        "Customer ID",
                        parameters["Customer ID"] as String
                    )
                    .logEvent(context)

                // Branch logout
                branchLogout()
            }
            // Only the standard event name is sent; the parameter map is ignored for this case.
            AnalyticsEvents.CREATE_ACCOUNT -> {
                BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION)
                    .addContentItems(listOf())
                    .logEvent(context)
            }
            // Search results and the filter list must already be strings in the map; a list or
            // number there fails the cast.
            AnalyticsEvents.PRODUCT_SEARCH -> {
                BranchEvent(BRANCH_STANDARD_EVENT.SEARCH)
                    .addContentItems(listOf())
                    .addCustomDataProperty(
                        TIMESTAMP,
                        Date(System.currentTimeMillis()).toString()
                    )
                    .addCustomDataProperty(
                        "Customer ID",
                        parameters["Customer ID"] as String
                    )
                    .addCustomDataProperty("Search Query", parameters["Search Query"] as String)
                    .addCustomDataProperty("Search Results", parameters["Search Results"] as String)
                    .addCustomDataProperty("Filter List", parameters["Filter List"] as String)
                    .logEvent(context)
            }
            // Sent with no custom properties, whatever the parameters hold.
            AnalyticsEvents.COLLECTION_VIEWED -> {
                BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEMS)
                    .addContentItems(listOf())
                    .logEvent(context)
            }
            AnalyticsEvents.PRODUCT_VIEWED -> {
                // The nullable cast allows the "Collection" key to be missing, in which case the
                // category falls back to an empty string.
                val collection = parameters["Collection"] as CollectionAnalyticsModel?

                val category = collection?.title ?: ""

                BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM)
                    .addContentItems(listOf())
                    .addCustomDataProperty(
                        TIMESTAMP,
                        Date(System.currentTimeMillis()).toString()
                    )
                    .addCustomDataProperty(
                        "Customer ID",
                        parameters["Customer ID"] as String
                    )
                    .addCustomDataProperty(
                        "Product ID",
                        parameters["Product ID"] as String
                    )
                    .addCustomDataProperty(
                        "Product Title",
                        parameters["Product Title"] as String
                    )
                    .addCustomDataProperty(
                        "Product Price",
                        parameters["Product Price"] as String
                    )
                    .addCustomDataProperty(
                        PRODUCT_CATEGORY,
                        category
                    )
                    .logEvent(context)
            }
            AnalyticsEvents.ADDED_TO_CART -> {

                // toString() accepts a cart ID of any type, and a missing key gives an empty
                // string, unlike the other fields here, which must be present as strings.
                val cartId = parameters["Cart Id"]?.toString() ?: ""

                BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART)
                    .addContentItems(listOf())
                    .addCustomDataProperty(
                        "Product ID",
                        parameters["Product ID"] as String
                    )
                    .addCustomDataProperty(
                        "Product Title",
                        parameters["Product Title"] as String
                    )
                    .addCustomDataProperty(
                        "Product Price",
                        parameters["Product Price"] as String
                    )
                    .addCustomDataProperty(
                        "Customer ID",
                        parameters["Customer ID"] as String
                    )
                    .addCustomDataProperty(
                        TIMESTAMP,
                        Date(System.currentTimeMillis()).toString()
                    )
                    .addCustomDataProperty(
                        "Cart Id",
                        cartId
                    )
                    .addCustomDataProperty(
                        TOTAL_CART_VALUE,
                        parameters[TOTAL_CART_VALUE] as String
                    )
                    .logEvent(context)
            }
            // The product title property is filled from the "Favorite Item Title" key, not from
            // "Product Title".
            AnalyticsEvents.FAVORITED_ITEM -> {

                val collection = parameters["Collection"] as CollectionAnalyticsModel?

                val category = collection?.title ?: ""

                BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_WISHLIST)
                    .addContentItems(listOf())
                    .addCustomDataProperty(
                        "Product ID",
                        parameters["Product ID"] as String
                    )
                    .addCustomDataProperty(
                        "Product Title",
                        parameters["Favorite Item Title"] as String
                    )
                    .addCustomDataProperty(
                        "Customer ID",
                        parameters["Customer ID"] as String
                    )
                    .addCustomDataProperty(
                        TIMESTAMP,
                        Date(System.currentTimeMillis()).toString()
                    )
                    .addCustomDataProperty(
                        PRODUCT_CATEGORY,
                        category
                    )
                    .logEvent(context)
            }
            // Sent with no custom properties, whatever the parameters hold.
            AnalyticsEvents.OPENED_CART -> {
                BranchEvent(BRANCH_STANDARD_EVENT.VIEW_CART)
                    .addContentItems(listOf())
                    .logEvent(context)

            }
            AnalyticsEvents.PURCHASE_COMPLETED -> {
                // The "Checkout" and "Cart items" entries are required; a missing entry fails the
                // non-null cast.
                val checkout =
                    parameters["Checkout"] as CheckoutAnalyticsModel
                // The item list is reduced to product names before formatting, so other item
                // fields are not sent.
                val cartItems =
                    (parameters["Cart items"] as List<CartItemAnalyticsModel>)
                        .map { item -> item.productName }
                        .joinToLogString()

                // The subtotal must be non-null or !! throws; a null discount counts as zero.
                // Example: subtotal 50.0 and discount 5.0 give revenue 45.0, and subtotal 50.0
                // with no discount gives 50.0.
                val revenue = checkout.subTotalPrice!! - (checkout.totalDiscountAmount ?: 0.0)
                // Discount codes are joined with commas, e.g. ["A","B"] becomes "A,B", and an
                // empty list gives an empty coupon string.
                BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
                    .addContentItems(listOf())
                    .setRevenue(revenue)
                    .setCoupon(checkout.discountCodes.joinToString (","))
                    .addCustomDataProperty(
                        PRODUCTS_PURCHASED,
                        cartItems
                    )
                    .addCustomDataProperty(
                        "Currency Code",
                        parameters["Currency Code"] as String
                    )
                    .addCustomDataProperty(
                        "Customer ID",
                        parameters["Customer ID"] as String
                    )
                    .addCustomDataProperty(
                        PURCHASE_TIMESTAMP,
                        Date(System.currentTimeMillis()).toString()
                    )
                    .logEvent(context)
            }
            // Uses the same standard event as CHECKOUT_CREATED_V2, with the same properties.
            AnalyticsEvents.CHECKOUT_CREATED -> {
                val checkout =
                    parameters["Checkout"] as CheckoutAnalyticsModel
                val cartItems =
                    (parameters["Cart items"] as List<CartItemAnalyticsModel>)
                        .map { item -> item.productName }
                        .joinToLogString()

                // Unlike the purchase case, a null subtotal does not throw: totalCartValue becomes
                // null, and its toString() sends the text "null" as the cart value.
                val totalCartValue = checkout.subTotalPrice?.let { it - (checkout.totalDiscountAmount ?: 0.0) }

                BranchEvent(BRANCH_STANDARD_EVENT.INITIATE_PURCHASE)
                    .addContentItems(listOf())
                    .addCustomDataProperty(
                        "Cart items",
                        cartItems
                    )
                    .addCustomDataProperty(
                        "Currency Code",
                        parameters["Currency Code"] as String
                    )
                    .addCustomDataProperty(
                        "Cart Id",
                        checkout.cartRawId ?: ""
                    )
                    .addCustomDataProperty(
                        "Customer ID",
                        parameters["Customer ID"] as String
                    )
                    .addCustomDataProperty(
                        TIMESTAMP,
                        Date(System.currentTimeMillis()).toString()
                    )
                    .addCustomDataProperty(
                        TOTAL_CART_VALUE,
                        totalCartValue.toString()
                    )
                    .logEvent(context)
            }

            // Computes the cart value with minus() instead of an explicit lambda, giving the same
            // result: subtotal 80.0 with discount 10.0 gives "70.0", and a null subtotal gives
            // "null".
            AnalyticsEvents.CHECKOUT_CREATED_V2 -> {
                val checkout =
                    parameters["Checkout"] as CheckoutAnalyticsModel
                val cartItems =
                    (parameters["Cart items"] as List<CartItemAnalyticsModel>)
                        .map { item -> item.productName }
                        .joinToLogString()

                val totalCartValue = checkout.subTotalPrice?.minus(checkout.totalDiscountAmount ?: 0.0)

                BranchEvent(BRANCH_STANDARD_EVENT.INITIATE_PURCHASE)
                    .addContentItems(listOf())
                    .addCustomDataProperty(
                        "Cart items",
                        cartItems
                    )
                    .addCustomDataProperty(
                        "Currency Code",
                        parameters["Currency Code"] as String
                    )
                    .addCustomDataProperty(
                        "Cart Id",
                        checkout.cartRawId ?: ""
                    )
                    .addCustomDataProperty(
                        "Customer ID",
                        parameters["Customer ID"] as String
                    )
                    .addCustomDataProperty(
                        TIMESTAMP,
                        Date(System.currentTimeMillis()).toString()
                    )
                    .addCustomDataProperty(
                        TOTAL_CART_VALUE,
                        totalCartValue.toString()
                    )
                    .logEvent(context)
            }
            // Only the customer ID and timestamp are sent; no payment details are read from the
            // parameters.
            AnalyticsEvents.ADDED_PAYMENT_INFO -> {

                BranchEvent(BRANCH_STANDARD_EVENT.ADD_PAYMENT_INFO)
                    .addContentItems(listOf())
                    .addCustomDataProperty(
                        "Customer ID",
                        parameters["Customer ID"] as String
                    )
                    .addCustomDataProperty(
                        TIMESTAMP,
                        Date(System.currentTimeMillis()).toString()
                    )
                    .logEvent(context)
            }
            else -> {}
        }
    }

    private fun branchLogout() {
        // Safe call, so logout is skipped when the Lazy yields no Branch instance.
        branchApi.get()?.logout()
    }

    /**
     * Property keys and custom event names shared by the methods above; "Customer ID", "Product
     * ID" and several other keys are written inline instead.
     */
    companion object {
        private const val PRODUCT_CATEGORY = "Product Category"
        private const val PRODUCTS_PURCHASED = "Products Purchased"
        private const val PURCHASE_TIMESTAMP = "Purchase Timestamp"
        private const val TIMESTAMP = "Timestamp"
        /**
         * Used as the request metadata key for the Shopify user ID in setupLoggedInUser.
         */
        private const val FIREBASE_USER_ID = "firebase_user_id"
        private const val FIREBASE_APP_INSTANCE_ID = "firebase_app_instance_id"
        private const val BELVIREX_SESSION_ID = "belvirexSessionId"
        /**
         * Custom event name, because the LOGGED_OUT case uses this string instead of a
         * BRANCH_STANDARD_EVENT value.
         */
        private const val LOGOUT = "Logout"
        private const val APP_VERSION = "App Version"
        private const val DEVICE_TYPE = "Device Type"
        private const val OS_VERSION = "OS Version"
        private const val ANDROID = "Android"
        private const val OPEN = "Open"
        /**
         * Serves both as the key read from the ADDED_TO_CART parameters and as the property key
         * written to Branch.
         */
        private const val TOTAL_CART_VALUE = "Total Cart Value"
    }
}
