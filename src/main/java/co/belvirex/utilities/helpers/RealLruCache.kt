/*
 * Wraps android.util.LruCache behind LruCacheInterface; init must run first, since get or put on
 * the unset lateinit cache throws UninitializedPropertyAccessException.
 */
package co.belvirex.utilities.helpers

import android.util.LruCache

class RealLruCache<K, V>: LruCacheInterface<K, V> {
    private lateinit var cache: LruCache<K, V>

    override fun init(cacheSize: Int): LruCacheInterface<K, V> {
        cache = LruCache<K, V>(cacheSize)
        return this
    }

    override fun get(key: K): V? {
        return cache.get(key)
    }

    override fun put(key: K, value: V) {
        cache.put(key, value)
    }
}
