/*
 * Activity helpers for restarting the app, wiring the support toolbar, obtaining activity-scoped
 * view models and binding LiveData or Flow sources to callbacks. Each LiveData observer is
 * registered with the activity as lifecycle owner, so its callback runs only while the activity is
 * active and is removed when the activity is destroyed. The Flow variant collects in
 * lifecycleScope and restarts collection on each start.
 */
package co.belvirex.commonandroid.extensions

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Schedules the app's launch intent to fire about 100 ms later and finishes this activity; the
 * clear-task and new-task flags start a fresh task instead of resuming the existing back stack.
 */
fun AppCompatActivity.restartApp() {
    val packageManager = baseContext.packageManager
    val mStartActivity = packageManager.getLaunchIntentForPackage(baseContext.packageName)?.apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
    val mPendingIntentId = 0
    // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls update one pending intent
    // rather than create new ones, and FLAG_IMMUTABLE stops the receiver from altering it.
    val mPendingIntent = PendingIntent.getActivity(
        baseContext,
        mPendingIntentId,
        mStartActivity,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val mgr = getBaseContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // Indexed assignment calls set(type, triggerAt, operation); RTC uses wall-clock time and does
    // not wake a sleeping device.
    mgr[AlarmManager.RTC, System.currentTimeMillis() + 100] = mPendingIntent
    finish()
}

/**
 * Installs the toolbar as the action bar and always shows the up arrow; the title is replaced and
 * shown only when a non-null title is given.
 */
fun AppCompatActivity.setupToolbar(
    toolbar: Toolbar,
    title: String? = null
) {
    setSupportActionBar(toolbar)
    if (title != null) {
        setTitle(title)
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
}

fun AppCompatActivity.setupToolbar(
    toolbar: Toolbar,
    @StringRes titleRes: Int
) {
    setupToolbar(toolbar, getString(titleRes))
}

/**
 * A null title leaves the current title unchanged.
 */
fun AppCompatActivity.setupToolbarTitle(title: String? = null) {
    if (title != null) {
        setTitle(title)
    }
}

fun AppCompatActivity.hideToolbarTitle() {
    supportActionBar?.setDisplayShowTitleEnabled(false)
}

/**
 * Scoped to this activity, so repeated calls, and calls after a configuration change, return the
 * same instance.
 */
inline fun <reified T : ViewModel> AppCompatActivity.getViewModel(): T {
    return ViewModelProvider(this).get(T::class.java)
}

/**
 * Null values are filtered out before the callback; setupNullableObserver passes them through.
 */
fun <T> AppCompatActivity.setupObserver(pair: Pair<LiveData<T>, ((T) -> Unit)>) {
    pair.first.observe(this, Observer { if (it != null) pair.second(it) })
}

/** Observes each pair as [setupObserver] does (callers pass several observers at once). */
@Suppress("UNCHECKED_CAST")
fun AppCompatActivity.setupObserver(vararg pairs: Pair<LiveData<*>, (Nothing) -> Unit>) =
    pairs.forEach { (liveData, observer) -> setupObserver(liveData as LiveData<Any> to observer as (Any) -> Unit) }

/**
 * Registers each pair in order through the single-pair overload.
 */
fun AppCompatActivity.setupSingleEventObserver(vararg pairs: Pair<MutableLiveData<Unit>, () -> Unit>) =
    pairs.forEach { setupSingleEventObserver(it) }

fun <T> AppCompatActivity.setupNullableObserver(pair: Pair<LiveData<T>, ((T) -> Unit)>) {
    pair.first.observe(this, Observer { pair.second(it) })
}

/**
 * The emitted Unit is ignored, and the callback runs on every dispatch, including the value
 * already held when it is first observed.
 */
fun AppCompatActivity.setupSingleEventObserver(pair: Pair<MutableLiveData<Unit>, (() -> Unit)>) {
    pair.first.observe(this, Observer { pair.second() })
}

/**
 * Collection begins when the activity reaches STARTED, is cancelled when it drops below, and calls
 * collect anew on the next start; cancelling the returned Job ends the whole loop.
 */
fun <T> AppCompatActivity.setupFlowObserver(pair: Pair<Flow<T>, ((T) -> Unit)>): Job {
    return lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            pair.first.collect { pair.second(it) }
        }
    }
}
