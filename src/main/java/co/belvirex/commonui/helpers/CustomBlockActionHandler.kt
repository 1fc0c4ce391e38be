/*
 * Routes actions sent by a custom-block web view to an attached listener, and drives the block's
 * loading state and variable sync with the page. processAction first runs the three lifecycle
 * actions whether or not a listener is attached, then dispatches the rest to the listener. Many of
 * those run in coroutines on uiScope. The state goes from Initial to LoadingVariables in
 * executeLoadScript and then to LoadSuccess, after which startVariableUpdater collects the
 * variables flow and pushes changed values into the page. syncListener reports loading and
 * multiplier changes, and request-style actions answer the page through
 * buildJavascriptRespondScript keyed by their messageId.
 */
package co.belvirex.commonui.helpers

import android.view.HapticFeedbackConstants
import android.webkit.WebView
import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commondomain.customblock.ToastOpenType
import co.belvirex.commondomain.enums.CustomBlockWebViewState
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.exceptions.ActionException
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * webBridgeReady decides whether a WebBridgeReady action starts loading at once. When variables is
 * null, the load script gets an empty map and no updates are ever collected.
 */
class CustomBlockActionHandler internal constructor(
    internal val webView: WebView,
    internal val blockId: String,
    private val webBridgeReady: Boolean,
    private val variables: StateFlow<Map<String, Any?>>?,
    private var listener: CustomBlockListeners?,
    private val uiScope: CoroutineScope,
    internal val gson: Gson,
    internal val javascriptHandler: CustomBlockJavascriptHandler,
    internal val logger: LogHelperInterface = LogHelper,
) {

    companion object {
        /**
         * Lives in the companion, so every handler instance shares one list of pending message
         * ids. doOnAuthenticationFlowFinished drains it while holding a lock on the list itself.
         */
        internal val authMessageResultListeners: MutableList<String> = mutableListOf()
    }

    /**
     * Holds the coroutine that collects variables; clear cancels it, and startVariableUpdater
     * replaces it.
     */
    private var job: Job? = null
    /**
     * Last multiplier accepted from a ViewUpdated action; it stays null until the first one
     * arrives.
     */
    private var multiplier: Float? = null

    /**
     * Last loading and multiplier values reported to the listener. Null means nothing has been
     * reported yet, so the next syncListener call is forced to send the value.
     */
    private var syncLoading: Boolean? = null
    private var syncMultiplier: Float? = null

    /**
     * Snapshot of the variables the page is believed to hold, used to diff incoming maps so only
     * changed keys are re-sent.
     */
    private var webViewVariables: Map<String, Any?> = variables?.value ?: emptyMap()

    private val _state: MutableStateFlow<CustomBlockWebViewState> =
        MutableStateFlow(CustomBlockWebViewState.Initial)
    val state: StateFlow<CustomBlockWebViewState> = _state.asStateFlow()

    /**
     * True only in Initial; LoadingVariables already counts as not loading.
     */
    private val loading: Boolean
        get() = state.value == CustomBlockWebViewState.Initial

    fun processAction(action: CustomBlockAction) {
        // Runs before the listener check, so state and multiplier still advance while no listener
        // is attached.
        when {
            action is CustomBlockAction.WebBridgeReady -> doWebBridgeReady()
            action is CustomBlockAction.ViewRendered -> doViewRendered()
            action is CustomBlockAction.ViewUpdated -> doViewUpdated(action.multiplier)
        }

        // With no listener attached, every other action is dropped, including TriggerHaptic; only
        // the hapticFeedback flag below still applies.
        listener?.let {
            when (action) {
                is CustomBlockAction.ProductOpen -> doProductOpen(it, action)
                is CustomBlockAction.CartAdd -> doCartAdd(it, action)
                is CustomBlockAction.CartRemove -> doCartRemove(it, action)
                is CustomBlockAction.CollectionOpen -> it.customBlockActionListener.onCollectionOpen(blockId, action.collectionId!!)
                is CustomBlockAction.ToastOpen -> doToast(it, action)
                is CustomBlockAction.ApplyDiscount -> it.customBlockActionListener.onApplyDiscount(blockId, action.discountCode!!)
                is CustomBlockAction.RemoveDiscounts -> it.customBlockActionListener.onRemoveDiscounts(blockId)

                is CustomBlockAction.CustomerIdentity -> doCustomerIdentity(action)
                is CustomBlockAction.OpenScreen -> doOpenScreen(action)
                is CustomBlockAction.ScrollToTop -> it.customBlockActionListener.onScrollToTop()
                is CustomBlockAction.ScrollToBottom -> it.customBlockActionListener.onScrollToBottom()
                is CustomBlockAction.CartNote -> doCartNoteUpdate(it, action.note)
                is CustomBlockAction.CartAttributes -> doCartAttributesUpdate(it, action)
                is CustomBlockAction.VaultInteraction -> doOnVaultInteraction(it, action)
                is CustomBlockAction.WishlistCreate -> doOnWishlistCreate(it, action)
                is CustomBlockAction.WishlistItemAdd -> doOnWishlistItemAdd(it, action)
                is CustomBlockAction.WishlistItemRemove -> doOnWishlistItemRemove(it, action)
                is CustomBlockAction.WishlistsGet -> doOnWishlistsGet(it, action)
                is CustomBlockAction.OpenAuthenticationFlow -> doOnOpenAuthenticationFlow(it, action)
                is CustomBlockAction.AnalyticsTrack -> doOnAnalyticsTrack(it, action)
                is CustomBlockAction.LoginMultipass -> doLoginMultipass(it, action)
                is CustomBlockAction.Logout -> doLogout(it, action)
                is CustomBlockAction.LoginStorefront -> doLoginStorefront(it, action)
                // Already handled above, independent of the listener
                is CustomBlockAction.WebBridgeReady,
                is CustomBlockAction.ViewRendered,
                is CustomBlockAction.ViewUpdated -> Unit
                is CustomBlockAction.TriggerHaptic -> provideHapticFeedback()
                is CustomBlockAction.Share -> doShare(it, action)
                is CustomBlockAction.CustomerSessionSet -> doSetCustomerSession(it, action)
                is CustomBlockAction.GetCustomerSession -> doOnSessionGet(it, action)
            }
        }

        // The flag is nullable and only an explicit true vibrates. A TriggerHaptic action that
        // also sets the flag vibrates twice.
        if (action.hapticFeedback == true) {
            provideHapticFeedback()
        }
    }

    /**
     * Resetting the sync memory makes onLoading fire for the new listener at once, and
     * onMultiplier fire too if a multiplier is already known.
     */
    fun attach(customBlockWebViewListener: CustomBlockListeners) {
        listener = customBlockWebViewListener
        syncListener(reset = true)
    }

    fun onTitleChange(title: String) {
        listener?.titleListener?.onSetTitle(title)
    }

    private fun startVariableUpdater() {
        // Cancels any earlier collector first, so at most one job pushes updates to the page.
        clear()
        job = uiScope.launch {
            // A StateFlow emits its current value first, so the first pass always sends the
            // completion script even when nothing changed. A null flow means collect never runs
            // and the job ends at once.
            variables?.collect { variableMap ->
                onVariableMapChange(webView, variableMap)
            }
        }
    }

    /**
     * Example: snapshot {a=1, b=2} and new map {a=1, b=3} produce one notify script for b, then
     * one for the whole map. Keys missing from the new map get no per-key script, because only the
     * new map is iterated.
     */
    internal fun onVariableMapChange(webView: WebView, variableMap: Map<String, Any?>) {
        variableMap.forEach {
            if (webViewVariables[it.key] != it.value) {
                val updateScript = javascriptHandler.buildJavascriptNotifyScript(it)
                webView.evaluateJavascript(updateScript) { result ->
                    result ?: logger.logError(TAG, "$blockId evaluateJavascript notify failed")
                }
            }
        }
        val completionScript = javascriptHandler.buildJavascriptNotifyScript(variableMap)
        webView.evaluateJavascript(completionScript) { result ->
            result ?: logger.logError(TAG, "$blockId evaluateJavascript notify failed")
        }
        // Copied so later changes to the incoming map cannot change the snapshot used for the next
        // diff.
        webViewVariables = variableMap.toMap()
    }

    /**
     * Example: in Initial with syncLoading null, the first call sends onLoading(true) and a repeat
     * call sends nothing. After LoadSuccess, the next call sends onLoading(false).
     */
    fun syncListener(reset: Boolean = false) {

        if (reset) {
            syncLoading = null
            syncMultiplier = null
        }

        if (syncLoading != loading) {
            syncLoading = loading
            listener?.customBlockActionListener?.onLoading(blockId, loading)
        }

        // A local copy lets the null check smart-cast, since the field is a mutable var.
        val actionMultiplier = multiplier
        if (actionMultiplier != null && syncMultiplier != actionMultiplier) {
            syncMultiplier = actionMultiplier
            listener?.customBlockActionListener?.onMultiplier(blockId, actionMultiplier)
        }
    }

    fun clear() {
        job?.cancel()
        job = null
    }

    /**
     * Order matters here. The load script sets LoadingVariables and seeds the snapshot,
     * LoadSuccess then makes loading false, and the updater starts before syncListener reports it.
     * If webBridgeReady is false, nothing happens here and loading waits for ViewRendered.
     */
    private fun doWebBridgeReady() {
        if (webBridgeReady) {
            executeLoadScript()
            updateState(CustomBlockWebViewState.LoadSuccess)
            startVariableUpdater()
            syncListener()
        }
    }

    private fun doViewRendered() {
        // Advances only from LoadingVariables, so a ViewRendered action that arrives in Initial
        // just re-syncs the listener.
        if (state.value == CustomBlockWebViewState.LoadingVariables) {
            updateState(CustomBlockWebViewState.LoadSuccess)
            startVariableUpdater()
        }
        syncListener()
    }

    private fun doViewUpdated(actionMultiplier: Float?) {
        // A null multiplier becomes infinity. Zero or a negative value throws out of processAction
        // before any listener dispatch or haptic feedback; for example, -1 throws, while null
        // sends Infinity to onMultiplier.
        val requiredMultiplier = actionMultiplier ?: Float.POSITIVE_INFINITY
        if (requiredMultiplier <= 0F) {
            throw Exception("invalid multiplier $requiredMultiplier")
        }
        multiplier = requiredMultiplier
        syncListener()
    }

    private fun doProductOpen(
        listener: CustomBlockListeners,
        action: CustomBlockAction.ProductOpen,
    ) {
        // A null productId throws here. newActivity is true unless isRelatedProduct is explicitly
        // true.
        listener.customBlockActionListener.onProductOpen(
            blockId = blockId,
            productRawId = action.productId!!,
            variantRawId = action.variantId,
            newActivity = !action.isRelatedProduct.orFalse(),
        )
    }

    private fun doCartAdd(
        listener: CustomBlockListeners,
        action: CustomBlockAction.CartAdd,
    ) {
        // A null lineItems throws. Each line item is converted before the listener sees the list.
        listener.customBlockActionListener.onAddCartItems(
            blockId = blockId,
            cartItems = action.lineItems!!.map { it.toCustomBlockCartItem() },
        )
    }

    private fun doCartRemove(
        listener: CustomBlockListeners,
        action: CustomBlockAction.CartRemove,
    ) {
        listener.customBlockActionListener.onRemoveCartItems(
            blockId = blockId,
            cartItems = action.lineItems!!.map { it.toCustomBlockCartItem() },
        )
    }

    private fun doToast(
        listener: CustomBlockListeners,
        action: CustomBlockAction.ToastOpen,
    ) {
        // message and type are both required. The when is used as a value, so it must cover every
        // ToastOpenType.
        listener.customBlockActionListener.onToast(
            blockId = blockId,
            message = action.message!!,
            messageType = when (action.type!!) {
                ToastOpenType.SUCCESS -> ToastType.SUCCESS
                ToastOpenType.WARNING -> ToastType.WARNING
                ToastOpenType.ERROR -> ToastType.ERROR
            },
        )
    }

    private fun doCartNoteUpdate(listener: CustomBlockListeners, noteString: String?) {
        // A null note is ignored silently, with no listener call.
        noteString?.let {
            uiScope.launch {
                CustomBlockActionHandlerDoCartNoteUpdateClosure1x1(listener, this@CustomBlockActionHandler, it)(this)
            }
        }
    }

    private fun doCartAttributesUpdate(
        listener: CustomBlockListeners,
        action: CustomBlockAction.CartAttributes
    ) {
        // Unlike the note, null attributes are still passed on to the update.
        val attributes = action.attributes
        uiScope.launch {
            CustomBlockActionHandlerDoCartAttributesUpdateClosure1x1(
                listener,
                this@CustomBlockActionHandler,
                attributes
            )(this)
        }
    }

    private fun doCustomerIdentity(action: CustomBlockAction.CustomerIdentity) {
        // Reads the listener field at call time rather than the dispatch argument, so a detached
        // handler does nothing here.
        listener?.let { uiScope.launch { CustomBlockActionHandlerDoCustomerIdentityClosure1x1(it, this@CustomBlockActionHandler, action)(this) } }
    }

    private fun doOnVaultInteraction(listener: CustomBlockListeners, action: CustomBlockAction.VaultInteraction) {
        uiScope.launch {
            CustomBlockActionHandlerDoOnVaultInteractionClosure(action, this@CustomBlockActionHandler, listener)(this)
        }
    }

    // Runs the action and answers the web view's message with its result, or with an error
    private inline fun <T> safeAction(messageId: String?, action: () -> T) {
        // A null messageId means the action is never run at all. Because the function is inline,
        // the action may call suspend functions when used inside launch. An ActionException sends
        // its message as an error payload; any other exception, including a failed !!, sends a
        // null error payload.
        messageId?.let {
            try {
                val actionResult = action()
                val script = javascriptHandler.buildJavascriptRespondScript(it, gson.toJson(actionResult), false)
                webView.evaluateJavascript(script) {}
            } catch (e: ActionException) {
                logger.logError(TAG, e.message, e)
                val script = javascriptHandler.buildJavascriptRespondScript(it, gson.toJson(e.message), true)
                webView.evaluateJavascript(script) {}
            } catch (e: Exception) {
                logger.logError(TAG, e.message, e)
                val script = javascriptHandler.buildJavascriptRespondScript(it, null, true)
                webView.evaluateJavascript(script) {}
            }
        }
    }

    private fun doOnWishlistsGet(listener: CustomBlockListeners, action: CustomBlockAction.WishlistsGet) {
        uiScope.launch {
            safeAction(action.messageId) {
            listener.customBlockActionListener.onWishlistsGet()
            }
        }
    }

    private fun doOnWishlistCreate(listener: CustomBlockListeners, action: CustomBlockAction.WishlistCreate) {
        uiScope.launch {
            safeAction(action.messageId) {
                // A null name throws a NullPointerException, which safeAction turns into an error
                // response with a null payload.
                listener.customBlockActionListener.onWishlistCreate(action.name!!)
            }
        }
    }

    private fun doOnWishlistItemAdd(listener: CustomBlockListeners, action: CustomBlockAction.WishlistItemAdd) {
        uiScope.launch {
            safeAction(action.messageId) {
                listener.customBlockActionListener.onWishlistAddItem(
                    action.productId!!,
                    action.variantId!!,
                    action.wishlistId!!
                )
            }
        }
    }

    private fun doOnWishlistItemRemove(
        listener: CustomBlockListeners,
        action: CustomBlockAction.WishlistItemRemove
    ) {
        uiScope.launch {
            safeAction(action.messageId) {
                listener.customBlockActionListener.onWishlistRemoveItem(
                    action.productId!!,
                    action.variantId!!,
                    action.wishlistId!!
                )
            }
        }
    }

    /**
     * Public, and it uses the listener field, so it does nothing after detach. The destination is
     * converted from its Gson form on every call.
     */
    fun doOpenScreen(action: CustomBlockAction.OpenScreen) {
        listener?.customBlockActionListener?.onOpenScreen(
            context = webView.context,
            destination = action.gsonDestination.toDestination()
        )
    }

    internal fun doOnAuthenticationFlowFinished(result: Boolean) {
        synchronized(authMessageResultListeners) {
            // Answers every pending id with the same success result; a failure on one id only
            // turns that id's answer into an error. The list is then cleared, so each id is
            // answered once.
            authMessageResultListeners.forEach { messageId ->
                try {
                    val script = javascriptHandler.buildJavascriptRespondScript(messageId, gson.toJson(result), false)
                    webView.evaluateJavascript(script) {}
                } catch (e: Exception) {
                    logger.logError(TAG, e.message, e)
                    val script = javascriptHandler.buildJavascriptRespondScript(messageId, null, true)
                    webView.evaluateJavascript(script) {}
                }
            }
            authMessageResultListeners.clear()
        }
    }

    private fun doOnAnalyticsTrack(listener: CustomBlockListeners, action: CustomBlockAction.AnalyticsTrack) {
        uiScope.launch {
            safeAction(action.messageId) {
                // A missing event becomes an empty string, and missing properties become an empty
                // JsonObject.
                listener.customBlockActionListener.onAnalyticsTrack(
                    action.event.orEmpty(),
                    action.properties ?: JsonObject()
            )
            }
        }
    }

    /**
     * Same answer flow as safeAction, but not inline and without the ActionException case, so any
     * failure sends a null error payload.
     */
    private fun <T> respond(messageId: String, response: T) {
        try {
            val script = javascriptHandler.buildJavascriptRespondScript(messageId, gson.toJson(response), false)
            webView.evaluateJavascript(script) {}
        } catch (e: Exception) {
            logger.logError(TAG, e.message, e)
            val script = javascriptHandler.buildJavascriptRespondScript(messageId, null, true)
            webView.evaluateJavascript(script) {}
        }
    }

    private fun doOnOpenAuthenticationFlow(listener: CustomBlockListeners, action: CustomBlockAction.OpenAuthenticationFlow,) {
        uiScope.launch {
            CustomBlockActionHandlerDoOnOpenAuthenticationFlowClosure(listener, action, this@CustomBlockActionHandler)(this)
        }
    }

    private fun doLoginMultipass(listener: CustomBlockListeners, action: CustomBlockAction.LoginMultipass,) {
        uiScope.launch {
            safeAction(action.messageId) {
                // A null token skips the login, and the response text then reads null for both
                // email and id.
                val user = action.multipassToken?.let {
                    listener.customBlockActionListener.loginWithMultipass(it)
                }
                // safeAction only runs this block when messageId is non-null, so this !! cannot
                // fail.
                respond(action.messageId!!, "user - email: ${user?.email}, id: ${user?.id}")
            }
        }
    }

    private fun doLogout(listener: CustomBlockListeners, action: CustomBlockAction.Logout,) {
        uiScope.launch {
            CustomBlockActionHandlerDoLogoutClosure(listener, this@CustomBlockActionHandler, action)(this)
        }
    }

    private fun provideHapticFeedback() {
        // Fired on the web view itself.
        webView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_PRESS)
    }

    private fun doLoginStorefront(listener: CustomBlockListeners, action: CustomBlockAction.LoginStorefront,) {
        uiScope.launch {
            CustomBlockActionHandlerDoLoginStorefrontClosure(listener, action, this@CustomBlockActionHandler)(this)
        }
    }

    private fun doSetCustomerSession(listener: CustomBlockListeners, action: CustomBlockAction.CustomerSessionSet,) {
        uiScope.launch {
            co.belvirex.commonui.helpers.doSetCustomerSession(listener, action)
        }
    }

    private fun doOnSessionGet(listener: CustomBlockListeners, action: CustomBlockAction.GetCustomerSession,) {
        uiScope.launch {
            CustomBlockActionHandlerDoOnSessionGetClosure(listener, this@CustomBlockActionHandler, action)(this)
        }
    }

    private fun doShare(listener: CustomBlockListeners, action: CustomBlockAction.Share,) {
        uiScope.launch {
            co.belvirex.commonui.helpers.doShare(action, listener)
        }
    }

    fun executeLoadScript() {
        // Reads the flow's current value once, and the snapshot is seeded with it. The updater's
        // first emission therefore matches the snapshot and sends no per-key scripts.
        val variableMap = variables?.value ?: emptyMap()
        // Set before the script runs, so a ViewRendered action arriving later can move the state
        // to LoadSuccess.
        updateState(CustomBlockWebViewState.LoadingVariables)
        webViewVariables = variableMap

        val script = javascriptHandler.buildJavascriptLoadScript(variableMap)
        webView.evaluateJavascript(script) { result ->
            logger.logDebug(TAG, "$blockId evaluateJavascript result $result")
        }
    }

    fun updateState(state: CustomBlockWebViewState) {
        // The lambda ignores the previous value, so this simply overwrites the state.
        _state.update { state }
    }

    fun detach() {
        // Does not cancel the variable job, so page updates keep flowing while the listener-bound
        // actions stop.
        listener = null
    }

}
