/*
 * Describes metafields, each pairing a namespace and key with a MetafieldType tag. Four singleton
 * objects take their namespace and key from the companion's constants. The data classes receive
 * both at construction, and two of them also carry a MetafieldContext or a MetafieldJsonField
 * config. Every variant exposes an alias, which is the type's enum name, except contextual ones,
 * which also fold in hashes of the key and namespace.
 */
package co.belvirex.commondomain.models

import co.belvirex.commondomain.settings.MetafieldJsonField
import co.belvirex.commondomain.settings.enums.MetafieldContext
import kotlin.math.absoluteValue

sealed class Metafield(
    open val namespace: String,
    open val key: String,
    val type: MetafieldType
) {

    /**
     * Defaults to the enum constant's name, so MetafieldType.CustomTitle gives "CustomTitle". All
     * instances of a subclass therefore share one alias unless the subclass overrides it, as
     * ContextualMetafield does.
     */
    open val alias: String = type.toString()

    companion object {
        // Only the three link keys are public; the namespace and the size key are visible only
        // inside this class.
        private const val DRESSBARN_PRODUCT_METAFIELDS_NAMESPACE = "r1_product"
        const val DRESSBARN_PRODUCT_METAFIELD_KEY_PETITE = "petite_link"
        const val DRESSBARN_PRODUCT_METAFIELD_KEY_MISSES = "misses_link"
        const val DRESSBARN_PRODUCT_METAFIELD_KEY_PLUS = "plus_link"
        private const val DRESSBARN_PRODUCT_METAFIELD_KEY_SIZE = "size_designation"
    }

    /**
     * These objects hold no state beyond their fixed constructor arguments, so each type has
     * exactly one shared instance.
     */
    object SisterProductPetiteMetafield : Metafield(DRESSBARN_PRODUCT_METAFIELDS_NAMESPACE, DRESSBARN_PRODUCT_METAFIELD_KEY_PETITE, MetafieldType.SisterProductPetite)
    object SisterProductMissesMetafield : Metafield(DRESSBARN_PRODUCT_METAFIELDS_NAMESPACE, DRESSBARN_PRODUCT_METAFIELD_KEY_MISSES, MetafieldType.SisterProductMisses)
    object SisterProductPlusMetafield : Metafield(DRESSBARN_PRODUCT_METAFIELDS_NAMESPACE, DRESSBARN_PRODUCT_METAFIELD_KEY_PLUS, MetafieldType.SisterProductPlus)
    object SisterProductSizeMetafield : Metafield(DRESSBARN_PRODUCT_METAFIELDS_NAMESPACE, DRESSBARN_PRODUCT_METAFIELD_KEY_SIZE, MetafieldType.SisterProductSize)

    /**
     * The context takes no part in the alias. Two instances that differ only in context share an
     * alias but are not equal as data classes.
     */
    data class ContextualMetafield(
        override val namespace: String,
        override val key: String,
        val context: MetafieldContext
    ) : Metafield(namespace, key, MetafieldType.Contextual, ) {
        /**
         * Key hash comes before namespace hash: key "a" (hash 97) and namespace "b" (hash 98) give
         * "Contextual9798".
         */
        override val alias: String = "${MetafieldType.Contextual}${key.hashCode().absoluteValue}${namespace.hashCode().absoluteValue}"
    }

    data class CustomTitleMetafield(
        override val namespace: String,
        override val key: String
    ) : Metafield(namespace, key, MetafieldType.CustomTitle)

    data class PDPCountdownTimerMetafield(
        override val namespace: String,
        override val key: String
    ) : Metafield(namespace, key, MetafieldType.PDPCountdownTimer)


    data class GiftThresholdAmountMetafield(
        override val namespace: String,
        override val key: String
    ) : Metafield(namespace, key, MetafieldType.GiftThresholdAmount)


    data class RelatedProductsMetafield(
        override val namespace: String,
        override val key: String
    ) : Metafield(namespace, key, MetafieldType.RelatedProducts)

    data class ImageTagVariantMetafield(
        override val namespace: String,
        override val key: String
    ) : Metafield(namespace, key, MetafieldType.ImageTagVariant)

    data class LowestCostVariantMetafield(
        override val namespace: String,
        override val key: String
    ) : Metafield(namespace, key, MetafieldType.LowestCostVariant)

    /**
     * The type is CustomFilters, so the alias is "CustomFilters" rather than anything derived from
     * the class name.
     */
    data class CustomizationMetafield(
        override val namespace: String,
        override val key: String
    ) : Metafield(namespace, key, MetafieldType.CustomFilters)

    data class DataOptOutMetafield(
        override val namespace: String,
        override val key: String,
        val jsonFieldConfig: MetafieldJsonField
    ) : Metafield(namespace, key, MetafieldType.DataOptOut)

    /**
     * Constant names double as default aliases, so renaming a constant changes the alias of every
     * metafield that uses it.
     */
    enum class MetafieldType {
        PDPCountdownTimer,
        Contextual,
        CustomTitle,
        GiftThresholdAmount,
        RelatedProducts,
        ImageTagVariant,
        LowestCostVariant,
        SisterProductSize,
        SisterProductPlus,
        SisterProductMisses,
        SisterProductPetite,
        CustomFilters,
        DataOptOut
    }
}
