/*
 * Composes the shop's sign-in, sign-up, shipping, contact, review and card forms by stacking
 * BelvirexDSLInputField instances inside Columns and Rows, with BelvirexDSLDivider between
 * neighbouring fields. Larger forms reuse smaller ones, so NameField feeds
 * ContactInformationField, which feeds ShippingField, then ShippingFieldWithEmail, then
 * ShippingFieldWithEmailAndPhone, while SignUpField joins NameField and SignInField. Field state
 * is hoisted: the name, email and password fields take a TextFieldValue plus a change callback
 * from the caller, and the other fields take a plain String with no callback passed here. Only the
 * outermost composable receives the caller's modifier, and nested ones use their default.
 * FormFieldsPreview holds the shared state that drives every form at once.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import co.belvirex.commonuicompose.theme.BelvirexTheme
import kotlinx.collections.immutable.persistentListOf

/**
 * Standard input forms built from BelvirexDSLInputField, with a divider
 * between each input field.
 */

@Composable
fun StandardSingleField(
    input: String,
    modifier: Modifier = Modifier,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
) {
    // Passes the caller's modifier straight to the field and sets its background to the theme's
    // page colour, so the field blends with the page behind it; no change callback is passed, so
    // its text comes only from input.
    BelvirexDSLInputField(
        modifier = modifier,
        value = input,
        trailingIcon = trailingIcon,
        isError = isError,
        backgroundColor = BelvirexTheme.colorPalette.coreColors.pageColor,
    )
}

/**
 * Lays out an email field above a password field, both driven by the caller's TextFieldValue
 * state, with a horizontal divider between them.
 */
@Composable
fun SignInField(
    email: TextFieldValue,
    emailChanged: (TextFieldValue) -> Unit,
    password: TextFieldValue,
    passwordChanged: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes on this Column, while each field builds its own Modifier so its
    // semantics and test tag stay fixed whatever the caller passes.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Email TextField
        BelvirexDSLInputField(
            modifier = Modifier
                .semantics(mergeDescendants = false, properties = FormFieldsSignInFieldClosure1x1)
                .testTag("emailAddressEditText"),
            label = { BasicText(text = "Email") },
            textFieldValue = email,
            onValueChange = emailChanged,
            shape = BelvirexTheme.shapes.field,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            autofillTypes = persistentListOf(AutofillType.EmailAddress)
        )

        // The divider sits between the two fields, so the email field's Next action leads to the
        // password field and Done on the password field ends entry.
        BelvirexDSLDivider()

        // Password TextField
        BelvirexDSLInputField(
            modifier = Modifier
                .semantics(mergeDescendants = false, properties = FormFieldsSignInFieldClosure1x2)
                .testTag("passwordEditText"),
            label = { BasicText(text = "Password") },
            textFieldValue = password,
            onValueChange = passwordChanged,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            visualTransformation = PasswordVisualTransformation(),
            autofillTypes = persistentListOf(AutofillType.Password)
        )
    }
}

/**
 * Stacks NameField above SignInField, so four hoisted TextFieldValue states and their callbacks
 * pass through unchanged to the nested forms.
 */
@Composable
fun SignUpField(
    firstName: TextFieldValue,
    firstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    lastNameChanged: (TextFieldValue) -> Unit,
    email: TextFieldValue,
    emailChanged: (TextFieldValue) -> Unit,
    password: TextFieldValue,
    passwordChanged: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier
) {
    // Unlike the other forms, this one forces fillMaxWidth onto whatever modifier the caller
    // gives, so the form always spans its parent's width.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // NameField's last-name field uses ImeAction.Next, which keeps keyboard flow moving into
        // the email field below rather than closing the keyboard.
        NameField(
            firstName = firstName,
            firstNameChanged = firstNameChanged,
            lastName = lastName,
            lastNameChanged = lastNameChanged
        )
        BelvirexDSLDivider()
        // No modifier is passed, so the nested SignInField uses its default Modifier and the
        // sign-in half keeps its own semantics and test tags.
        SignInField(
            email = email,
            emailChanged = emailChanged,
            password = password,
            passwordChanged = passwordChanged
        )
    }
}

