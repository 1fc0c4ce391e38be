/*
 * Turns the integration JSON entries held in the app settings into typed integration objects and
 * answers lookups over them. Raw entries come from BelvirexConfiguration.app's settings.
 * getIntegrationName reads each entry's "name", and parseIntegrationByName uses that name to
 * choose a model class for Gson, falling back to the base Integration class. Some lookups parse
 * every entry on each call (getIntegrationsFromSettings and the methods built on it). Others first
 * select the raw JSON by name and parse only the matches. Nothing is cached, so every call reads
 * the current settings, and parse failures become null and are dropped from lists rather than
 * thrown.
 */
package co.belvirex.app.models.settings.integrations

import co.belvirex.app.models.recharge.RechargeIntegration
import co.belvirex.app.models.settings.TalkableIntegration
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.models.settings.integrations.attentive.AttentiveIntegration
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountIntegration
import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration
import co.belvirex.app.models.settings.integrations.braze.BrazeIntegration
import co.belvirex.app.models.settings.integrations.cordial.CordialIntegration
import co.belvirex.app.models.settings.integrations.giftcard.AptosGiftCardIntegration
import co.belvirex.app.models.settings.integrations.loyalty.LoyaltyLionIntegration
import co.belvirex.app.models.settings.integrations.loyalty.LoyaltySmileIntegration
import co.belvirex.app.models.settings.integrations.loyalty.LoyaltySwellIntegration
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.app.models.settings.integrations.okendo.OkendoIntegration
import co.belvirex.app.models.settings.integrations.ometria.OmetriaIntegration
import co.belvirex.app.models.settings.integrations.orderprotection.OrderProtectionIntegration
import co.belvirex.app.models.settings.integrations.promoengine.PromoEngineIntegration
import co.belvirex.app.models.settings.integrations.radar.RadarIntegration
import co.belvirex.app.models.settings.integrations.search.FastSimonIntegration
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.app.models.settings.integrations.search.searchspring.SearchSpringIntegration
import co.belvirex.app.models.settings.integrations.search.syte.SyteIntegration
import co.belvirex.app.models.settings.integrations.storelocator.StoreLocatorIntegration
import co.belvirex.app.models.settings.integrations.vendor.DynamicVendorLogosIntegration
import co.belvirex.app.models.settings.integrations.yotpo.YotpoUGCIntegration
import co.belvirex.app.models.wishlist.giftreggie.GiftReggieIntegration
import co.belvirex.app.models.wishlist.swym.SwymIntegration
import co.belvirex.app.productrecommendations.integrations.NostoIntegration
import co.belvirex.app.utils.iterable.IterableIntegration
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.utils.LogHelper
import com.google.gson.Gson
import com.google.gson.JsonObject

object IntegrationHelper {
    /**
     * Names whose enabled integration makes isUserIdentificationRequired return true; they are
     * compared with the parsed Integration.name, so an entry counts only if its name equals one of
     * these raw values exactly.
     */
    private val integrationsRequiringJWT = setOf(
        IntegrationValues.LOYALTY_LION.value,
        IntegrationValues.LOYALTY_SMILE_ENTERPRISE.value,
        IntegrationValues.LOYALTY_SWELL.value,
        IntegrationValues.RECHARGE.value,
        IntegrationValues.SWYM.value,
        IntegrationValues.GIFTREGGIE.value,
        IntegrationValues.TALKABLE.value
    )

