package co.belvirex.utilities.extensions

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Gson extensions
 */

/**
 * Deserialize json string to [T] type, return null if error on deserializing
 *
 * @param json json string.
 * @param type deserializing type. If null, the class of [T] is used.
 * @return [T] type or null.
 */
inline fun <reified T> Gson.fromJsonOrNull(json: String, type: Type? = null): T? {
    return try {
        // Without an explicit type, T::class.java drops generic arguments, so Gson fills nested
        // generic values with its default types.
        if (type == null) fromJson(json, T::class.java) else fromJson<T>(json, type)
    } catch (e: Exception) {
        null
    }
}

/**
 * Deserialize JsonObject to [T] type, return null if error on deserializing
 *
 * @param jsonObject json object.
 * @return [T] type or null.
 */
inline fun <reified T> Gson.fromJsonOrNull(jsonObject: JsonObject): T? {
    return try {
        fromJson(jsonObject, T::class.java)
    } catch (e: Exception) {
        null
    }
}

/**
 * Deserialize json string to [T] type using [TypeToken]
 *
 * @param json json string.
 * @return [T] type or null.
 */
inline fun <reified T> Gson.fromJsonOrNullWithTypeToken(json: String): T? {
    return try {
        // The anonymous TypeToken subclass keeps T's full generic type, including type arguments,
        // at runtime.
        fromJson<T>(json, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        null
    }
}

inline fun <reified T> Map<String, Any>.parseValue(name: String): T? {
    val value = this[name]
    // Only String values are parsed as JSON; a missing key or any other value type yields null.
    return if (value is String) {
        val json = value
        val gson = Gson()
        gson.fromJson(value, T::class.java)
    } else {
        null
    }
}

fun Any?.asHashMap(): HashMap<String, Any>? {
    val gson = Gson()
    val json = gson.toJson(this)
    return try {
        // Round trip through JSON. Gson reads untyped numbers as Double, so a field holding 1
        // comes back as 1.0.
        gson.fromJson(json, HashMap<String, Any>().javaClass)
    } catch (e: Exception) {
        null
    }
}
