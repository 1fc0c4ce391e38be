// Stand-in for com.liftric:kvault (KVault), which no registry here serves: a key-value store for strings,
// written from the app's calls (co.belvirex.multiplatform.persistence.Vault). It keeps the values in the
// app's SharedPreferences file of that name; the real library encrypts them.
package com.liftric.kvault

import android.content.Context

class KVault(context: Context, fileName: String) {
    private val preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    fun string(forKey: String): String? = preferences.getString(forKey, null)

    fun set(key: String, value: String): Boolean = preferences.edit().putString(key, value).commit()

    fun deleteObject(forKey: String): Boolean = preferences.edit().remove(forKey).commit()

    fun clear(): Boolean = preferences.edit().clear().commit()

    fun allKeys(): List<String> = preferences.all.keys.toList()
}
