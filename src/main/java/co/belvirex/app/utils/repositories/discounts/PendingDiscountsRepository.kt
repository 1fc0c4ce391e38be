/*
 * Keeps a set of pending discount codes in a preferences DataStore under one string-set key. add
 * merges a code into the stored set, get reads the current set once, discounts streams every
 * change, and clear drops the key. A missing key reads as an empty set, so callers never see null.
 */
package co.belvirex.app.utils.repositories.discounts

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import co.belvirex.app.di.app.DataStoreModule
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Keeps the discount codes queued before a checkout exists in the "PendingDiscountsStore" DataStore.
 */
class PendingDiscountsRepository @Inject constructor(
    @Named(DataStoreModule.pendingDiscountsName) private val dataStore: DataStore<Preferences>
) : PendingDiscountsRepositoryInterface {

    override suspend fun add(discount: String) {
        // This is a set union, so adding a code that is already queued leaves the set unchanged;
        // the read and the write happen inside one edit transaction.
        dataStore.edit { preferences ->
            preferences[PENDING_DISCOUNTS_KEY] = preferences[PENDING_DISCOUNTS_KEY].orEmpty() + discount
        }
    }

    override suspend fun get(): Set<String> = discounts().first()

    override fun discounts(): Flow<Set<String>> =
        dataStore.data.map { preferences -> preferences[PENDING_DISCOUNTS_KEY].orEmpty() }

    override suspend fun clear() {
        dataStore.edit { preferences -> preferences.remove(PENDING_DISCOUNTS_KEY) }
    }

    private companion object {
        val PENDING_DISCOUNTS_KEY = stringSetPreferencesKey("pending_discounts")
    }
}
