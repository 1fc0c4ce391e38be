/*
 * Common supertype that lets BaseDao accept only entity types exposing a Long id.
 */
package co.belvirex.datamodel.entities

interface BelvirexEntity {
    val id: Long
}
