/*
 * Factory contract producing a sized LruCacheInterface for any key and value types.
 */
package co.belvirex.utilities.helpers.lrucache

import co.belvirex.utilities.helpers.LruCacheInterface

interface LruCacheProviderInterface {
    fun <K, V> init(cacheSize: Int): LruCacheInterface<K, V>
}
