/*
 * Opens the notes screen from the checkout and saves a note. It then checks the note on the
 * checkout fetched back from the server.
 */
package co.belvirex.app.checkout

import co.belvirex.app.idleUntil
import co.belvirex.app.onIo
import android.app.Activity
import android.widget.EditText
import co.belvirex.app.checkout.modules.notes.NotesActivity
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NotesTest : CheckoutTestBase() {

    @Test
    fun notes_areSavedOnTheCheckout() {
        nativeCheckout()
        val activity = openCheckout()
        activity.notesClicked()
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(NotesActivity::class.java.name, intent.component!!.className)

        val notes = launch(NotesActivity::class.java, intent).setup().get()
        notes.findViewById<EditText>(R.id.notesEditText).setText("Leave at the door")
        notes.findViewById<android.view.View>(R.id.addNotesButton).performClick()

        // The note is saved in the background, so the test waits for the screen to finish before
        // it reads the result.
        assertTrue(idleUntil { notes.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(notes).resultCode)
        // Fetches the checkout again instead of reading the repository's copy, so the note must
        // have reached the server.
        assertEquals("Leave at the door", onIo { CheckoutRepository.fetchCheckout() }.note)
    }
}
