/*
 * View model base with a loading flag and three one-shot error channels that screens observe.
 * Every update uses postValue, so these methods can be called from any thread, and observers
 * receive the values later on the main thread.
 */
package co.belvirex.app.modules.base

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belvirex.app.R
import co.belvirex.commondomain.utils.SingleLiveEvent

open class BaseViewModel : ViewModel() {

    val loadingLiveData = MutableLiveData<Boolean>()
    val showGenericErrorLiveEvent = SingleLiveEvent<Int>()
    val showErrorLiveEvent = SingleLiveEvent<String>()
    val showErrorAndDismissLiveEvent = SingleLiveEvent<Int>()

    open fun showLoading() {
        // postValue keeps only the latest pending value, so showLoading followed quickly by
        // hideLoading may deliver just false.
        loadingLiveData.postValue(true)
    }

    open fun hideLoading() {
        loadingLiveData.postValue(false)
    }

    fun showGenericError() {
        // Posts the same generic string resource every time.
        showGenericErrorLiveEvent.postValue(R.string.common_something_went_wrong)
    }

    fun showError(message: String) {
        showErrorLiveEvent.postValue(message)
    }

    fun showErrorAndDismiss(@StringRes messageRes: Int) {
        showErrorAndDismissLiveEvent.postValue(messageRes)
    }
}
