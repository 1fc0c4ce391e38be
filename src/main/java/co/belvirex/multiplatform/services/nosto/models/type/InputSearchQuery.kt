/*
 * Holds the input for a search query as an immutable value, with each field wrapped in Apollo's
 * Optional so a caller can leave it out altogether rather than send null.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Absent, so InputSearchQuery() sets nothing; sessionParams nests another
 * InputSearchQuery, and customRules reaches one again through each rule's set field.
 */
data class InputSearchQuery(
    val query: Optional<String?> = Optional.Absent,
    val segments: Optional<List<String>?> = Optional.Absent,
    val products: Optional<InputSearchProducts?> = Optional.Absent,
    val keywords: Optional<InputSearchKeywords?> = Optional.Absent,
    val rules: Optional<List<String>?> = Optional.Absent,
    val customRules: Optional<List<InputSearchRule>?> = Optional.Absent,
    val time: Optional<Double?> = Optional.Absent,
    val explain: Optional<Boolean?> = Optional.Absent,
    val accountId: Optional<String?> = Optional.Absent,
    val redirect: Optional<String?> = Optional.Absent,
    val sessionParams: Optional<InputSearchQuery?> = Optional.Absent
)
