/*
 * Shows a blocking loading state: a box filling the caller's space absorbs taps, and a dialog that
 * neither back presses nor outside taps can dismiss shows a 48dp spinner. It stays up until the
 * caller stops composing it.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun FullScreenLoading(
    modifier: Modifier = Modifier
) {
    // Remembered so the same source is kept across recompositions instead of being recreated each
    // time.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        // Swallows clicks without a ripple so the content underneath stays untouchable
        modifier = modifier
            .clickable(
                indication = null,
                interactionSource = interactionSource,
                onClick = {}
            )
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The empty callback and both disabled dismiss flags ignore every close request, so only
        // leaving composition removes the dialog; platform default width is also turned off.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            ),
            content = {
                CircularProgressIndicator(
                   modifier = Modifier.size(48.dp)
                )
            }
        )
    }
}

@Preview
@Composable
fun FullScreenLoadingPreview() = FullScreenLoading()
