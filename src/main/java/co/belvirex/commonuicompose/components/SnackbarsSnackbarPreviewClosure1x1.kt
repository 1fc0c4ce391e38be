/*
 * Builds a preview column of three text buttons, each followed by its own SnackbarHost. Each click
 * object shows a snackbar on one of the three host states through the shared scope, so the message
 * appears only in the host under the button that was pressed. Implementing the composable function
 * type lets an instance be passed wherever composable content is expected.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.belvirex.commonuicompose.theme.BelvirexTheme
import kotlinx.coroutines.CoroutineScope

/**
 * The three host states need to be distinct objects; sharing one would make every host render the
 * same snackbar.
 */
internal class SnackbarsSnackbarPreviewClosure1x1(
    private val snackMessageState: SnackbarHostState,
    private val snackSuccessState: SnackbarHostState,
    private val snackErrorState: SnackbarHostState,
    private val scope: CoroutineScope
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .padding(BelvirexTheme.spacing.margin)
        ) {
            // A new click object is built on every recomposition; it holds only the scope and
            // state, so no click state is lost.
            BelvirexTextButton(
                text = "Show Snackbar",
                onClick = SnackbarsSnackbarPreviewClosure1x1x1x1(scope, snackMessageState),
                modifier = Modifier.fillMaxWidth()
            )
            SnackbarHost(hostState = snackMessageState)
            BelvirexTextButton(
                text = "Show Success Snackbar",
                onClick = SuccessSnackbarClickHandler(scope, snackSuccessState),
                modifier = Modifier.fillMaxWidth()
            )
            SnackbarHost(hostState = snackSuccessState)
            BelvirexTextButton(
                text = "Show Error Snackbar",
                onClick = ErrorSnackbarClickHandler(scope, snackErrorState),
                modifier = Modifier.fillMaxWidth()
            )
            SnackbarHost(hostState = snackErrorState)
        }
    }
}
