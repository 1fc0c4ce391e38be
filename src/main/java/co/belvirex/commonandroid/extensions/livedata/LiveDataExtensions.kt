package co.belvirex.commonandroid.extensions.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Allow to observe a LiveData once, so after the first value is available, it will
 * allow to execute the action but the observer will be discarded and will never be called again
 */
fun <T> LiveData<T>.observeOnce(observer: (T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            // Removed before delivery, so the observer fires once even if it sets a new value
            // here.
            this@observeOnce.removeObserver(this)
            observer(value)
        }
    })
}

fun <T, K, R> LiveData<T>.transformWith(liveData: LiveData<K>, block: (T?, K?) -> R?): LiveData<R?> =
    MediatorLiveData<R?>().apply {
        // Either source recomputes from both current values, so block gets null for a source not
        // yet set.
        addSource(this@transformWith) { value = block(this@transformWith.value, liveData.value) }
        addSource(liveData) { value = block(this@transformWith.value, liveData.value) }
    }
