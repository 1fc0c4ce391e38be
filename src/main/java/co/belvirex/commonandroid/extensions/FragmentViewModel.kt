/*
 * Connects fragment UI code to ViewModel outputs. Each setup function takes a source paired with a
 * handler and ties delivery to the view lifecycle, so handlers stop when the view is destroyed.
 * They must run once the view exists, because viewLifecycleOwner throws before then.
 */
package co.belvirex.commonandroid.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Scoped to this fragment, so the same instance survives configuration changes.
 */
inline fun <reified T : ViewModel> Fragment.getViewModel(): T =
    ViewModelProvider(this).get(T::class.java)

fun <T> Fragment.setupObserver(pair: Pair<LiveData<T>, (T) -> Unit>) =
    pair.first.observe(viewLifecycleOwner) {
        // Null values are dropped here, while the other LiveData variants pass them through.
        if (it != null) pair.second.invoke(it)
    }

fun Fragment.setupSingleEventObserver(pair: Pair<MutableLiveData<Unit>, () -> Unit>) {
    pair.first.observe(viewLifecycleOwner) {
        pair.second.invoke()
    }
}

fun <T> Fragment.setupSingleEventWithDataObserver(pair: Pair<MutableLiveData<T>, (T) -> Unit>) =
    pair.first.observe(viewLifecycleOwner) {
        pair.second.invoke(it)
    }

fun <T> Fragment.setupOptionalObserver(pair: Pair<MutableLiveData<T>, (T) -> Unit>) =
    pair.first.observe(viewLifecycleOwner) {
        pair.second.invoke(it)
    }

fun <T> Fragment.setupNullableObserver(pair: Pair<LiveData<T>, (T) -> Unit>) =
    pair.first.observe(viewLifecycleOwner) {
        pair.second.invoke(it)
    }

fun <T> Fragment.setupFlowObserver(pair: Pair<Flow<T>, (T) -> Unit>) =
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection is cancelled when the view drops below STARTED and restarts with a new
        // collect when it comes back.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            pair.first.collect {
                pair.second.invoke(it)
            }
        }
    }
