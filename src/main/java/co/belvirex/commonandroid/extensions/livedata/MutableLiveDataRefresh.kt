package co.belvirex.commonandroid.extensions.livedata

import androidx.lifecycle.MutableLiveData

/**
 * Refresh the [MutableLiveData] with the same value it contains
 */
fun <T> MutableLiveData<T?>.refresh() {
    // Posting the same value notifies active observers again on the main thread.
    postValue(value)
}
