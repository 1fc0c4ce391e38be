/*
 * Holds the input object for a product search as one immutable value, with every field wrapped in
 * an Apollo Optional that defaults to Absent so callers set only the fields they need.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

/**
 * Each field has three states: Absent, Present(null) and Present(value). Apollo leaves Absent
 * fields out of the serialized input, while Present(null) sends an explicit null. For example,
 * InputSearchProducts(size = Optional.Present(20)) sets only size. As a data class, two instances
 * are equal only when every one of the fields matches.
 */
data class InputSearchProducts(
    val categoryId: Optional<String?> = Optional.Absent,
    val categoryPath: Optional<String?> = Optional.Absent,
    val variationId: Optional<String?> = Optional.Absent,
    val size: Optional<Int?> = Optional.Absent,
    val from: Optional<Int?> = Optional.Absent,
    val queryFields: Optional<List<SearchQueryField>?> = Optional.Absent,
    val facets: Optional<List<String>?> = Optional.Absent,
    val customFacets: Optional<List<InputSearchFacetConfig>?> = Optional.Absent,
    val sort: Optional<List<InputSearchSort>?> = Optional.Absent,
    val collapse: Optional<String?> = Optional.Absent,
    val emptyQueryMatchesAll: Optional<Boolean?> = Optional.Absent,
    val outOfStockBehaviour: Optional<SearchOutOfStockBehaviour?> = Optional.Absent,
    val exclusionBehaviour: Optional<SearchExclusionBehaviour?> = Optional.Absent,
    val showPrivateFields: Optional<Boolean?> = Optional.Absent,
    val relevanceWeight: Optional<Double?> = Optional.Absent,
    val personalizationWeight: Optional<Double?> = Optional.Absent,
    val personalizationBoost: Optional<List<InputSearchBoost>?> = Optional.Absent,
    val filter: Optional<List<InputSearchTopLevelFilter>?> = Optional.Absent,
    val preFilter: Optional<List<InputSearchFilter>?> = Optional.Absent,
    val boost: Optional<List<InputSearchBoost>?> = Optional.Absent,
    val pin: Optional<List<InputSearchPin>?> = Optional.Absent
)