/**
 * Builds on ContactInformationField, adding a Unit/City row and a Postal/State/Country row; only
 * the name fields take change callbacks, the address parts are plain Strings.
 */
@Composable
fun ShippingField(
    firstName: TextFieldValue,
    firstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    lastNameChanged: (TextFieldValue) -> Unit,
    streetAddress: String,
    unit: String,
    city: String,
    postalCode: String,
    state: String,
    country: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Street address goes to ContactInformationField, while unit, city, postal code, state and
        // country are laid out in the rows below.
        ContactInformationField(
            firstName = firstName,
            firstNameChanged = firstNameChanged,
            lastName = lastName,
            lastNameChanged = lastNameChanged,
            streetAddress = streetAddress,
        )
        // The Row below uses IntrinsicSize.Min height, which gives it the height of its tallest
        // child's minimum intrinsic height, so children that fill the height, such as the vertical
        // divider, have a bounded size.
        BelvirexDSLDivider()
        // Unit City Row
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on both fields splits the width left after the divider evenly, so each
            // field gets half of it.
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                value = unit,
                label = { BasicText(text = "Unit/Apt#") },
            )
            // A vertical divider separates the side-by-side fields, matching the horizontal
            // dividers between stacked rows.
            BelvirexDSLDivider(orientation = DividerOrientation.VERTICAL)
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                value = city,
                label = { BasicText(text = "City") },
            )
        }

        // Same IntrinsicSize.Min row pattern as above, but with three weighted fields, so each
        // gets a third of the width left after the two dividers.
        BelvirexDSLDivider()
        // Postal State Country Row
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The fields in this row use the default keyboard options, unlike the card and email
            // fields, which set a keyboard type.
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                value = postalCode,
                label = { BasicText(text = "Postal Code") },
            )
            BelvirexDSLDivider(orientation = DividerOrientation.VERTICAL)
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                value = state,
                label = { BasicText(text = "State") },
            )
            BelvirexDSLDivider(orientation = DividerOrientation.VERTICAL)
            // Country is the last field in the row; the order runs postal code, state, country
            // from left to right.
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                value = country,
                label = { BasicText(text = "Country") },
            )
        }
    }
}

/**
 * Wraps ShippingField and appends one email field below a divider; the caller's modifier applies
 * only to this outer Column.
 */
@Composable
fun ShippingFieldWithEmail(
    firstName: TextFieldValue,
    firstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    lastNameChanged: (TextFieldValue) -> Unit,
    streetAddress: String,
    unit: String,
    city: String,
    postalCode: String,
    state: String,
    country: String,
    email: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        // Every shipping argument is forwarded by name, and no modifier is given, so the nested
        // form uses its default.
        ShippingField(
            firstName = firstName,
            firstNameChanged = firstNameChanged,
            lastName = lastName,
            lastNameChanged = lastNameChanged,
            streetAddress = streetAddress,
            unit = unit,
            city = city,
            postalCode = postalCode,
            state = state,
            country = country
        )

        BelvirexDSLDivider()

        // The email keyboard type is set, but no ImeAction or autofill hint is given, unlike the
        // email field in SignInField.
        BelvirexDSLInputField(
            value = email,
            label = { BasicText(text = "Email Address") },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
            ),
        )

    }
}

/**
 * Extends ShippingFieldWithEmail with a phone field, making it the deepest level of the shipping
 * chain, five composables down to NameField.
 */
