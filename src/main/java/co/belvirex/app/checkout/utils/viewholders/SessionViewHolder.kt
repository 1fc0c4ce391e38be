/*
 * Fills one checkout row from a session, showing either the email text or the sign-in button and
 * never both. The click listener is wired once at construction, so bind only changes text, color,
 * theme and visibility. themeV2Colors follows the defaulted view parameter, so a caller that omits
 * view must pass it by name.
 */
package co.belvirex.app.checkout.utils.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.checkout.R
import co.belvirex.app.checkout.utils.listeners.SessionListener
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import com.google.android.material.button.MaterialButton

/** The signed-in customer's email, or a sign-in button for a guest. */
class SessionViewHolder(
    parent: ViewGroup,
    listener: SessionListener,
    view: View = parent.inflate(R.layout.item_session),
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.ViewHolder(view) {

    private val email: TextView = view.findViewById(R.id.sessionEmail)
    private val signInButton: MaterialButton = view.findViewById(R.id.signInButton)

    init {
        // Set once here, so every session bound to this holder reports to the listener given at
        // creation.
        signInButton.setSafeOnClickListener { listener.signInClicked() }
    }

    fun bind(session: CheckoutItem.Session) {
        email.text = session.userEmail
        email.setTextColor(themeV2Colors.primaryTextColor(itemView.context))
        // A null email hides the text and shows the button; any non-null email, even an empty one,
        // shows the text and hides the button.
        email.setVisible(session.userEmail != null)
        signInButton.applyPrimaryTheme(themeV2Colors)
        signInButton.setVisible(session.userEmail == null)
    }
}
