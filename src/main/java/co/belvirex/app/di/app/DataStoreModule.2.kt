package co.belvirex.app.di.app

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.pendingDiscountsDataStore: DataStore<Preferences> by preferencesDataStore(name = "PendingDiscountsStore")

val Context.nostoSessionDataStore: DataStore<Preferences> by preferencesDataStore(name = "NostoSessionDataStore")
