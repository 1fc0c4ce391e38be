/*
 * Declares suspend lookups of page info by id or by type; either may return null.
 */
package co.belvirex.commonservicesapi.repositories

import co.belvirex.multiplatform.models.pages.PageInfo

interface PagesRepositoryInterface {
    suspend fun getPageInfoById(id: String): PageInfo?
    suspend fun getPageInfoByType(type: String): PageInfo?
}
