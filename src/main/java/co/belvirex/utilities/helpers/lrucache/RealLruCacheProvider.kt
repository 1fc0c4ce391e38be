/*
 * Each init call builds a fresh RealLruCache already sized, so get and put work immediately.
 */
package co.belvirex.utilities.helpers.lrucache

import co.belvirex.utilities.helpers.LruCacheInterface
import co.belvirex.utilities.helpers.RealLruCache

class RealLruCacheProvider: LruCacheProviderInterface {
    override fun <K, V> init(cacheSize: Int): LruCacheInterface<K, V> {
        return RealLruCache<K, V>().init(cacheSize)
    }
}
