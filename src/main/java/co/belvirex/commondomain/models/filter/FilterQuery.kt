/*
 * Models a listing query that targets either a collection or a free-text search, with optional
 * filter categories, a sort option and related-category data, and lets it pass through Android
 * Parcels. Each subclass writes and reads its fields by hand in one fixed order, so its Parcel
 * constructor must read exactly what its writeToParcel wrote. hasFilters and copy work on the
 * shared base, so callers can change sorting or filters without knowing which subclass they hold.
 */
package co.belvirex.commondomain.models.filter

import android.os.Parcel
import android.os.Parcelable
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.utilities.extensions.kotlin.orFalse
import kotlinx.parcelize.parcelableCreator

sealed class FilterQuery(
    open val filterCategories: List<FilterCategory>?,
    open val sortOption: BaseSortOption?,
    open val relatedCategoryData: RelatedCategoryData?
) : Parcelable {

    data class Collection(
        val collection: BelvirexCollection,
        override val filterCategories: List<FilterCategory>? = null,
        override val sortOption: BaseSortOption? = null,
        override val relatedCategoryData: RelatedCategoryData? = null
    ) : FilterQuery(filterCategories, sortOption, relatedCategoryData) {

        // Each nullable value is preceded by a presence flag; the category list also carries its size
        constructor(parcel: Parcel) : this(
            parcelableCreator<BelvirexCollection>().createFromParcel(parcel),
            if (parcel.readInt() != 0) {
                // Reads exactly as many categories as the written size; a mismatch would shift
                // every read that follows.
                List(parcel.readInt()) {
                    FilterCategory.CREATOR.createFromParcel(parcel)
                }
            } else null,
            parcel.readParcelable<BaseSortOption>(Collection::class.java.classLoader),
            if (parcel.readInt() != 0) {
                RelatedCategoryData.CREATOR.createFromParcel(parcel)
            } else null
        )

        /**
         * Write order must match the Parcel constructor: collection, category flag, size and
         * items, sort option, then the related-data flag and data.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The collection is non-null, so it is written with no presence flag and read back
            // unconditionally.
            collection.writeToParcel(parcel, flags)
            if (filterCategories != null) {
                parcel.writeInt(1)
                parcel.writeInt(filterCategories.size)
                filterCategories.forEach { it.writeToParcel(parcel, flags) }
            } else parcel.writeInt(0)
            // writeParcelable records a null sort option itself, so no separate flag is written
            // here.
            parcel.writeParcelable(sortOption, flags)
            if (relatedCategoryData != null) {
                parcel.writeInt(1)
                relatedCategoryData.writeToParcel(parcel, flags)
            } else parcel.writeInt(0)
        }

        override fun describeContents(): Int = 0

        /**
         * Named CREATOR so Android finds it as the Parcelable creator for Collection.
         */
        companion object CREATOR : Parcelable.Creator<Collection> {
            override fun createFromParcel(parcel: Parcel): Collection = Collection(parcel)

            override fun newArray(size: Int): Array<Collection?> = arrayOfNulls(size)
        }
    }

    /**
     * Adds the text query and optional facet filter strings; its parcel layout starts with the
     * query and ends with the facet list.
     */
    data class Search(
        val query: String,
        override val filterCategories: List<FilterCategory>? = null,
        override val sortOption: BaseSortOption? = null,
        override val relatedCategoryData: RelatedCategoryData? = null,
        val multipageSearchFacetFilters: List<String>? = null
    ) : FilterQuery(filterCategories, sortOption, relatedCategoryData) {

        // Each nullable value is preceded by a presence flag; the category list also carries its size
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() != 0) {
                List(parcel.readInt()) {
                    FilterCategory.CREATOR.createFromParcel(parcel)
                }
            } else null,
            parcel.readParcelable<BaseSortOption>(Search::class.java.classLoader),
            if (parcel.readInt() != 0) {
                RelatedCategoryData.CREATOR.createFromParcel(parcel)
            } else null,
            parcel.createStringArrayList()
        )

        /**
         * Same layout as Collection's, except the query string comes first and the facet list
         * comes last.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(query)
            if (filterCategories != null) {
                parcel.writeInt(1)
                parcel.writeInt(filterCategories.size)
                filterCategories.forEach { it.writeToParcel(parcel, flags) }
            } else parcel.writeInt(0)
            parcel.writeParcelable(sortOption, flags)
            if (relatedCategoryData != null) {
                parcel.writeInt(1)
                relatedCategoryData.writeToParcel(parcel, flags)
            } else parcel.writeInt(0)
            // A null list is written as a distinct marker, which createStringArrayList turns back
            // into null.
            parcel.writeStringList(multipageSearchFacetFilters)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Search> {
            override fun createFromParcel(parcel: Parcel): Search = Search(parcel)

            override fun newArray(size: Int): Array<Search?> = arrayOfNulls(size)
        }
    }

    /**
     * True only if some category holds at least one filter; a null or empty list, or categories
     * whose filters are all empty, give false.
     */
    val hasFilters: Boolean get() = filterCategories?.any { it.filters.isNotEmpty() }.orFalse()

    /**
     * Rebuilds the same subclass with a new sort option and/or categories and keeps its other
     * fields; omitted arguments keep the current values, and passing null explicitly clears them.
     */
    fun copy(
        sortOption: BaseSortOption? = this.sortOption,
        filterCategories: List<FilterCategory>? = this.filterCategories
    ): FilterQuery =
        when (this) {
            is Collection -> Collection(
                collection,
                filterCategories,
                sortOption,
                relatedCategoryData
            )
            is Search -> Search(
                query,
                filterCategories,
                sortOption,
                relatedCategoryData,
                multipageSearchFacetFilters
            )
        }
}
