/*
 * Marks the semantics receiver with testTagsAsResourceId set to true, which maps test tags in its
 * subtree to resource ids.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

internal object FormFieldsSignInFieldClosure1x2 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