@Composable
fun ShippingFieldWithEmailAndPhone(
    firstName: TextFieldValue,
    firstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    lastNameChanged: (TextFieldValue) -> Unit,
    streetAddress: String,
    unit: String,
    city: String,
    postalCode: String,
    state: String,
    country: String,
    email: String,
    phone: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The phone value is kept at this level; all other values pass down through
        // ShippingFieldWithEmail into ShippingField.
        ShippingFieldWithEmail(
            firstName = firstName,
            firstNameChanged = firstNameChanged,
            lastName = lastName,
            lastNameChanged = lastNameChanged,
            streetAddress = streetAddress,
            unit = unit,
            city = city,
            postalCode = postalCode,
            state = state,
            country = country,
            email = email
        )

        BelvirexDSLDivider()

        // The phone field gets default keyboard options, so no numeric or phone keyboard is
        // requested here.
        BelvirexDSLInputField(
            value = phone,
            label = { BasicText(text = "Phone Number") },
        )
    }
}

/**
 * Puts NameField above a single street-address field, giving ShippingField its top block.
 */
@Composable
fun ContactInformationField(
    firstName: TextFieldValue,
    firstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    lastNameChanged: (TextFieldValue) -> Unit,
    streetAddress: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        NameField(
            firstName = firstName,
            firstNameChanged = firstNameChanged,
            lastName = lastName,
            lastNameChanged = lastNameChanged
        )

        BelvirexDSLDivider()

        // The street address is a plain String with no change callback, so its shown value changes
        // only when the caller recomposes with a new string.
        BelvirexDSLInputField(
            value = streetAddress,
            label = { BasicText(text = "Street Address") },
        )
    }

}


/**
 * Places first and last name side by side in an intrinsic-height Row, with equal weights and a
 * vertical divider between them.
 */
@Composable
fun NameField(
    firstName: TextFieldValue,
    firstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    lastNameChanged: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is extended here, so its own size settings come before the intrinsic
    // height and full width set by this Row.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The semantics block and test tag come after weight, so tests can find this field by the
        // exact string "firstNameEditText".
        BelvirexDSLInputField(
            modifier = Modifier
                .weight(1f)
                .semantics(mergeDescendants = false, properties = FormFieldsNameFieldClosure1x1)
                .testTag("firstNameEditText"),
            textFieldValue = firstName,
            label = { BasicText(text = "First name") },
            onValueChange = firstNameChanged,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Next,
            ),
            autofillTypes = persistentListOf(AutofillType.PersonFirstName)
        )
        // With both fields weighted 1f, the divider takes its own width first and the fields share
        // what is left equally.
        BelvirexDSLDivider(orientation = DividerOrientation.VERTICAL)
        // Sentence capitalization and ImeAction.Next match the first-name field, so focus moves on
        // after the last name and any form built on this one continues with its next field.
        BelvirexDSLInputField(
            modifier = Modifier
                .weight(1f)
                .semantics(mergeDescendants = false, properties = FormFieldsNameFieldClosure1x2)
                .testTag("lastNameEditText"),
            textFieldValue = lastName,
            label = { BasicText(text = "Last name") },
            onValueChange = lastNameChanged,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Next,
            ),
            autofillTypes = persistentListOf(AutofillType.PersonLastName)
        )
    }
}

/**
 * Stacks name, email, title and message fields with dividers; all four values are plain Strings
 * and no change callbacks are passed.
 */
@Composable
fun ReviewField(
    name: String,
    email: String,
    title: String,
    message: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Name and title use default keyboard options, and only the email field requests the email
        // keyboard.
        BelvirexDSLInputField(
            value = name,
            label = { BasicText(text = "Name") },
        )
        BelvirexDSLDivider()
        BelvirexDSLInputField(
            value = email,
            label = { BasicText(text = "Email") },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
            ),
        )
        BelvirexDSLDivider()
        BelvirexDSLInputField(
            value = title,
            label = { BasicText(text = "Title") },
        )
        BelvirexDSLDivider()
        // The message field is fixed at 216.dp tall, so its height stays the same whatever text it
        // holds.
        BelvirexDSLInputField(
            modifier = Modifier
                .height(216.dp),
            value = message,
            label = { BasicText(text = "Message") },
        )
    }
}

