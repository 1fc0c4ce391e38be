/*
 * Click callback that shows a sample snackbar on the given host state.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ErrorSnackbarClickHandler(
    private val scope: CoroutineScope,
    private val state: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        // showSnackbar suspends until dismissed; launching keeps invoke from blocking.
        scope.launch { state.showSnackbar("Sample Snackbar") }
    }
}
