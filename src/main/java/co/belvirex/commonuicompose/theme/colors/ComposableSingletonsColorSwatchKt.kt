/*
 * Holds ready-made composable lambdas that draw color swatch samples, each kept in a field of one
 * object so every caller gets the same instance. The surface variants pass an earlier field to
 * Surface as its content, so lambda3, lambda5 and lambda7 show what lambda2, lambda4 and lambda6
 * draw.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.persistentListOf

/**
 * The wrapper lambdas read their fields only when they run, so reassigning lambda2, lambda4 or
 * lambda6 also changes what the matching Surface wrapper draws.
 */
internal object ComposableSingletonsColorSwatchKt {
    /** Lambda 1 (Empty card content) */
    var lambda1: @Composable ColumnScope.() -> Unit =
        { }

    /** Lambda 2 (Single color) */
    var lambda2: @Composable () -> Unit =
        { ColorSwatch(Color.Black) }

    /** Lambda 3 (Single color surface) */
    var lambda3: @Composable () -> Unit =
        {
            Surface(content = lambda2)
        }

    /** Lambda 4 (Single color row) */
    var lambda4: @Composable () -> Unit =
        { ColorSwatchRow("Black", Color.Black) }

    /** Lambda 5 (Single color row surface) */
    var lambda5: @Composable () -> Unit =
        {
            Surface(content = lambda4)
        }

    /** Lambda 6 (Colors list) */
    var lambda6: @Composable () -> Unit =
        {
            ColorSwatchesGroup(
                "Android Colors",
                persistentListOf(
                    ColorSwatch("Android Red", Color.Red),
                    ColorSwatch("Android Green", Color.Green),
                    ColorSwatch("Android Blue", Color.Blue)
                )
            )
        }

    /** Lambda 7 (Colors list surface) */
    var lambda7: @Composable () -> Unit =
        { Surface(content = lambda6) }
}
