/*
 * Routes each URL the web view screen gets to one outcome, published through LiveData: load it
 * with extra headers, open it as an Intent, close the screen, or send it to a native product,
 * collection or collections view. initialRequest handles the first URL.
 * shouldOverrideUrlForAdditionalDomain returns true whenever it has taken a URL over natively. The
 * screen reads the private streams through the getters at the bottom. The SingleLiveEvent fields
 * carry one-off actions, while the load request is held as ordinary LiveData.
 */
package co.belvirex.app.modules.webview

import android.content.Intent
import android.net.Uri

import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData

import co.belvirex.app.models.ResolvedDeepLink
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.DeepLinkHelper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.commondomain.deeplinking.AdditionalDomainsHelper
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.sealeds.AdditionalDomain
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.utilities.extensions.kotlin.orTrue
import co.belvirex.utilities.helpers.IntentProvider

class WebViewViewModel(
    private val intentProvider: IntentProvider = IntentProvider,
    private val additionalDomainsHelper: AdditionalDomainsHelper = AdditionalDomainsHelper(),
    internal val buildConfigUtil: BuildConfigUtil = BuildConfigUtil(),
    private val deepLinkHelper: DeepLinkHelper = DeepLinkHelper(
        buildConfigUtil = buildConfigUtil,
        preferencesHelper = PreferencesHelper.getInstance()
    ),
    private val appConfigRepository: AppConfigRepositoryInterface = AppConfigRepository,
    private val isWebviewRedirectToNativeEnabled: Boolean =
        appConfigRepository.appConfigLiveData.value?.featureFlags?.isWebviewRedirectToNativeEnabled.orTrue(),
    private val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository
) : BaseViewModel() {

    /**
     * Holds the URL paired with the extra headers to send with it.
     */
    private val loadUrlWithHeadersLiveData = MutableLiveData<Pair<String, Map<String, String>>>()
    val additionalDomainProductHandleLiveData = SingleLiveEvent<String?>()
    val additionalDomainCollectionHandleLiveData = SingleLiveEvent<String?>()
    val additionalDomainCollectionsLiveData = SingleLiveEvent<Unit>()
    val deepLinkUri = SingleLiveEvent<Uri>()
    private val intentLiveData = SingleLiveEvent<Intent>()
    private val finishActivityLiveData = SingleLiveEvent<Unit>()

    fun initialRequest(url: String?, additionalHttpHeaders: Map<String, String>) {
        if (url.isNullOrEmpty()) {
            finishActivityLiveData.call()
        } else if (isNormalWebRequest(url)) {
            loadUrlWithHeadersLiveData.value = url to additionalHttpHeaders
        } else {
            resolveIntent(url)
        }
    }

    fun isNormalWebRequest(url: String?): Boolean {
        return url?.startsWith("http") == true
    }

    fun resolveIntent(url: String?) {
        intentLiveData.value = createIntent(url)
    }

    fun shouldOverrideUrlForAdditionalDomain(url: String): Boolean {
        // When this flag is off, every URL stays in the web view and no event fires.
        if (!isWebviewRedirectToNativeEnabled) return false

        // On this path the deep link resolver decides. A Url result returns false right away,
        // without reaching handleAdditionalDomains.
        if (featureFlagRepository.shouldSkipAdditionalDomainHelper() &&
            additionalDomainsHelper.isSupportedDomain(url, buildConfigUtil.getAdditionalDomains(), buildConfigUtil.getStoreDomain())
        ) {
            val resolvedDeepLink = deepLinkHelper.resolveDeepLink(url.toUri())
            return if (resolvedDeepLink !is ResolvedDeepLink.Url) {
                // postValue delivers asynchronously, whereas the value assignments below must run
                // on the main thread.
                deepLinkUri.postValue(url.toUri())
                true
            } else {
                false
            }
        }

        // The helper sorts the URL into a native destination, and each recognised kind fires its
        // event and overrides the load.
        when (val handledAdditionalDomain = additionalDomainsHelper.handleAdditionalDomains(
            url,
            buildConfigUtil.getAdditionalDomains(),
            buildConfigUtil.getStoreDomain()
        )) {
            is AdditionalDomain.Collections -> {
                additionalDomainCollectionsLiveData.call()
                return true
            }

            is AdditionalDomain.Collection -> {
                additionalDomainCollectionHandleLiveData.value =
                    handledAdditionalDomain.handle
                return true
            }

            is AdditionalDomain.Product -> {
                additionalDomainProductHandleLiveData.value =
                    handledAdditionalDomain.handle
                return true
            }

            else -> {
                // Before returning false, both handle events are set to null.
                additionalDomainCollectionHandleLiveData.value = null
                additionalDomainProductHandleLiveData.value = null
            }
        }

        return false
    }

    fun onPageStarted() {
        showLoading()
    }

    fun onPageFinished() {
        hideLoading()
    }

    private fun createIntent(url: String?): Intent = if (url?.startsWith("intent://") == true) {
        intentProvider.newIntentFromIntentScheme(url)
    } else {
        intentProvider.newViewIntent(url.orEmpty())
    }

    fun getLoadUrlWithHeadersLiveData(): MutableLiveData<Pair<String, Map<String, String>>> =
        loadUrlWithHeadersLiveData

    fun getFinishActivityLiveData(): SingleLiveEvent<Unit> =
        finishActivityLiveData

    fun getIntentLiveData(): SingleLiveEvent<Intent> =
        intentLiveData
}
