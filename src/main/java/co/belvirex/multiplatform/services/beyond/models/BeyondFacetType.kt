/*
 * Enumerates four facet kinds: attribute, range, rating and restriction.
 */
package co.belvirex.multiplatform.services.beyond.models

enum class BeyondFacetType {
    Attribute, Range, Rating, Restriction
}
