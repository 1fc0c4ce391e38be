/*
 * Reads the untyped "provider" field and turns it into a PromoEngineProvider constant, or null
 * when the field is missing.
 */
package co.belvirex.app.models.settings.integrations.promoengine

import co.belvirex.commondomain.integrations.Integration
import java.util.Locale

class PromoEngineIntegration : Integration() {
    val provider: PromoEngineProvider?
        get() {
            return getFieldAsString("provider")?.let {
                try {
                    // Upper-casing with Locale.ROOT lets a lowercase name match its constant. An
                    // unknown name throws, and the catch turns that into null.
                    PromoEngineProvider.valueOf(it.uppercase(Locale.ROOT))
                } catch (ex: IllegalArgumentException) {
                    null
                }
            }
        }
}
