/*
 * Gives one sort field and order, both required with no defaults.
 */
package co.belvirex.multiplatform.services.nosto.models.type

data class InputSearchSort (
  val field: String,
  val order: co.belvirex.multiplatform.services.nosto.models.type.SearchSortOrder
)
