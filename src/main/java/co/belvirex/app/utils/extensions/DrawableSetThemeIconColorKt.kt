/*
 * Tints a drawable with the header icon color from the application-wide theme component.
 */
package co.belvirex.app.utils.extensions

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import co.belvirex.app.BelvirexBaseApplication

fun Drawable.setHeaderIconColor() {
    val themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors
    // Mutating first keeps the tint off other drawables that share this one's state.
    mutate()
    setColorFilter(null)
    setColorFilter(
        themeV2Colors.iconsHeaderColor(BelvirexBaseApplication.instance.applicationContext),
        PorterDuff.Mode.SRC_ATOP
    )
}
