/*
 * Serializes Parse fields to JSON text so that Gson can decode them into typed objects.
 */
package co.belvirex.commondomain.app

import com.google.gson.Gson
import com.parse.ParseObject

fun ParseObject.getJson(key: String): String {
    // Throws when the field is missing or is not a ParseObject.
    val map = (get(key) as ParseObject).run {
        Gson().toJson(keySet().map { it to get(it) }.toMap())
    }

    return map
}

fun ParseObject.getJsonFromHashMap(key: String): String?  {
    return try {
        Gson().toJson(get(key) as Map<*, *>)
    } catch (exception: Exception) {
        null
    }
}
