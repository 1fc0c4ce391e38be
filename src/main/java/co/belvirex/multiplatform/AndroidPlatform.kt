/*
 * Describes the running Android device: its SDK level in the name, plus language and country read
 * once from the default locale.
 */
package co.belvirex.multiplatform

import android.os.Build
import java.util.Locale

class AndroidPlatform : Platform {

    private val deviceLocale: Locale = Locale.getDefault()

    override val name: String = "Android ${Build.VERSION.SDK_INT}"
    override val language: String = deviceLocale.language
    override val country: String = deviceLocale.country
}
