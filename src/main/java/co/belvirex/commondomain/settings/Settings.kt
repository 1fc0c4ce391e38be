/*
 * Holds a settings payload that Gson maps from JSON, with each @SerializedName giving the key and
 * @Expose marking the field for Gson's exposure filtering. Most list fields default to empty,
 * while nested objects default to null. getMultiBlocks reads multiBlockSections and blocks
 * together, so callers always get a non-empty layout list.
 */
package co.belvirex.commondomain.settings

import co.belvirex.commondomain.themeoptions.ThemeOptions
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * multiBlockSections is the only var property, so it alone can be reassigned after construction,
 * which changes what getMultiBlocks returns.
 */
data class Settings(
    @SerializedName("objectId")
    @Expose
    val objectId: String? = null,
    @SerializedName("createdAt")
    @Expose
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    @Expose
    val updatedAt: String? = null,
    @SerializedName("multiBlockSections")
    @Expose
    var multiBlockSections: List<MultiBlock> = emptyList(),
    @SerializedName("pdpBlocks")
    @Expose
    val pdpBlocks: List<MultiPDPBlock> = emptyList(),

    @SerializedName("blocks")
    @Expose
    val blocks: List<SettingsBlock>? = null,
    @SerializedName("menu")
    @Expose
    val menu: List<SettingsMenu>? = null,

    @SerializedName("settings")
    @Expose
    val settings: InnerSettings? = null,

    // theme options
    @SerializedName("themeOptions")
    @Expose
    val themeOptions: ThemeOptions? = null,

    // navigator
    @SerializedName("navigation")
    @Expose
    val navigationItems: List<NavigationItem>? = null,

    // integrations
    @SerializedName("integrations")
    @Expose
    val integrationsJsons: List<JsonObject> = emptyList(),

    // product category filters
    @SerializedName("filters")
    @Expose
    val filterCategories: List<FilterCategory> = emptyList(),

    // payment methods
    @SerializedName("paymentMethods")
    @Expose
    val paymentMethods: List<PaymentMethod> = emptyList(),

    @SerializedName("config")
    @Expose
    val settingConfig: SettingConfig? = null,

    // installment payment
    @SerializedName("installmentPayment")
    @Expose
    val installmentPayment: InstallmentPayment? = null
) {
    // Falls back to a single block built from the plain block list when no multi-block sections exist
    fun getMultiBlocks(): List<MultiBlock> {
        if (multiBlockSections.isEmpty()) {
            // Because a null blocks becomes an empty list, the result still holds one MultiBlock;
            // for example, blocks = null gives a one-element list whose block list is empty.
            val block = MultiBlock(
                "",
                blocks ?: emptyList()
            )
            return listOf(block)
        }

        return multiBlockSections
    }
}
