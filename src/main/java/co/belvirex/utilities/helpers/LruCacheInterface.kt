/*
 * Cache contract; init takes a size and returns a cache for get and put.
 */
package co.belvirex.utilities.helpers

interface LruCacheInterface<K, V> {
    fun init(cacheSize: Int): LruCacheInterface<K, V>
    fun get(key: K): V?
    fun put(key: K, value: V)
}
