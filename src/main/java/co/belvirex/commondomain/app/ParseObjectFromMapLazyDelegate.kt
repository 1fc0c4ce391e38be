/*
 * Decodes a map-valued Parse field into a typed object once and caches the result in this delegate
 * instance.
 */
package co.belvirex.commondomain.app

import com.google.gson.Gson
import com.parse.ParseObject
import kotlin.reflect.KProperty

class ParseObjectFromMapLazyDelegate(val propertyName: String) {
    var value: Any? = null
    var isInitialized: Boolean = false

    inline operator fun <reified T> getValue(thisRef: ParseObject, property: KProperty<*>): T? {
        if (!isInitialized) {
            value = try {
                Gson().fromJson(thisRef.getJsonFromHashMap(propertyName), T::class.java)
            } catch (e: Exception) {
                null
            }
            // Set even when decoding fails, so a null result is cached and never retried.
            isInitialized = true
        }
        return value as? T
    }
}
