/*
 * Version-aware typed reads from a Bundle. On API 33 and later the class-taking getters are used,
 * while earlier versions fall back to the deprecated untyped getters with a safe cast. A missing
 * key gives null either way, and on older versions a value of another type also gives null.
 */
package co.belvirex.commonandroid.extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

/**
 * T is reified so its class can be passed to the typed getter and checked by the cast.
 */
inline fun <reified T : Serializable> Bundle.getReifiedSerializable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") (getSerializable(key) as? T)
    }
}

inline fun <reified T : Parcelable> Bundle.getReifiedParcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") (getParcelable(key) as? T)
    }
}

inline fun <reified T : Parcelable> Bundle.getReifiedParcelableArray(key: String): Array<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArray(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") (getParcelableArray(key) as? Array<T>)
    }
}
