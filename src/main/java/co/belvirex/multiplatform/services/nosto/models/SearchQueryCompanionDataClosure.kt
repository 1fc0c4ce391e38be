package co.belvirex.multiplatform.services.nosto.models

import co.belvirex.multiplatform.services.nosto.models.type.QueryBuilder

// Default builder block for the query data; configures nothing.
internal object SearchQueryCompanionDataClosure : (QueryBuilder) -> Unit {
  /**
   * Does nothing with the builder, so its existing state is kept.
   */
  override fun invoke(builder: QueryBuilder) {}
}
