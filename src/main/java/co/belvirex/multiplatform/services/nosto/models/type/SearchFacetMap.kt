/*
 * Sealed marker interface with no members for maps built as SearchFacet values.
 */
package co.belvirex.multiplatform.services.nosto.models.type

sealed interface SearchFacetMap {
}
