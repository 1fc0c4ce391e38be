/*
 * Turns analytics events posted by custom blocks into typed calls on the injected
 * AnalyticsInterface. Each event arrives as a name and a JSON object of properties.
 * onAnalyticsTrack picks a handler by the name. Each handler uses Gson to map the JSON onto a
 * private data class with nullable fields, checks the required fields and builds the model the
 * tracker expects. A missing or unreadable required value raises AnalyticsActionsException, keyed
 * by the same constants that name the JSON keys.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.interfaces.AnalyticsActionsInterface
import co.belvirex.commondomain.interfaces.AnalyticsActionsInterface.AnalyticsActionsException
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.belvirex.tracker.events.ProductBadgePosition
import javax.inject.Inject

/**
 * Injectable [AnalyticsActionsInterface] that forwards analytics events sent by custom blocks
 * to the app's [AnalyticsInterface].
 */
class AnalyticsActionsImpl @Inject constructor(
    private val analyticHelper: AnalyticsInterface,
) : AnalyticsActionsInterface {
    /**
     * Dispatches on the exact, case-sensitive event name: "collectionViewed" reaches the
     * collection handler, while "CollectionViewed" throws InvalidEventName carrying the received
     * name, before any parsing.
     */
    @Throws(AnalyticsActionsException::class)
    override suspend fun onAnalyticsTrack(
        eventName: String,
        properties: JsonObject
    ) {
        when (eventName) {
            COLLECTION_VIEW_EVENT -> {
                logCollectionViewed(properties)
            }
            PRODUCT_VIEW_EVENT -> {
                logProductViewed(properties)
            }
            else -> {
                throw AnalyticsActionsException.InvalidEventName(eventName)
            }
        }
    }

    /**
     * Log the Collection viewed event.
     */
    @Throws(AnalyticsActionsException::class)
    private fun logCollectionViewed(properties: JsonObject) {
        // Any Gson failure, such as a property with the wrong JSON type, becomes null here. It is
        // then reported below as a missing collectionId, not as a parse error.
        val fields = try {
            Gson().fromJson<CollectionFields>(properties, CollectionFields::class.java)
        } catch (e: Exception) {
            null
        }

        // The safe call covers both a failed parse and an absent key. After this check the
        // compiler smart-casts fields to non-null.
        if (fields?.collectionId == null) {
            throw AnalyticsActionsException.MissingProperty(COLLECTION_ID_FIELD)
        }
        // Checked only after the id, so a payload lacking both keys reports collectionId.
        if (fields.collectionTitle == null) {
            throw AnalyticsActionsException.MissingProperty(COLLECTION_TITLE_FIELD)
        }

        // Only the id and title come from the payload. The second and third constructor arguments
        // get empty strings.
        val belvirexCollection = BelvirexCollection(
            fields.collectionId,
            "",
            "",
            fields.collectionTitle
        )

        // The second argument is always null for events from this path.
        analyticHelper.logCollectionViewed(belvirexCollection, null)
    }

    /**
     * Log the product viewed event.
     */
    @Throws(AnalyticsActionsException::class)
    private fun logProductViewed(properties: JsonObject) {
        // Same parse pattern as the collection handler. A null result skips the let block below.
        val fields = try {
            Gson().fromJson<ProductFields>(properties, ProductFields::class.java)
        } catch (e: Exception) {
            null
        }

        fields?.let {
            // Required fields are checked in argument order: id, then title, then price. Price
            // arrives as a string and must parse as a BigDecimal: "19.99" becomes 19.99, while an
            // absent key or "abc" both throw MissingProperty for productPrice. Absent tags become
            // an empty list.
            val analyticsModel = ProductAnalyticsModel(
                it.productId ?: throw AnalyticsActionsException.MissingProperty(PRODUCT_ID_FIELD),
                it.productTitle ?: throw AnalyticsActionsException.MissingProperty(PRODUCT_TITLE_FIELD),
                it.productType,
                (it.productPrice ?: throw AnalyticsActionsException.MissingProperty(PRODUCT_PRICE_FIELD)).toBigDecimalOrNull()
                    ?: throw AnalyticsActionsException.MissingProperty(PRODUCT_PRICE_FIELD),
                null,
                null,
                it.productTagsList ?: listOf(),
                null,
                ""
            )

            // The optional collection, badge and currency values are passed through as received,
            // or null when absent.
            analyticHelper.logProductViewed(
                analyticsModel,
                null,
                it.collectionId,
                it.collectionTitle,
                null,
                it.productBadgeTitlesList,
                it.productBadgeIdsList,
                it.productBadgePositioningList?.map {
                    // Each string must exactly match a ProductBadgePosition constant name. Enum
                    // valueOf compares case-sensitively and throws IllegalArgumentException for
                    // any other string.
                    ProductBadgePosition.valueOf(it)
                },
                it.multiCurrencyCode
            )
        }
    }

    private companion object {
        //logCollectionViewed method constants
        private const val COLLECTION_VIEW_EVENT = "collectionViewed"
        /**
         * Shared by both payload classes, so the collection id and title use the same JSON keys in
         * either event.
         */
        private const val COLLECTION_ID_FIELD = "collectionId"
        private const val COLLECTION_TITLE_FIELD = "collectionTitle"

        //logProductViewed method constants
        private const val PRODUCT_VIEW_EVENT = "productViewed"
        private const val PRODUCT_ID_FIELD = "productId"
        private const val PRODUCT_TITLE_FIELD = "productTitle"
        private const val PRODUCT_TYPE_FIELD = "productType"
        private const val PRODUCT_PRICE_FIELD = "productPrice"
        private const val PRODUCT_TAGS_LIST_FIELD = "productTagsList"
        private const val PRODUCT_BADGE_TITLES_LIST_FIELD = "productBadgeTitlesList"
        private const val PRODUCT_BADGE_IDS_LIST_FIELD = "productBadgeIdsList"
        private const val PRODUCT_BADGE_POSITIONING_LIST_FIELD = "productBadgePositioningList"
        private const val MULTI_CURRENCY_CODE_FIELD = "multiCurrencyCode"
    }

    /**
     * Every field is nullable, so absent keys stay null and the handler decides which ones are
     * required.
     */
    private data class CollectionFields(
        @SerializedName(COLLECTION_ID_FIELD)
        val collectionId: String? = null,
        @SerializedName(COLLECTION_TITLE_FIELD)
        val collectionTitle: String? = null
    )

    /**
     * logProductViewed enforces only the id, title and price. Every other field may be absent.
     */
    private data class ProductFields(
        @SerializedName(COLLECTION_ID_FIELD)
        val collectionId: String? = null,
        @SerializedName(PRODUCT_ID_FIELD)
        val productId: String? = null,
        @SerializedName(PRODUCT_TITLE_FIELD)
        val productTitle: String? = null,
        @SerializedName(PRODUCT_TYPE_FIELD)
        val productType: String? = null,
        @SerializedName(PRODUCT_PRICE_FIELD)
        val productPrice: String? = null,
        @SerializedName(COLLECTION_TITLE_FIELD)
        val collectionTitle: String? = null,
        @SerializedName(MULTI_CURRENCY_CODE_FIELD)
        val multiCurrencyCode: String? = null,
        @SerializedName(PRODUCT_TAGS_LIST_FIELD)
        val productTagsList: List<String>? = null,
        @SerializedName(PRODUCT_BADGE_TITLES_LIST_FIELD)
        val productBadgeTitlesList: List<String>? = null,
        @SerializedName(PRODUCT_BADGE_IDS_LIST_FIELD)
        val productBadgeIdsList: List<String>? = null,
        @SerializedName(PRODUCT_BADGE_POSITIONING_LIST_FIELD)
        val productBadgePositioningList: List<String>? = null
    )
}