/**
 * Lays out the card number on top, with expiry date and CVV side by side beneath it, all
 * requesting a number keyboard.
 */
@Composable
fun CardField(
    number: String,
    expDate: String,
    cvv: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Beyond its label, the card-number field shows the fixed text "A" as a leading icon and a
        // placeholder, both styled with the theme's supporting-text typography.
        BelvirexDSLInputField(
            value = number,
            label = { BasicText(text = "Card Number") },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
            ),
            leadingIcon = {
                BasicText(
                    text = "A",
                    style = BelvirexTheme.typography.supportingText
                )
            },
            placeholder = {
                BasicText(
                    text = "Card Number",
                    style = BelvirexTheme.typography.supportingText
                )
            }
        )
        BelvirexDSLDivider()
        // Same IntrinsicSize.Min and equal-weight pattern as the name row, so expiry and CVV each
        // get half of the width left after the divider.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // ImeAction.Next on the expiry field and Done on the CVV field mark CVV as the last
            // field in this form.
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                value = expDate,
                label = { BasicText(text = "MM / YY") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next,
                ),
            )
            BelvirexDSLDivider(orientation = DividerOrientation.VERTICAL)
            // The CVV field is the only card field whose ImeAction is Done.
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                value = cvv,
                label = { BasicText(text = "CVV") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
            )
        }
    }
}

/**
 * Shows every form in one scrolling column, driven by four saveable TextFieldValue states.
 */
@Preview
@Composable
fun FormFieldsPreview() {
    // TextFieldValue.Saver lets rememberSaveable store each state in saved instance state, so text
    // and selection survive recreation; starting values come from the named init lambdas.
    val firstName = rememberSaveable(stateSaver = TextFieldValue.Saver, init = FormFieldsFormFieldsPreviewFirstNameClosure2)
    val lastName = rememberSaveable(stateSaver = TextFieldValue.Saver, init = FormFieldsFormFieldsPreviewLastNameClosure2)
    val email = rememberSaveable(stateSaver = TextFieldValue.Saver, init = FormFieldsFormFieldsPreviewEmailClosure2)
    val password = rememberSaveable(stateSaver = TextFieldValue.Saver, init = FormFieldsFormFieldsPreviewPasswordClosure2)
    // The theme wraps everything, because the forms read colours, shapes, typography and spacing
    // from BelvirexTheme.
    BelvirexTheme {
        // The fields of the (compiler-lowered) FormFieldsFormFieldsPreviewClosure1x1, which stays out of the build
        Surface {
            // verticalScroll keeps all forms reachable when their total height is more than the
            // preview, and spacedBy puts the theme's large grid gap between forms.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.large),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A fixed string is passed with no callback, so this field shows the same text on
                // every recomposition.
                StandardSingleField("pat@shop.example")
                // Email and password state is shared with SignUpField below, so typing in either
                // form updates both.
                SignInField(email.value, { email.value = it }, password.value, { password.value = it })
                // firstName and lastName are also read by ShippingField and
                // ContactInformationField, so one edit changes the name shown in three forms at
                // once.
                SignUpField(firstName.value, { firstName.value = it }, lastName.value, { lastName.value = it }, email.value, { email.value = it }, password.value, { password.value = it })
                // The empty strings leave unit, city, postal code, state and country blank, while
                // the street address is fixed.
                ShippingField(firstName.value, { firstName.value = it }, lastName.value, { lastName.value = it }, "100 Example Street", "", "", "", "", "")
                ContactInformationField(firstName.value, { firstName.value = it }, lastName.value, { lastName.value = it }, "100 Example Street")
                ReviewField("Pat Example", "pat@shop.example", "Just perfect!", "")
                // Empty strings leave all three card fields blank, so their labels and the
                // card-number placeholder are what show.
                CardField("", "", "")
            }
        }
    }
}
