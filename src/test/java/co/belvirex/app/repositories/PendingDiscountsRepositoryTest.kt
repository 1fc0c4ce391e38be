/*
 * Checks PendingDiscountsRepository on a real Preferences DataStore written to a temporary folder.
 * Added codes are kept as a set, so a code added twice is stored once, and clear empties it.
 */
package co.belvirex.app.repositories

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepository
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class PendingDiscountsRepositoryTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The DataStore runs its work in this scope; cancelling it after each test stops that work
     * before the temporary folder goes away.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After
    fun tearDown() {
        scope.cancel()
    }

    @Test
    fun queuedCodes_areKeptOnceEachUntilCleared() = runBlocking {
        val store = PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "pending.preferences_pb") }
        val repository = PendingDiscountsRepository(store)

        repository.add("SAVE10")
        repository.add("FREESHIP")
        repository.add("SAVE10")

        assertEquals(setOf("SAVE10", "FREESHIP"), repository.get())

        repository.clear()

        assertEquals(emptySet<String>(), repository.get())
    }
}
