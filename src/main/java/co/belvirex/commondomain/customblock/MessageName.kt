/*
 * Lists every message name a custom block can send over the web bridge and pairs each one with the
 * CustomBlockAction payload class its data is read into. Gson's @SerializedName makes each
 * constant read from and write to its quoted string. dataType hands that class to Gson as a
 * reflect Type, so a message's body can be decoded once its name is known. With Gson's default
 * enum handling, an unlisted name decodes to null rather than failing.
 */
package co.belvirex.commondomain.customblock

import com.google.gson.annotations.SerializedName

import java.lang.reflect.Type

/**
 * dataType is declared as Type so it can go straight into Gson's fromJson(json, Type). For
 * example, "cart/add" yields CustomBlockAction.CartAdd::class.java.
 */
enum class MessageName(val dataType: Type) {
    /**
     * Constant names often differ from the wire strings, for example CartAddItems against
     * "cart/add". A valueOf lookup on the raw string therefore fails; only Gson's annotation
     * matching works.
     */
    @SerializedName("webbridge/ready")
    WebBridgeReady(CustomBlockAction.WebBridgeReady::class.java),

    @SerializedName("view/rendered")
    ViewRendered(CustomBlockAction.ViewRendered::class.java),

    @SerializedName("view/updated")
    ViewUpdated(CustomBlockAction.ViewUpdated::class.java),

    @SerializedName("product/open")
    ProductOpen(CustomBlockAction.ProductOpen::class.java),

    @SerializedName("cart/add")
    CartAddItems(CustomBlockAction.CartAdd::class.java),

    @SerializedName("cart/remove")
    CartRemoveItems(CustomBlockAction.CartRemove::class.java),

    @SerializedName("collection/open")
    CollectionOpen(CustomBlockAction.CollectionOpen::class.java),

    @SerializedName("app/toast")
    ToastOpen(CustomBlockAction.ToastOpen::class.java),

    @SerializedName("discount/apply")
    ApplyDiscount(CustomBlockAction.ApplyDiscount::class.java),

    @SerializedName("discount/remove/all")
    RemoveDiscounts(CustomBlockAction.RemoveDiscounts::class.java),

    @SerializedName("customer/identity")
    CustomerIdentity(CustomBlockAction.CustomerIdentity::class.java),

    @SerializedName("screen/open")
    OpenScreen(CustomBlockAction.OpenScreen::class.java),

    @SerializedName("view/scrollToBlockTop")
    ScrollToTop(CustomBlockAction.ScrollToTop::class.java),

    @SerializedName("view/scrollToBlockBottom")
    ScrollToBottom(CustomBlockAction.ScrollToBottom::class.java),

    @SerializedName("cart/updateNote")
    CartNotes(CustomBlockAction.CartNote::class.java),

    @SerializedName("cart/updateAttributes")
    CartAttributes(CustomBlockAction.CartAttributes::class.java),

    /**
     * The seven vault messages, clear through set, all decode into nested classes of
     * CustomBlockAction.VaultInteraction.
     */
    @SerializedName("vault/clear")
    VaultClear(CustomBlockAction.VaultInteraction.Clear::class.java),

    @SerializedName("vault/get")
    VaultGet(CustomBlockAction.VaultInteraction.Get::class.java),

    @SerializedName("vault/initialize")
    VaultInitialize(CustomBlockAction.VaultInteraction.Initialize::class.java),

    @SerializedName("vault/keys")
    VaultKeys(CustomBlockAction.VaultInteraction.Keys::class.java),

    @SerializedName("vault/observe")
    VaultObserve(CustomBlockAction.VaultInteraction.Observe::class.java),

    @SerializedName("vault/remove")
    VaultRemove(CustomBlockAction.VaultInteraction.Remove::class.java),

    @SerializedName("vault/set")
    VaultSet(CustomBlockAction.VaultInteraction.Set::class.java),

    @SerializedName("wishlists/get")
    WishlistsGet(CustomBlockAction.WishlistsGet::class.java),

    @SerializedName("wishlist/create")
    WishlistCreate(CustomBlockAction.WishlistCreate::class.java),

    @SerializedName("wishlist/item/add")
    WishlistItemAdd(CustomBlockAction.WishlistItemAdd::class.java),

    @SerializedName("wishlist/item/remove")
    WishlistItemRemove(CustomBlockAction.WishlistItemRemove::class.java),

    @SerializedName("authentication/open")
    OpenAuthenticationFlow(CustomBlockAction.OpenAuthenticationFlow::class.java),

    @SerializedName("analytics/track")
    AnalyticsTrack(CustomBlockAction.AnalyticsTrack::class.java),

    @SerializedName("login/multipass")
    LoginMultipass(CustomBlockAction.LoginMultipass::class.java),

    @SerializedName("app/logout")
    Logout(CustomBlockAction.Logout::class.java),

    @SerializedName("trigger/haptic")
    TriggerHaptic(CustomBlockAction.TriggerHaptic::class.java),

    @SerializedName("login/storefront")
    LoginStorefront(CustomBlockAction.LoginStorefront::class.java),

    @SerializedName("app/share")
    Share(CustomBlockAction.Share::class.java),

    /**
     * The same "customer/session/set" string also appears as a MessageType constant.
     */
    @SerializedName("customer/session/set")
    CustomerSessionSet(CustomBlockAction.CustomerSessionSet::class.java),

    @SerializedName("customer/session/get")
    CustomerSessionGet(CustomBlockAction.GetCustomerSession::class.java)
}
