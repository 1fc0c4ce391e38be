package co.belvirex.commonuicompose.components.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Object that sets test tags to be resource id, visible for automation framework.
 */
internal object ModifiersAutomationTestTagClosure : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Exposes Compose testTag values as view resource ids, so automation frameworks can locate
        // nodes by tag.
        semantics.testTagsAsResourceId = true
    }
}
