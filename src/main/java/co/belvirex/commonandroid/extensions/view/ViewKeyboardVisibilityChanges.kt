/*
 * Reports whether the soft keyboard is showing as a Flow that emits only when that answer changes.
 * Every pre-draw pass of the view tree triggers a fresh check of the root window insets. The
 * listener is added when collection starts and removed when the collector cancels.
 */
package co.belvirex.commonandroid.extensions.view

import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.VisibleForTesting
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@FlowPreview
fun View.keyboardVisibilityChanges(): Flow<Boolean> = onPreDrawFlow()
    .map { isKeyboardVisible() }
    .distinctUntilChanged()

private fun View.onPreDrawFlow(): Flow<Unit> = callbackFlow {
    val listener = ViewTreeObserver.OnPreDrawListener {
        trySendBlocking(Unit)
        true
    }

    viewTreeObserver.addOnPreDrawListener(listener)

    awaitClose {
        viewTreeObserver.removeOnPreDrawListener(listener)
    }
}

/**
 * Gives false when no root insets are available, such as when the view is not attached.
 */
@VisibleForTesting
internal fun View.isKeyboardVisible(): Boolean =
    ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
