/*
 * Checks three model rules with Gson and plain constructors. It covers whether a product option
 * offers a real choice, how an integration JSON object is parsed into its typed class by name with
 * the promo-engine provider read from its fields, and when an inventory location reports store
 * pickup.
 */
package co.belvirex.app.models

import co.belvirex.app.models.productoption.ProductOption
import co.belvirex.app.models.productoption.ProductOptionValue
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.promoengine.PromoEngineIntegration
import co.belvirex.app.models.settings.integrations.promoengine.PromoEngineProvider
import co.belvirex.app.models.storeLocator.responses.BelvirexInventoryAvailability
import co.belvirex.app.models.storeLocator.responses.BelvirexInventoryLocation
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ModelRulesTest {

    @Test
    fun productOption_withOnlyTheDefaultValue_isNotSelectable() {
        // An option whose only value is Default Title offers no choice, and neither does one with
        // no values.
        assertFalse(ProductOption("Title", listOf(ProductOptionValue("Default Title"))).containsSelectableValues())
        assertFalse(ProductOption("Title", emptyList()).containsSelectableValues())
        assertTrue(ProductOption("Size", listOf(ProductOptionValue("S"), ProductOptionValue("M"))).containsSelectableValues())
    }

    @Test
    fun integrations_areParsedByName_andPromoEngineProviderRead() {
        val gson = Gson()
        // The name is read from the JSON first, and it then picks the class to parse into.
        val json = JsonParser.parseString("""{"name":"promo-engine","enabled":true,"fields":{"provider":"belvirex"}}""").asJsonObject
        val name = IntegrationHelper.getIntegrationName(json)
        val integration = IntegrationHelper.parseIntegrationByName(name, json, gson) as PromoEngineIntegration
        assertTrue(integration.enabled)
        assertEquals(PromoEngineProvider.BELVIREX, integration.provider)

        // A provider value outside the enum reads as null instead of failing the parse.
        val unknown = gson.fromJson("""{"fields":{"provider":"other"}}""", PromoEngineIntegration::class.java)
        assertNull(unknown.provider)
    }

    @Test
    fun storePickup_isAvailableUnlessUnavailableOrMissing() {
        val gson = Gson()
        // An availability other than UNAVAILABLE, here SAME_DAY, counts as pickup available.
        assertTrue(gson.fromJson("""{"pickupAvailability":"SAME_DAY"}""", BelvirexInventoryLocation::class.java).hasPickupAvailability)
        assertFalse(BelvirexInventoryLocation(pickupAvailability = BelvirexInventoryAvailability.UNAVAILABLE).hasPickupAvailability)
        // With no availability set, pickup is not available.
        assertFalse(BelvirexInventoryLocation().hasPickupAvailability)
    }
}
