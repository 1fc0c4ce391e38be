/*
 * Defines every action a custom block can request as a sealed hierarchy, where each subclass
 * carries that action's payload and Gson annotations map JSON keys onto its properties. Because
 * the hierarchy is sealed, a when over CustomBlockAction can be checked for exhaustiveness. The
 * nested VaultInteraction groups the storage actions, so they can be matched as one branch or one
 * subtype at a time. Two mutable fields on the base class, hapticFeedback and messageId, are
 * shared by every action and sit outside the subclasses' constructors.
 */
package co.belvirex.commondomain.customblock

import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.navigation.GsonDestination
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

sealed class CustomBlockAction {
    /**
     * Declared in the class body rather than in a constructor, so it is left out of the data
     * subclasses' equals, hashCode, toString and copy, and a copy() of an action starts with this
     * field back at null.
     */
    var hapticFeedback: Boolean? = null

    /**
     * Like hapticFeedback, this is mutable and not part of data-class equality, so two actions
     * that differ only in messageId compare equal.
     */
    @SerializedName("messageId")
    var messageId: String? = null

    /**
     * The Kotlin property is gsonDestination, but Gson reads and writes it under the JSON key
     * destination.
     */
    data class OpenScreen(
        @SerializedName("destination")
        val gsonDestination: GsonDestination,
    ) : CustomBlockAction()

    data class ToastOpen(
        val message: String?,
        val type: ToastOpenType?,
    ) : CustomBlockAction()

    data class Share(
        @SerializedName("text")
        val text: String?,
    ) : CustomBlockAction()

    /**
     * Data objects carry no payload; each is a single instance whose toString is its own name.
     */
    data object ScrollToTop : CustomBlockAction()
    data object ScrollToBottom : CustomBlockAction()

    data class CartAdd(
        val lineItems: List<CartItem>?,
    ) : CustomBlockAction()

    data class CartRemove(
        val lineItems: List<CartItem>?,
    ) : CustomBlockAction()

    data class ProductOpen(
        val productId: String?,
        val variantId: String?,
        val isRelatedProduct: Boolean?,
    ) : CustomBlockAction()

    data class CollectionOpen(
        val collectionId: String?,
    ) : CustomBlockAction()

    data class ViewUpdated(
        val multiplier: Float?,
    ) : CustomBlockAction()

    data object ViewRendered : CustomBlockAction()

    data class CartNote(
        @SerializedName("note")
        val note: String? = null,
    ) : CustomBlockAction()

    data class CartAttributes(
        @SerializedName("attributes")
        val attributes: List<CartAttribute> = emptyList(),
    ) : CustomBlockAction()

    /**
     * Nested here but not a subclass of CustomBlockAction; it serves only as the element type of
     * CartAttributes.attributes.
     */
    data class CartAttribute(
        @SerializedName("key")
        val key: String? = null,
        @SerializedName("value")
        val value: String? = null,
    )

    data class ApplyDiscount(
        val discountCode: String?,
    ) : CustomBlockAction()

    data object RemoveDiscounts : CustomBlockAction()

    // Customer
    data object GetCustomerSession : CustomBlockAction()

    data class CustomerSessionSet(
        @SerializedName("customerSession")
        val customerSession: CustomerSession?,
        @SerializedName("error")
        val error: String?,
    ) : CustomBlockAction()

    data object Logout : CustomBlockAction()

    data class LoginStorefront(
        @SerializedName("customerAccessToken")
        val customerAccessToken: String?,
        @SerializedName("expirationDate")
        val expirationDate: String?,
    ) : CustomBlockAction()

    data class LoginMultipass(
        @SerializedName("email")
        val email: String?,
        @SerializedName("multipassToken")
        val multipassToken: String?,
    ) : CustomBlockAction()

    data object CustomerIdentity : CustomBlockAction()

    /**
     * Custom block requested to open the authentication flow. [action] defaults to `"login"`.
     */
    data class OpenAuthenticationFlow(
        @SerializedName("action")
        val action: String? = "login",
    ) : CustomBlockAction()

    /**
     * The JSON keys analyticEvent and analyticProperties map to event and properties, and
     * properties stays a raw JsonObject so that any property shape passes through without a fixed
     * type.
     */
    data class AnalyticsTrack(
        @SerializedName("analyticEvent")
        val event: String? = null,
        @SerializedName("analyticProperties")
        val properties: JsonObject? = null,
    ) : CustomBlockAction()

    data object TriggerHaptic : CustomBlockAction()

    // Vault
    sealed class VaultInteraction(open val vaultKey: String? = null) : CustomBlockAction() {
        // No subtype passes vaultKey to the VaultInteraction constructor, so it is null when an
        // instance is constructed; it is declared open so that subtypes can override it.
        data class Initialize(
            @SerializedName("scope")
            val scope: String? = null,
        ) : VaultInteraction()

        data class Set(
            @SerializedName("key")
            val key: String? = null,
            @SerializedName("value")
            val value: String? = null,
        ) : VaultInteraction()

        data class Get(
            @SerializedName("key")
            val key: String? = null,
        ) : VaultInteraction()

        data object Keys : VaultInteraction()

        data object Clear : VaultInteraction()

        data class Observe(
            @SerializedName("key")
            val key: String? = null,
        ) : VaultInteraction()

        data class Remove(
            @SerializedName("key")
            val key: String? = null,
        ) : VaultInteraction()
    }

    data object WebBridgeReady : CustomBlockAction()

    data class WishlistCreate(
        @SerializedName("name")
        val name: String? = null,
    ) : CustomBlockAction()

    data object WishlistsGet : CustomBlockAction()

    /**
     * Has the same three fields and JSON keys as WishlistItemRemove, so the two differ only in
     * their type.
     */
    data class WishlistItemAdd(
        @SerializedName("productId")
        val productId: String? = null,
        @SerializedName("variantId")
        val variantId: String? = null,
        @SerializedName("wishlistId")
        val wishlistId: String? = null,
    ) : CustomBlockAction()

    data class WishlistItemRemove(
        @SerializedName("productId")
        val productId: String? = null,
        @SerializedName("variantId")
        val variantId: String? = null,
        @SerializedName("wishlistId")
        val wishlistId: String? = null,
    ) : CustomBlockAction()
}
