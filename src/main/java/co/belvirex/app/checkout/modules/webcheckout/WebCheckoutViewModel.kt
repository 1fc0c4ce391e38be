/*
 * Backs the web checkout screen: on creation it sends tracking cart attributes and starts polling
 * the checkout repository for completion, both in viewModelScope. Page loads reported through
 * onPageStarted can end the checkout early by matching the thanks message, which cancels the
 * polling and fires the repository's finish event. The same loads fire a separate event when the
 * page host matches an allowed third-party cookie domain. Both events are single-shot, so each
 * call is delivered once to the observer.
 */
package co.belvirex.app.checkout.modules.webcheckout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.usecases.cart.AddCartAttributesUseCase
import co.belvirex.app.utils.usecases.cart.SetCartAttributesUseCase
import co.belvirex.commondomain.interfaces.AddCartAttributesUseCaseInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.utilities.extensions.kotlin.strings.containsAny
import co.belvirex.utilities.extensions.kotlin.strings.ifNotBlank
import java.net.URI
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WebCheckoutViewModel(
        private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
        private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
        private val userRepository: UserRepositoryInterface = UserRepository,
        private val addCartAttributesUseCase: AddCartAttributesUseCaseInterface = AddCartAttributesUseCase(
                preferencesHelper,
                SetCartAttributesUseCase(checkoutRepository, preferencesHelper)
        ),
        private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance()
) : ViewModel() {

    /**
     * The repository's own event, not a copy, so a finish signalled by the repository's polling
     * reaches the same observers as one signalled here.
     */
    val checkoutFinishedLiveEvent = checkoutRepository.checkoutFinishedLiveEvent
    val acceptThirdPartyCookiesLiveEvent = SingleLiveEvent<Unit>()

    /**
     * Kept only so onPageStarted can stop polling once the thanks page has been seen.
     */
    private var checkoutCompletionPollingJob: Job? = null

    init {
        viewModelScope.launch {
            setCartAttributes()
        }

        checkoutCompletionPollingJob = viewModelScope.launch {
            checkoutRepository.pollCheckoutForCompletion()
        }
    }

    fun onPageStarted(url: String?) {
        // A null url fails this check, since the safe call yields null, and then returns on the
        // next line.
        if (url?.contains(checkoutRepository.getThanksMessage()) == true) {
            // Cancelling before firing stops the polling job once the thanks page has already
            // ended the checkout.
            checkoutCompletionPollingJob?.cancel()
            checkoutFinishedLiveEvent.call()
        }
        url ?: return
        verifyThirdPartyCookiesAllowed(url)
    }

    private fun verifyThirdPartyCookiesAllowed(url: String) {
        // Any exception, such as a malformed URL that URI rejects, leaves the cookie event
        // unfired.
        try {
            val host = URI(url).host
            if (host.containsAny(THIRD_PARTY_COOKIES_DOMAINS_ALLOWED.toTypedArray())) {
                acceptThirdPartyCookiesLiveEvent.call()
            }
        } catch (e: Exception) {
            return
        }
    }

    private suspend fun setCartAttributes() {
        val cartAttributes = mutableListOf<Pair<String, String>>()

        // Cordial
        if (preferencesHelper.isCordialEnabled()) {
            // Added only when Cordial is enabled and the getter below returns a pair.
            getCordialAnonymousIdCartAttribute()?.let {
                cartAttributes.add(it)
            }
        }

        // Always added, even when the tracker has no device id, in which case its value is an
        // empty string.
        getBelvirexIdCartAttribute().let {
            cartAttributes.add(it)
        }

        addCartAttributesUseCase(cartAttributes)
    }

    private fun getCordialAnonymousIdCartAttribute(): Pair<String, String>? {
        // The anonymous id is sent only when purchase events are not sent to Cordial and no user
        // is logged in, and ifNotBlank drops a blank id.
        if (!preferencesHelper.isCordialSendPurchaseEventEnabled() && !userRepository.isUserLoggedIn()) {
            preferencesHelper.getCordialAnonymousId().ifNotBlank?.let {
                return CORDIAL_ANONYMOUS_ID_ATTRIBUTE_KEY to it
            }
        }
        return null
    }

    private fun getBelvirexIdCartAttribute(): Pair<String, String> {
        return BELVIREX_ID_ATTRIBUTE_KEY to (analyticsHelper.getDeviceIdFromBelvirexTracker() ?: "")
    }

    companion object {
        // Cordial
        private const val CORDIAL_ANONYMOUS_ID_ATTRIBUTE_KEY = "anonymous_id"

        // Belvirex
        private const val BELVIREX_ID_ATTRIBUTE_KEY = "belvirex_id"

        private val THIRD_PARTY_COOKIES_DOMAINS_ALLOWED = listOf("amazon.com")
    }
}
