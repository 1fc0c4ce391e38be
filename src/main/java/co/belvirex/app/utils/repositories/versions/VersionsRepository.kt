/*
 * Gets the current app's id, then, under a mutex, looks that id up in a keyed cache and supplies a
 * lambda that reads the data source for it. A null result is passed back to the caller unchanged.
 */
package co.belvirex.app.utils.repositories.versions

import co.belvirex.app.utils.dataSources.versions.VersionsDataSourceInterface
import co.belvirex.app.utils.repositories.KeyedCache
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.versions.Versions

import javax.inject.Inject

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class VersionsRepository @Inject constructor(
    private val dataSource: VersionsDataSourceInterface,
    private val appSwitchRepository: AppSwitchRepositoryInterface,
    private val keyedCache: KeyedCache<Versions>
) : VersionsRepositoryInterface {

    private val mutex = Mutex()

    override suspend fun fetch(): Versions? {
        val appId = appSwitchRepository.getCurrentAppId()
        // The lock stops concurrent callers from overlapping cache lookups. The app id is read
        // before the lock, so it reflects the app at call time, not at lock time.
        mutex.withLock {
            return keyedCache.getOrFetch(appId) { dataSource.fetch(appId) }
        }
    }
}
