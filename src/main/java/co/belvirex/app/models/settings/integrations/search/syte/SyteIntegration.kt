/*
 * Turns the inherited fields value into typed Syte settings, parsed lazily once per instance.
 */
package co.belvirex.app.models.settings.integrations.search.syte

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.Gson

/**
 * Integration object for syte
 */
open class SyteIntegration : Integration() {

    val syteCustomFields: SyteCustomFields by lazy {
        // Relies on fields' string form being JSON.
        Gson().fromJson(
            this.fields.toString(),
            SyteCustomFields::class.java
        )
    }
}