    /**
     * A missing "name" member gives null through the safe call, while a value asString cannot
     * read, such as an object, array or JSON null, throws and is turned into null by the catch, so
     * callers never see an exception here.
     */
    fun getIntegrationName(jsonIntegration: JsonObject): String? {
        return try {
            jsonIntegration.get("name")?.asString
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Helper function for `getIntegrationByName` to obtain a specific type instance of
     * the desired integration.
     */
    inline fun <reified T : Integration> localGetIntegrationByName(name: String): T? {
        // Only the entry matching name is parsed, not the whole settings list. The requested name,
        // not the entry's own field, chooses the class, and the as? cast returns null when that
        // class is not T, for example asking for LoyaltyLionIntegration with the Algolia name. A
        // name absent from settings is logged and gives null.
        return getIntegrationJsonFromNames(listOf(name))
            .firstOrNull()
            ?.let { parseIntegrationByName(name, it, Gson()) } as? T
    }

    /**
     * Use this instead of getIntegrationByTypeIfEnabled if you need to check the integration compulsively;
     * searching by name is more consistent and prevents issues that might arise
     * due to class inheritance in the integration files.
     * If not found, it returns null.
     */
    inline fun <reified T : Integration> getIntegrationByName(name: String): T? {
        // Same result as localGetIntegrationByName, so a disabled integration is still returned
        // here; only the IfEnabled variant filters on enabled.
        return localGetIntegrationByName(name)
    }

    /**
     * Use this instead of getIntegrationByTypeIfEnabled if you need to check the integration compulsively;
     * searching by name is more consistent and prevents issues that might arise
     * due to class inheritance in the integration files.
     * If not found or not enabled, it returns null.
     */
    inline fun <reified T : Integration> getIntegrationByNameIfEnabled(name: String): T? {
        // The enabled check runs before the cast, so a disabled entry, a failed parse, a wrong
        // type and a missing name (which is also logged) all collapse to the same null.
        return getIntegrationJsonFromNames(listOf(name))
            .firstOrNull()
            ?.let { parseIntegrationByName(name, it, Gson()) }
            ?.takeIf { it.enabled } as? T
    }

    /**
     * The caller-supplied name picks the target class, and a null or unrecognised name takes the
     * else branch and is parsed as a plain Integration, so such entries still appear in lists with
     * their base fields. Every branch catches any exception from Gson and returns null, so one
     * malformed entry never stops the others from parsing.
     */
    fun parseIntegrationByName(integrationName: String?, jsonIntegration: JsonObject, gson: Gson): Integration? {
        return when (integrationName) {
            // Gson fills the chosen class's fields from matching JSON members; a member whose JSON
            // type does not fit the field type throws, which lands in this branch's catch.
            IntegrationValues.ALGOLIA.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    AlgoliaIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.APTOS_GIFT_CARD.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    AptosGiftCardIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.ATTENTIVE.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    AttentiveIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.BEYOND_SEARCH.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    BeyondSearchIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.DYNAMIC_VENDOR_LOGOS.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    DynamicVendorLogosIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.FAST_SIMON.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    FastSimonIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.ITERABLE.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    IterableIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.LOYALTY_LION.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    LoyaltyLionIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.LOYALTY_SMILE_ENTERPRISE.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    LoyaltySmileIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.LOYALTY_SWELL.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    LoyaltySwellIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            // Both multipass names share one model class, so the parsed object's name field is the
            // only way to tell them apart.
            IntegrationValues.MULTIPASS.value, IntegrationValues.MULTIPASSV2.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    MultipassIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.NOSTO.value -> try {
                gson.fromJson(jsonIntegration, NostoIntegration::class.java)
            } catch (e: Exception) {
                null
            }

            IntegrationValues.NOSTO_SEARCH.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    NostoSearchIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.OKENDO.value -> try {
                gson.fromJson(jsonIntegration, OkendoIntegration::class.java)
            } catch (e: Exception) {
                null
            }

            IntegrationValues.OMETRIA.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    OmetriaIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.BRAZE.value -> try {
                gson.fromJson(jsonIntegration, BrazeIntegration::class.java)
            } catch (e: Exception) {
                null
            }

            IntegrationValues.CORDIAL.value -> try {
                gson.fromJson(jsonIntegration, CordialIntegration::class.java)
            } catch (e: Exception) {
                null
            }

            IntegrationValues.ORDER_PROTECTION.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    OrderProtectionIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.PROMO_ENGINE.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    PromoEngineIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.RADAR.value -> try {
                gson.fromJson(jsonIntegration, RadarIntegration::class.java)
            } catch (e: Exception) {
                null
            }

            IntegrationValues.RECHARGE.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    RechargeIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.SEARCH_SPRING.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    SearchSpringIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.STORE_LOCATOR.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    StoreLocatorIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.SWYM.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    SwymIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.GIFTREGGIE.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    GiftReggieIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.SYTE.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    SyteIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.TALKABLE.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    TalkableIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            IntegrationValues.YOTPO_UGC.value -> try {
                gson.fromJson(jsonIntegration, YotpoUGCIntegration::class.java)
            } catch (e: Exception) {
                null
            }

            IntegrationValues.NEW_CUSTOMER_ACCOUNT.value -> try {
                gson.fromJson(
                    jsonIntegration,
                    NewCustomerAccountIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }

            else -> try {
                // Unlisted names still deserialize, but only into the base class, so
                // getIntegrationByTypeIfEnabled can find them only when T is Integration itself.
                gson.fromJson(
                    jsonIntegration,
                    Integration::class.java
                )
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Each call re-parses every settings entry with a new Gson, so results always reflect the
     * current configuration.
     */
    private fun getIntegrations(): List<Integration> = getIntegrationsFromSettings()

    /**
     * Returns the first parsed entry with this name, enabled or not. With duplicate names the
     * earliest surviving entry in settings order wins, unlike the name-keyed helpers, which keep
     * the last one.
     */
    fun getIntegration(integration: IntegrationValues): Integration? =
        getIntegrations().firstOrNull { it.name == integration.value }

    /**
     * Name and enabled are tested together, so if the first entry with a name is disabled and a
     * later duplicate is enabled, the later one is returned.
     */
    fun getIntegrationIfEnabled(integration: IntegrationValues): Integration? =
        getIntegrations().firstOrNull { it.name == integration.value && it.enabled }

    /**
     * Results follow the order of integrationNames, and names with no matching entry are logged
     * and skipped, so the output can be shorter than the input and its positions need not line up
     * with it. For example, a request for ["a", "b"] where only "b" exists returns one object.
     */
    fun getIntegrationJsonFromNames(integrationNames: List<String>): List<JsonObject> {
        // When app or its settings are null the map below is null, so every requested name is
        // logged as not found and the result is empty.
        val app = BelvirexConfiguration.app
        val integrationJsons = app?.settings?.integrationsJsons

        // associateBy keeps the last entry for a repeated key, so with two entries named "x" the
        // later one is returned. Entries without a readable name are keyed under null and can
        // never be requested, since the names passed in are non-null.
        val integrationJsonByName = integrationJsons
            ?.associateBy {
                getIntegrationName(it)
            }

        return integrationNames
            .map { integrationName ->

                integrationJsonByName?.get(integrationName)
                    ?: null.also {
                        // This block runs only on a map miss; the null it yields is removed by the
                        // mapNotNull below.
                        LogHelper.logError(
                            LogHelper.getTAG(IntegrationHelper),
                            "$integrationName not found in app settings"
                        )
                    }

            }
            .mapNotNull { it }
    }

    /**
     * The is T check also matches subclasses, so when one integration class extends another the
     * first enabled entry of either type is returned, in settings order. The kdoc above
     * getIntegrationByName points to this as the reason to prefer name lookups.
     */
    inline fun <reified T : Integration> getIntegrationByTypeIfEnabled(): T? =
        getIntegrationsFromSettings().find { it is T && it.enabled } as? T

    /**
     * Returns false when settings are empty or unavailable. An entry with one of these names that
     * fails to parse is dropped before this check, so it never counts as requiring identification.
     */
    fun isUserIdentificationRequired() =
        getIntegrations().any {
            it.enabled && integrationsRequiringJWT.contains(it.name)
        }

    fun getIntegrationsFromSettings(): List<Integration> {

        // One Gson instance is shared across all entries of a single call but not across calls.
        val gson = Gson()

        val app = BelvirexConfiguration.app
        val integrationJsons = app?.settings?.integrationsJsons

        // Entries whose parse returns null are dropped and the rest keep their settings order;
        // missing settings give an empty list instead of null.
        return integrationJsons?.mapNotNull {
            parseIntegrationByName(
                getIntegrationName(it),
                it,
                gson
            )
        } ?: emptyList()

    }
}
