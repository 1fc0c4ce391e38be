/*
 * Shows an error snackbar on a plain, fully set-up activity and reads back the text of Material's
 * snackbar_text view under the content view. An error with a message shows that message. An error
 * without one shows common_error_message_default.
 */
package co.belvirex.commonui.extensions.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.belvirex.commonui.R
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.pokos.BelvirexError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SnackbarExtensionsTest {

    private fun shownText(error: BelvirexError): String {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // ThemeV2Colors is given no colors, so only the text is under test.
        activity.showErrorSnackbar(error, ThemeV2Colors(null, null))
        // The snackbar is shown through the main looper, so it must be idled before the view
        // lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The lookup starts from the content view, so the snackbar must be attached somewhere
        // beneath it.
        return content.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
    }

    @Test
    fun errorSnackbar_showsTheErrorsMessage() {
        assertEquals("Card declined", shownText(BelvirexError(message = "Card declined")))
    }

    @Test
    fun errorSnackbar_withoutMessage_showsTheDefaultMessage() {
        // This activity is only built, never set up, because it is needed only to resolve the
        // expected string resource.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        assertEquals(activity.getString(R.string.common_error_message_default), shownText(BelvirexError()))
    }
}
