/*
 * Builds a set-up ComponentActivity, sets the composable and idles the main looper, so composition
 * has run before any query. Each query walks the view tree depth-first to the first view
 * implementing ViewRootForTest and reads every merged semantics node. texts flattens the Text
 * entries of those nodes. click runs the OnClick action of the first node showing the given text,
 * then idles again so the next query sees the recomposed tree.
 */
package co.belvirex.commonuicompose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shows [content] in an activity and reads the semantics tree the way the Compose test rule does. */
class ComposeTestHost(content: @Composable () -> Unit) {
    /**
     * setup drives the activity through create, start and resume, so content set in init is
     * attached to a live window.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    init {
        activity.setContent(content = content)
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns null when no view in the tree is a ViewRootForTest, in which case nodes() throws at
     * the !!.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    fun nodes(): List<SemanticsNode> =
        root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /**
     * A node can hold several text entries, each returned in tree order; nodes without Text
     * contribute nothing.
     */
    fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    fun click(text: String) {
        // first throws if no node shows the text, and reading OnClick throws if the matching node
        // has no click action.
        val node = nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
