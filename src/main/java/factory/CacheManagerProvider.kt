/*
 * Stateless factory object: every invocation constructs and returns a new CacheManager, with no
 * other dependencies.
 */
package factory

import com.cordial.storage.db.CacheManager

object CacheManagerProvider : () -> Any {
    /**
     * The declared result narrows Any to CacheManager, so callers that hold this object directly
     * get the concrete type without a cast.
     */
    override fun invoke(): CacheManager {
        return CacheManager()
    }
}
