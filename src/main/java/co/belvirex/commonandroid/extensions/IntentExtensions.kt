/*
 * Reads a Parcelable extra, using the class-typed overload from API 33 and the deprecated untyped
 * one on older versions.
 */
package co.belvirex.commonandroid.extensions

import android.content.Intent
import android.os.Build
import android.os.Parcelable

inline fun <reified T : Parcelable> Intent.getReifiedParcelableExtra(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(key)
    }
