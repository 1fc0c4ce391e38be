/*
 * Lays out a vertically scrollable, full-width column with horizontally centred children and emits
 * every form composable in a fixed order, filled with sample literals. The four shared text states
 * are the only inputs. Each state-bound form reads the current value of a state and receives a
 * handler object built from that same state. First and last name feed five forms, and email and
 * password feed two each. invoke opens the Column group, the Layout group and the layout node,
 * emits the children, and then closes them in reverse order. When the composer reports that
 * nothing changed, it skips the whole body.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.TextFieldValue
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Holds the four text states that the caller owns. This object only reads their values and passes
 * the state objects on to handler constructors, so the states live as long as the caller keeps
 * them.
 */
internal class FormFieldsFormFieldsPreviewClosure1x1(
    private val email: MutableState<TextFieldValue>,
    private val password: MutableState<TextFieldValue>,
    private val firstName: MutableState<TextFieldValue>,
    private val lastName: MutableState<TextFieldValue>
) : Function2<Composer, Int, Unit> {
    /**
     * The unchecked casts below are on values read back from remembered slots. Each slot was
     * filled in the same group with a handler object, so each cast holds only while the group keys
     * and call order stay as they are.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the changed flags mark this call as unchanged and the composer is
        // in skipping mode. In that case the else branch keeps the UI emitted last time.
        if ((changed and 0b1011 != 0b0010 || !composer.skipping)) {
            // Tracing starts only while a trace is active. The end call near the bottom is guarded
            // by the same check, so the start and end calls stay paired.
            if (isTraceInProgress()) {
                traceEventStart(-1790485034, changed, -1, "co.belvirex.commonuicompose.components.FormFieldsPreview.<anonymous>.<anonymous> (FormFields.kt:459)")
            }
            // The scroll state is remembered by the composition, so the scroll offset survives
            // recompositions. It starts at 0 on first composition.
            val scrollState = rememberScrollState(0, composer, 0, 1)
            // verticalScroll comes first in the chain, so the full-width column scrolls as one
            // unit.
            val modifier = Modifier.verticalScroll(scrollState)
                .fillMaxWidth()
            val horizontalAlignment = Alignment.CenterHorizontally
            // The gap between each pair of adjacent children is the theme's large grid step. No
            // gap is added before the first child or after the last.
            val verticalArrangement = Arrangement.spacedBy(BelvirexTheme.getSpacing(composer, 6).grid.large)
            // Opens the Column group. The group must be closed by the last endReplaceableGroup in
            // this branch, after the Layout group inside it.
            composer.startReplaceableGroup(-483455358)
            sourceInformation(composer, "CC(Column)P(2,3,1)77@3865L61,78@3931L133:Column.kt#2w3rfo")
            // The measure policy is built from the arrangement and alignment before the node
            // exists, because it is set on the node right after the node is created or reused.
            val measurePolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0x0030)
            composer.startReplaceableGroup(-1323940314)
            sourceInformation(composer, "CC(Layout)P(!1,2)78@3182L23,80@3272L420:Layout.kt#80mrfh")
            // The key hash, composition locals and modifier materializer are all captured before
            // the node is started, because they are applied to that node further down.
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val nodeConstructor = ComposeUiNode.Constructor
            val materializer = modifierMaterializerOf(modifier)
            // A layout node needs a UI applier. Any other applier fails here before a node is
            // started.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new layout node is created. On later compositions the node
            // already at this position is reused.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            // Updater.set writes the measure policy and the locals to the node only when they are
            // new or differ from the values recorded last time.
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // Only push the key hash to the node when it is new or has changed
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            // Applies the materialized modifier chain (scroll, then full width) to the node
            // through a skippable updater.
            materializer(SkippableUpdater<ComposeUiNode>(composer), composer, 0x0)
            // Opens the content group. Every child emitted below becomes a child of this column's
            // node until endNode.
            composer.startReplaceableGroup(2058660585)
            sourceInformationMarkerStart(composer, 276693656, "C79@3979L9:Column.kt#2w3rfo")
            // A standalone field with a fixed sample value and a shared singleton lambda. It reads
            // none of the four states.
            StandardSingleField("pat@shop.example", null, `ComposableSingletons$FormFieldsKt`.`lambda-22`, false, composer, 390, 0xa)
            // Reading state values during composition subscribes this body to them, so a change to
            // any of the four states recomposes it.
            val emailValue = email.value
            val passwordValue = password.value
            composer.startReplaceableGroup(788101825)
            // changed(email) is true only when the state object differs from the one recorded here
            // last time. For example, on first composition the slot holds Composer.Empty, so a
            // handler is built and stored. On the next pass, with the same email object, the
            // stored handler is reused.
            val emailChanged1 = composer.changed(email)
            var emailHandler1 = composer.rememberedValue()
            if (emailChanged1 || emailHandler1 == Composer.Empty) {
                emailHandler1 = FormFieldsFormFieldsPreviewClosure1x1x1x1x1(email)
                composer.updateRememberedValue(emailHandler1)
            }
            val onEmailChange1 = emailHandler1 as (TextFieldValue) -> Unit
            composer.endReplaceableGroup()
            // Each handler gets its own replaceable group with its own key. Two call sites bound
            // to the same state therefore keep separate remembered handlers.
            composer.startReplaceableGroup(788101859)
            val passwordChanged1 = composer.changed(password)
            var passwordHandler1 = composer.rememberedValue()
            if (passwordChanged1 || passwordHandler1 == Composer.Empty) {
                passwordHandler1 = FormFieldsFormFieldsPreviewClosure1x1x1x2x1(password)
                composer.updateRememberedValue(passwordHandler1)
            }
            val onPasswordChange1 = passwordHandler1 as (TextFieldValue) -> Unit
            composer.endReplaceableGroup()
            // The sign-in form receives the email and password values with their handlers.
            SignInField(emailValue, onEmailChange1, passwordValue, onPasswordChange1, null, composer, 0, 0x0010)
            // The same remember-or-rebuild pattern repeats for every handler below: a new handler
            // is built only on first composition or when the caller passes a different state
            // object.
            val firstNameValue1 = firstName.value
            composer.startReplaceableGroup(788101989)
            val firstNameChanged1 = composer.changed(firstName)
            var firstNameHandler1 = composer.rememberedValue()
            if (firstNameChanged1 || firstNameHandler1 == Composer.Empty) {
                firstNameHandler1 = FormFieldsFormFieldsPreviewClosure1x1x1x3x1(firstName)
                composer.updateRememberedValue(firstNameHandler1)
            }
            val onFirstNameChange1 = firstNameHandler1 as (TextFieldValue) -> Unit
            composer.endReplaceableGroup()
            val lastNameValue1 = lastName.value
            composer.startReplaceableGroup(788102088)
            val lastNameChanged1 = composer.changed(lastName)
            var lastNameHandler1 = composer.rememberedValue()
            if (lastNameChanged1 || lastNameHandler1 == Composer.Empty) {
                lastNameHandler1 = FormFieldsFormFieldsPreviewClosure1x1x1x4x1(lastName)
                composer.updateRememberedValue(lastNameHandler1)
            }
            val onLastNameChange1 = lastNameHandler1 as (TextFieldValue) -> Unit
            composer.endReplaceableGroup()
            val emailValue2 = email.value
            composer.startReplaceableGroup(788102177)
            val emailChanged2 = composer.changed(email)
            var emailHandler2 = composer.rememberedValue()
            if (emailChanged2 || emailHandler2 == Composer.Empty) {
                emailHandler2 = FormFieldsFormFieldsPreviewClosure1x1x1x5x1(email)
                composer.updateRememberedValue(emailHandler2)
            }
            val onEmailChange2 = emailHandler2 as (TextFieldValue) -> Unit
            composer.endReplaceableGroup()
            val passwordValue2 = password.value
            composer.startReplaceableGroup(788102272)
            val passwordChanged2 = composer.changed(password)
            var passwordHandler2 = composer.rememberedValue()
            if (passwordChanged2 || passwordHandler2 == Composer.Empty) {
                passwordHandler2 = FormFieldsFormFieldsPreviewClosure1x1x1x6x1(password)
                composer.updateRememberedValue(passwordHandler2)
            }
            val onPasswordChange2 = passwordHandler2 as (TextFieldValue) -> Unit
            composer.endReplaceableGroup()
            // The sign-up form is the only call that is given all four states.
            SignUpField(firstNameValue1, onFirstNameChange1, lastNameValue1, onLastNameChange1, emailValue2, onEmailChange2, passwordValue2, onPasswordChange2, null, composer, 0, 0x0100)
            val firstNameValue2 = firstName.value
            composer.startReplaceableGroup(788102421)
            val firstNameChanged2 = composer.changed(firstName)
            var firstNameHandler2 = composer.rememberedValue()
            if (firstNameChanged2 || firstNameHandler2 == Composer.Empty) {
                firstNameHandler2 = FormFieldsFormFieldsPreviewClosure1x1x1x7x1(firstName)
                composer.updateRememberedValue(firstNameHandler2)
            }
            val onFirstNameChange2 = firstNameHandler2 as (TextFieldValue) -> Unit
            composer.endReplaceableGroup()
            val lastNameValue2 = lastName.value
            composer.startReplaceableGroup(788102520)
            val lastNameChanged2 = composer.changed(lastName)
            var lastNameHandler2 = composer.rememberedValue()
            if (lastNameChanged2 || lastNameHandler2 == Composer.Empty) {
                lastNameHandler2 = FormFieldsFormFieldsPreviewClosure1x1x1x8x1(lastName)
                composer.updateRememberedValue(lastNameHandler2)
            }
            val onLastNameChange2 = lastNameHandler2 as (TextFieldValue) -> Unit
            composer.endReplaceableGroup()
            // The shipping form binds only first and last name to state. The address values are
            // fixed literals, most of them empty strings.
            ShippingField(firstNameValue2, onFirstNameChange2, lastNameValue2, onLastNameChange2, "100 Example Street", "", "", "", "", "", null, composer, 920346624, 0, 0x0400)
            val firstNameValue3 = firstName.value
            composer.startReplaceableGroup(788102906)
            val firstNameChanged3 = composer.changed(firstName)
            var firstNameHandler3 = composer.rememberedValue()
            if (firstNameChanged3 || firstNameHandler3 == Composer.Empty) {
                firstNameHandler3 = FormFieldsFormFieldsPreviewClosure1x1x1x9x1(firstName)
                composer.updateRememberedValue(firstNameHandler3)
            }
            val onFirstNameChange3 = firstNameHandler3 as (TextFieldValue) -> Unit
            composer.endReplaceableGroup()
            val lastNameValue3 = lastName.value
            composer.startReplaceableGroup(788103005)
            val lastNameChanged3 = composer.changed(lastName)
            var lastNameHandler3 = composer.rememberedValue()
            if (lastNameChanged3 || lastNameHandler3 == Composer.Empty) {
                lastNameHandler3 = FormFieldsFormFieldsPreviewClosure1x1x1x10x1(lastName)
                composer.updateRememberedValue(lastNameHandler3)
            }
            val onLastNameChange3 = lastNameHandler3 as (TextFieldValue) -> Unit
            composer.endReplaceableGroup()
            // Same as the shipping form above, with an added fixed email literal.
            ShippingFieldWithEmail(firstNameValue3, onFirstNameChange3, lastNameValue3, onLastNameChange3, "100 Example Street", "", "", "", "", "", "pat@shop.example", null, composer, 920346624, 0x06, 0x0800)
            val firstNameValue4 = firstName.value
            composer.startReplaceableGroup(788103449)
            val firstNameChanged4 = composer.changed(firstName)
            var firstNameHandler4 = composer.rememberedValue()
            if (firstNameChanged4 || firstNameHandler4 == Composer.Empty) {
                firstNameHandler4 = FormFieldsFormFieldsPreviewClosure1x1x1x11x1(firstName)
                composer.updateRememberedValue(firstNameHandler4)
            }
            val onFirstNameChange4 = firstNameHandler4 as (TextFieldValue) -> Unit
            composer.endReplaceableGroup()
            val lastNameValue4 = lastName.value
            composer.startReplaceableGroup(788103548)
            val lastNameChanged4 = composer.changed(lastName)
            var lastNameHandler4 = composer.rememberedValue()
            if (lastNameChanged4 || lastNameHandler4 == Composer.Empty) {
                lastNameHandler4 = FormFieldsFormFieldsPreviewClosure1x1x1x12x1(lastName)
                composer.updateRememberedValue(lastNameHandler4)
            }
            val onLastNameChange4 = lastNameHandler4 as (TextFieldValue) -> Unit
            composer.endReplaceableGroup()
            // Same again, with an added fixed phone literal. First and last name are still the
            // only state-bound values.
            ShippingFieldWithEmailAndPhone(firstNameValue4, onFirstNameChange4, lastNameValue4, onLastNameChange4, "100 Example Street", "", "", "", "", "", "pat@shop.example", "+1 (555) 010-0199", null, composer, 920346624, 0x36, 0x1000)
            // Both values are read before either handler is remembered. That order does not affect
            // the slots, because each handler has its own group.
            val firstNameValue5 = firstName.value
            val lastNameValue5 = lastName.value
            composer.startReplaceableGroup(788104075)
            val firstNameChanged5 = composer.changed(firstName)
            var firstNameHandler5 = composer.rememberedValue()
            if (firstNameChanged5 || firstNameHandler5 == Composer.Empty) {
                firstNameHandler5 = FormFieldsFormFieldsPreviewClosure1x1x1x13x1(firstName)
                composer.updateRememberedValue(firstNameHandler5)
            }
            val onFirstNameChange5 = firstNameHandler5 as (TextFieldValue) -> Unit
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(788104133)
            val lastNameChanged5 = composer.changed(lastName)
            var lastNameHandler5 = composer.rememberedValue()
            if (lastNameChanged5 || lastNameHandler5 == Composer.Empty) {
                lastNameHandler5 = FormFieldsFormFieldsPreviewClosure1x1x1x14x1(lastName)
                composer.updateRememberedValue(lastNameHandler5)
            }
            val onLastNameChange5 = lastNameHandler5 as (TextFieldValue) -> Unit
            composer.endReplaceableGroup()
            // The contact form binds first and last name and takes one fixed address literal.
            ContactInformationField(firstNameValue5, onFirstNameChange5, lastNameValue5, onLastNameChange5, "100 Example Street", null, composer, 24576, 0x0020)
            // The review and card forms take only literals, so they do not depend on the shared
            // states.
            ReviewField("Pat Example", "pat@shop.example", "Just perfect!", "", null, composer, 3510, 0x0010)
            CardField("", "", "", null, composer, 438, 0x08)
            // Closes, in order, the content marker, the content group, the node, the Layout group
            // and the Column group. Dropping or adding one end call would leave the groups
            // unbalanced.
            sourceInformationMarkerEnd(composer)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skips the whole column group and keeps its earlier output and remembered handlers.
            composer.skipToGroupEnd()
        }
    }
}
