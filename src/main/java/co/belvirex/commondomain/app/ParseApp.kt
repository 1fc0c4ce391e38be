/*
 * Turns a Parse "Apps" record into an App value through getAsApp. Plain strings are read straight
 * from record fields, while settings and drop are Gson-decoded from nested objects and access from
 * a map field. Each derived value is computed on first read and then cached, so later changes to
 * the record do not reach it.
 */
package co.belvirex.commondomain.app

import co.belvirex.commondomain.settings.Drop
import co.belvirex.commondomain.settings.Settings
import com.google.gson.Gson
import com.parse.ParseClassName
import com.parse.ParseObject
import java.util.ArrayList
import java.util.HashMap

@ParseClassName("Apps")
class ParseApp : ParseObject() {

    private var shopifyApiKey: String? by ParseStringDelegate()
    private var shopifyStore: String? by ParseStringDelegate()
    private var createdAt: String? by ParseStringDelegate()

    private val gson by lazy {
        Gson()
    }

    /**
     * Defaults to true when the field is missing or is not a Boolean.
     */
    private val nativeCheckout: Boolean by lazy {
        (get("nativeCheckout") as? Boolean) ?: true
    }

    val settings: Settings by lazy {
        gson.fromJson(getJson("settings"), Settings::class.java).apply {
            // Promo banners are copied raw from the settings object's config map rather than
            // decoded by Gson.
            settingConfig?.let {
                val settings = get("settings") as? ParseObject
                val config = settings?.get("config") as? HashMap<String, Any?>
                it.promoBannersRaw = config?.get("promos") as? ArrayList<HashMap<String, Any?>>
            }
            // A non-empty drop page list replaces the decoded sections; an empty list or a failed
            // drop leaves them as they are.
            drop?.let {
                if (it.pages.isNotEmpty()) {
                    this.multiBlockSections = it.pages
                }
            }
        }
    }

    private val mainLogo: String? by lazy {
        getParseFile("mainLogo")?.url
    }

    private val appIcon: String? by lazy {
        getParseFile("appIcon")?.url
    }

    var title: String? by ParseStringDelegate()

    private val accessDelegate =
        ParseObjectFromMapLazyDelegate("access")
    private val access: Access? by accessDelegate

    private val drop: Drop? by lazy {
        // Any decoding failure, including a missing field, yields null.
        try {
            gson.fromJson(getJson("drop"), Drop::class.java)
        } catch (exception: Exception) {
            null
        }
    }

    fun getAsApp() = App(
        shopifyApiKey,
        shopifyStore,
        createdAt,
        settings,
        mainLogo,
        appIcon,
        nativeCheckout,
        access
    )

}
