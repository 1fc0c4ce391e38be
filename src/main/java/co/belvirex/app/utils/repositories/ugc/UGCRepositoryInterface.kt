/*
 * Contract for loading paged user-generated-content images, optionally for one product, plus an
 * enabled flag and a reset hook.
 */
package co.belvirex.app.utils.repositories.ugc

import co.belvirex.datamodel.models.ugc.UGCImage

interface UGCRepositoryInterface {

    val pageSize: Int

    suspend fun getUGCImages(
        productId: String? = null,
        page: Int? = null,
        pageSize: Int? = null
    ): List<UGCImage>

    val isEnabled: Boolean

    fun resetDataSource()
}
