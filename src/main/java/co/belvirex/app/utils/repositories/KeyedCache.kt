package co.belvirex.app.utils.repositories

import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds a single key and value at a time, so caching under a new key replaces the previous entry.
 */
class KeyedCache<T : Any> @Inject constructor(
    private val logHelper: LogHelperInterface
) {
    private val mutex: Mutex = Mutex()
    private var key: Any? = null
    private var cachedValue: T? = null

    /**
     * Get the cached value for [key], or fetch if it isn't there.
     *
     * Null values are never stored or returned.
     *
     * @param key Get or set the cached value under this key.
     * @param useCache Whether to use the cached value. If `false`, [getOrFetch] still stores a value, it just does not use it.
     * @param fetch A function that returns a value of type [T] or null.
     *
     * @return The value previously cached for [key], if [useCache] is `true`, or the value from [fetch], or `null` if that failed.
     */
    suspend fun getOrFetch(
        key: Any?,
        useCache: Boolean = true,
        fetch: suspend () -> T?
    ): T? {
        mutex.withLock {
            if (this.key == key && useCache && cachedValue != null) {
                return cachedValue!!
            }
        }

        // Fetch runs outside the lock, so callers that miss at the same time each run their own
        // fetch, and the last to store wins.
        val value = try {
            fetch()
        } catch (e: Exception) {
            logHelper.logError(LogHelper.run { this@KeyedCache.TAG }, "failed to fetch new data for key \"$key\"")
            return null
        }

        mutex.withLock {
            // A null result leaves the previous key and value in place.
            if (value != null) {
                this.key = key
                cachedValue = value
            }
        }

        return value
    }
}
