/*
 * Builds and shows the app's modal dialogs: plain alerts, error messages, text input,
 * confirmations, option lists, number and list pickers, and the abandoned-cart and checkout-queue
 * screens. Most dialogs start from getDialogBuilder, inflate a view binding, colour its views from
 * the caller's ThemeV2Colors, and attach click listeners that run the caller's callback and then
 * dismiss the dialog. The older showAlertDialog path backs the error dialogs, the shipping list
 * and the integer picker, which the list picker in turn wraps. Strings come from
 * ResourceRepository, and logos and feature flags are read from BelvirexConfiguration at the
 * moment a dialog is built. getCheckoutQueueDialog differs from the rest: it returns an unshown
 * builder, and the caller must show and dismiss it.
 */
package co.belvirex.app.utils.helpers

import co.belvirex.app.utils.constants.IntentConstants
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.NumberPicker
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.R
import co.belvirex.app.utils.adapters.AbandonedItemsAdapter
import co.belvirex.app.utils.adapters.PaymentOptionsAdapter
import co.belvirex.app.utils.adapters.ShippingOptionsAdapter
import co.belvirex.app.utils.adapters.SubscriptionOptionsAdapter
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.pokos.AbandonedDestination
import co.belvirex.app.utils.pokos.AbandonedDialogData
import co.belvirex.app.utils.pokos.SubscriptionOption
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.commonandroid.extensions.edittext.hideKeyboard
import co.belvirex.commonandroid.extensions.edittext.showKeyboard
import co.belvirex.commonandroid.extensions.getCompatColor
import co.belvirex.commonandroid.extensions.layoutInflater
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.invisible
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commonui.databinding.DialogAbandonedItemsBinding
import co.belvirex.commonui.databinding.DialogCheckoutQueueBinding
import co.belvirex.commonui.databinding.DialogImageWithMessageBinding
import co.belvirex.commonui.databinding.DialogInputBinding
import co.belvirex.commonui.databinding.DialogOptionsBinding
import co.belvirex.commonui.databinding.DialogWithRoundedBtnsBinding
import co.belvirex.commonui.enums.ShippingSelection
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyCloseIconTheme
import co.belvirex.commonui.extensions.themes.applyDividerTheme
import co.belvirex.commonui.extensions.themes.applyEditTextTheme
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.commonui.extensions.themes.applySecondaryTheme
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem
import co.belvirex.utilities.extensions.kotlin.strings.capitalizeWords
import com.bumptech.glide.Glide
import com.belvirex.tracker.events.AccountCreateSource

/**
 * Holds no fields, so nothing carries over between calls; every dialog, binding and listener is
 * created fresh for each call.
 */
object DialogHelper {

    /**
     * Shared builder factory, so dialogs get R.style.AlertDialogTheme unless a caller passes
     * another style; inputDialog is the only caller here that forwards its own style.
     */
    private fun getDialogBuilder(context: Context, style: Int = R.style.AlertDialogTheme): AlertDialog.Builder {
        return AlertDialog.Builder(context, style)
    }

    // use a snackbar or showConfirmationDialog instead.
    @Deprecated(
        message = "Use a snackbar or showConfirmationDialog instead",
        replaceWith = ReplaceWith("showConfirmationDialog")
    )
    /**
     * Each argument is applied only when non-null, so the defaults give a dialog with a single OK
     * button. Passing positiveButtonText = null removes that button, which is how the shipping
     * list gets a button-less dialog.
     */
    fun showAlertDialog(
        context: Context,
        title: String? = null,
        message: String? = null,
        positiveButtonText: Int? = android.R.string.ok,
        negativeButtonText: Int? = null,
        positiveCallback: (() -> Unit)? = null,
        negativeCallback: (() -> Unit)? = null,
        dismissCallback: (() -> Unit)? = null,
        cancelable: Boolean = true,
        adapter: ListAdapter? = null,
        adapterClickListener: DialogInterface.OnClickListener? = null,
        view: View? = null
    ) {
        getDialogBuilder(context).apply {
            title?.let { setTitle(title) }
            message?.let { setMessage(message) }
            // The dismiss listener fires on every dismissal, including those caused by the button
            // handlers below, so a caller that passes both a button callback and dismissCallback
            // gets both for one tap.
            dismissCallback?.let { setOnDismissListener { dismissCallback() } }
            positiveButtonText?.let {
                // Dismisses first and then runs the caller's callback; a null positiveCallback
                // leaves the button as a plain close.
                setPositiveButton(positiveButtonText) { dialog, _ ->
                    dialog.dismiss()
                    positiveCallback?.invoke()
                }
            }
            negativeButtonText?.let {
                setNegativeButton(negativeButtonText) { dialog, _ ->
                    dialog.dismiss()
                    negativeCallback?.invoke()
                }
            }
            // With cancelable = false, back presses and taps outside no longer close the dialog,
            // so only the buttons or adapter clicks can dismiss it.
            setCancelable(cancelable)
            // An adapter turns the dialog into a tappable list; adapterClickListener receives the
            // row position and must dismiss the dialog itself, as showShippingOptionsDialog does.
            adapter?.let { setAdapter(adapter, adapterClickListener) }
            view?.let { setView(view) }
            create().show()
        }
    }

    @Deprecated(
        message = "Use a snackbar or showConfirmationDialog instead",
        replaceWith = ReplaceWith("showErrorSnackbar")
    )
    /**
     * The callback is wired as the dismiss listener rather than as the OK action, so it runs
     * however the dialog closes: OK, back or an outside tap.
     */
    fun showErrorDialog(context: Context, message: String, callback: (() -> Unit)? = null) {
        showAlertDialog(
            context = context,
            title = ResourceRepository.getString(R.string.common_error_title),
            message = message,
            positiveCallback = null,
            dismissCallback = callback
        )
    }

    @Deprecated(
        message = "Use a snackbar or showConfirmationDialog instead",
        replaceWith = ReplaceWith("showErrorSnackbar")
    )
    /**
     * Resolves the string resource and delegates, so both overloads behave the same.
     */
    fun showErrorDialog(context: Context, messageResource: Int, callback: (() -> Unit)? = null) {
        showErrorDialog(context, ResourceRepository.getString(messageResource), callback)
    }

    /**
     * Shown when favourites need a signed-in user; the button opens the login screen for a result,
     * passing the source and product on for analytics.
     */
    fun showSessionRequiredToTrackFavsAlertDialog(
        activity: Activity,
        noSessionMessage: String,
        source: AccountCreateSource,
        sourceProduct: ProductAnalyticsModel,
        themeV2Colors: ThemeV2Colors
    ) {
        // Packs the favourites background URL, a flag for whether it is null or empty, and the
        // button label so they can be read below as first, second and third.
        Triple(
            BelvirexConfiguration.themeOptions?.favoritesBackground, BelvirexConfiguration.themeOptions?.favoritesBackground.isNullOrEmpty(),
            getPositiveMessage()
        ).apply {
            // When no favourites background is configured, the app's main logo is used instead and
            // second (true) turns on addMargins so the logo is padded and fitted rather than
            // filling the image. Example: a null favoritesBackground gives mainLogo with margins;
            // a set URL gives that URL with no margins.
            DialogHelper.imageWithMessageDialog(
                activity,
                noSessionMessage,
                if (second) BelvirexConfiguration.app?.mainLogo else first,
                second,
                third,
                themeV2Colors,
                sessionRequiredToTrackFavsCallback(activity, source, sourceProduct)
            )
        }
    }

    /* Signing in is what the favourites need: the dialog's button opens the sign-in screen. */
    private fun sessionRequiredToTrackFavsCallback(
        activity: Activity,
        source: AccountCreateSource,
        sourceProduct: ProductAnalyticsModel,
    ): () -> Unit = {
        UserAuthenticationNavigator.openLoginForResult(activity, IntentConstants.LOGIN, source, sourceProduct)
    }

    /**
     * Returns the binding so the caller can reach views after the dialog is shown, such as
     * progressIndicator. positiveAction receives the text of both fields as a pair (input,
     * input2). The second field is only made visible when secondPlaceholder is non-empty.
     */
    fun inputDialog(
        activity: Activity,
        title: String,
        positiveMessage: String,
        backgroundUrl: String?,
        placeholderBackground: Int?,
        placeholder: String?,
        hasCenteredText: Boolean = false,
        text: String? = null,
        positiveAction: (Pair<String, String>) -> Unit,
        secondPlaceholder: String? = null,
        pillListener: InlineSelectorPillListener? = null,
        pills: List<InlineSelectorPillViewItem> = emptyList(),
        style: Int = R.style.AlertDialogTheme,
        themeV2Colors: ThemeV2Colors
    ): DialogInputBinding {
        val binding = DialogInputBinding.inflate(activity.layoutInflater)
        val builder = getDialogBuilder(activity, style)
        binding.progressIndicator.applyIndeterminateTheme(themeV2Colors)
        binding.dialogContainer.setBackgroundColor(themeV2Colors.modalBackgroundColor(builder.context))
        binding.titleTextView.text = title
        binding.titleTextView.setTextColor(themeV2Colors.primaryTextColor(builder.context))
        binding.dialogImageView.setUrlWithOwner(
            activity,
            backgroundUrl,
            placeholderBackground
        )
        // A non-blank prefill replaces the placeholder; otherwise the field stays empty and shows
        // the placeholder as its hint.
        if (!text.isNullOrBlank()) {
            binding.input.setText(text)
        } else {
            binding.input.hint = placeholder
        }
        binding.input.applyEditTextTheme(themeV2Colors)
        // The discount-code pills are only set up when a listener is given, and they stay hidden
        // while the list is empty.
        if (pillListener != null) {
            binding.inlineDiscountCodes.init(pillListener, themeV2Colors, true, true)
            binding.inlineDiscountCodes.setPills(pills)
            binding.inlineDiscountCodes.setVisible(pills.isNotEmpty())
        }
        if (!secondPlaceholder.isNullOrEmpty()) {
            binding.input2.hint = secondPlaceholder
            binding.input2.applyEditTextTheme(themeV2Colors)
            binding.input2.visible()
        }

        if (hasCenteredText) {
            binding.titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        }
        builder.setView(binding.root)
        binding.dialogPositiveButton.text = positiveMessage
        binding.dialogPositiveButton.applyPrimaryTheme(themeV2Colors)
        binding.dialogClose.applyCloseIconTheme(themeV2Colors)

        builder.create()
        // The listeners below are attached after show() because they need showDialog to dismiss
        // it; they close over that dialog instance.
        val showDialog = builder.show()

        // Hides the keyboard before handing over the text, so it does not stay on screen once the
        // dialog is gone.
        binding.dialogPositiveButton.setOnClickListener {
            binding.input.hideKeyboard()
            positiveAction(binding.input.text.toString() to binding.input2.text.toString())
            showDialog.dismiss()
        }

        binding.dialogClose.setOnClickListener {
            binding.input.hideKeyboard()
            showDialog.dismiss()
        }

        // Raises the keyboard right away so the user can type into the first field without tapping
        // it.
        binding.input.showKeyboard()

        return binding
    }

    /**
     * Lists the payment types in the order given. Tapping a row returns the type at that position,
     * and a position outside the list falls back to WEB_CHECKOUT instead of failing.
     */
    private fun paymentOptionsDialog(context: Context, options: List<PaymentType>, themeV2Colors: ThemeV2Colors, callback: (PaymentType) -> Unit) {
        val builder = getDialogBuilder(context)
        val binding = DialogOptionsBinding.inflate(context.layoutInflater)
        setPaymentOptionsView(context, binding, options, themeV2Colors)
        builder.setView(binding.root)
        builder.create()
        val showDialog = builder.show()

        binding.listView.setOnItemClickListener { _, _, position, _ ->
            callback(
                options.getOrNull(position) ?: PaymentType.WEB_CHECKOUT
            )
            showDialog.dismiss()
        }
    }

    /**
     * Shows the abandoned-items prompt. The single primary button routes by data.destination:
     * CHECKOUT calls primaryButtonActionCheckout and CART calls primaryButtonActionCart.
     */
    fun abandonedDialog(
        activity: Activity,
        data: AbandonedDialogData,
        themeV2Colors: ThemeV2Colors,
        primaryButtonActionCart: () -> Unit,
        primaryButtonActionCheckout: () -> Unit,
        closeButtonAction: (() -> Unit)? = null,
    ) {
        val builder = getDialogBuilder(activity)
        val buttonText = ResourceRepository.getString(data.buttonTextRes)
        val binding = DialogAbandonedItemsBinding.inflate(activity.layoutInflater)
        builder.setView(binding.root)
        val dialog: AlertDialog = builder.create()
        // Back presses and outside taps also close this dialog, and they do not call
        // closeButtonAction, which only the close view runs.
        dialog.setCancelable(true)
        setAbandonedLayoutThemeV2Colors(binding.root.context, binding, themeV2Colors)
        setAbandonedLayoutView(data.titleRes, data.itemsUrls, binding)
        binding.primaryButton.text = buttonText.capitalizeWords()
        binding.primaryButton.setOnClickListener {
            // Any other destination value runs no action, but the dialog is still dismissed below.
            when (data.destination) {
                AbandonedDestination.CHECKOUT -> primaryButtonActionCheckout.invoke()
                AbandonedDestination.CART -> primaryButtonActionCart.invoke()
                else -> {}
            }
            dialog.dismiss()
        }
        binding.closeDialogView.setOnClickListener {
            closeButtonAction?.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The image comes from backgroundUrl; addMargins pads it (24dp on the sides and top, 32dp at
     * the bottom) and fits it whole, which suits a logo rather than a full-bleed picture.
     */
    fun imageWithMessageDialog(
        activity: Activity,
        message: String,
        backgroundUrl: String?,
        addMargins: Boolean,
        positiveMessage: String,
        themeV2Colors: ThemeV2Colors,
        positiveAction: () -> Unit
    ) {
        val builder = getDialogBuilder(activity)
        val binding = DialogImageWithMessageBinding.inflate(activity.layoutInflater)
        binding.dialogContainer.setBackgroundColor(themeV2Colors.modalBackgroundColor(builder.context))
        binding.messageTextView.text = message
        binding.messageTextView.setTextColor(themeV2Colors.primaryTextColor(builder.context))

        if (addMargins) {
            binding.dialogImageView.apply {
                setPadding(horizontal = 24f, top = 24f, bottom = 32f)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }

        binding.dialogImageView.setUrlWithOwner(
            activity,
            backgroundUrl
        )

        binding.dialogPositiveButton.text = positiveMessage
        binding.dialogPositiveButton.applyPrimaryTheme(themeV2Colors)
        binding.dialogClose.applyCloseIconTheme(themeV2Colors)

        builder.setView(binding.root)
        builder.create()
        val showDialog = builder.show()

        // The positive action runs before the dismissal. The close icon only dismisses and reports
        // nothing back to the caller.
        binding.dialogPositiveButton.setOnClickListener {
            positiveAction()
            showDialog.dismiss()
        }
        binding.dialogClose.setOnClickListener {
            showDialog.dismiss()
        }
    }

    /**
     * A fixed preset of showConfirmationDialog: log-out text, a cancel label and no headline.
     * Because no secondaryButtonAction is given, the cancel button is hidden and the close icon is
     * the way out.
     */
    fun showLogoutConfirmationDialog(
        context: Context,
        themeV2Colors: ThemeV2Colors,
        onLogout: () -> Unit,
    ) = showConfirmationDialog(
        context = context,
        message = ResourceRepository.getString(R.string.main_log_out_confirmation),
        primaryButtonMessage = ResourceRepository.getString(R.string.account_log_out),
        secondaryButtonMessage = ResourceRepository.getString(R.string.common_cancel),
        themeV2Colors = themeV2Colors,
        primaryButtonAction = onLogout,
        headline = null
    )

    /**
     * The primary button always shows; the secondary button appears only when
     * secondaryButtonAction is given, otherwise secondaryButtonMessage is ignored. Both button
     * labels are word-capitalised.
     */
    fun showConfirmationDialog(
        context: Context,
        message: String,
        themeV2Colors: ThemeV2Colors,
        primaryButtonMessage: String,
        secondaryButtonMessage: String = ResourceRepository.getString(R.string.common_cancel),
        headline: String? = null,
        cancelable: Boolean = true,
        primaryButtonAction: () -> Unit,
        secondaryButtonAction: (() -> Unit)? = null,
        closeButtonAction: (() -> Unit)? = null,
    ) {
        val builder = getDialogBuilder(context)
        val binding = DialogWithRoundedBtnsBinding.inflate(context.layoutInflater)
        builder.setView(binding.root)
        val dialog: AlertDialog = builder.create()
        dialog.setCancelable(cancelable)
        binding.dialogConfirmContainer.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        // With a headline, the message takes the secondary text colour under a primary-coloured
        // headline; without one, the message itself takes the primary colour.
        headline?.let {
            binding.headline.text = headline
            binding.headline.setTextColor(themeV2Colors.primaryTextColor(context))
            binding.subtext.setTextColor(themeV2Colors.secondaryTextColor(context))
        } ?: binding.subtext.setTextColor(themeV2Colors.primaryTextColor(context))

        binding.headline.setVisible(headline != null)
        binding.subtext.text = message

        if (secondaryButtonAction == null) {
            binding.secondaryButton.gone()
        } else {
            binding.secondaryButton.text = secondaryButtonMessage.capitalizeWords()
            binding.secondaryButton.applySecondaryTheme(themeV2Colors)
            binding.secondaryButton.setOnClickListener {
                secondaryButtonAction()
                dialog.dismiss()
            }
        }

        binding.primaryButton.applyPrimaryTheme(themeV2Colors)
        binding.primaryButton.text = primaryButtonMessage.capitalizeWords()
        binding.primaryButton.setOnClickListener {
            primaryButtonAction()
            dialog.dismiss()
        }

        // A non-cancelable dialog hides the close icon with invisible rather than gone, so the
        // layout keeps its space and only the buttons can close the dialog.
        if (cancelable) {
            binding.closeDialogButton.setOnClickListener {
                closeButtonAction?.invoke()
                dialog.dismiss()
            }
            binding.closeDialogButton.applyCloseIconTheme(themeV2Colors)
        } else {
            binding.closeDialogButton.invisible()
        }

        dialog.show()
    }

    /**
     * Public entry point; the work is done in the private paymentOptionsDialog.
     */
    fun showPaymentOptionsDialog(context: Context, options: List<PaymentType>, themeV2Colors: ThemeV2Colors, callback: (PaymentType) -> Unit) {
        paymentOptionsDialog(context, options, themeV2Colors, callback)
    }

    /**
     * The adapter receives the options as an array in list order, which keeps adapter rows and the
     * click position in paymentOptionsDialog aligned.
     */
    private fun setPaymentOptionsView(context: Context, binding: DialogOptionsBinding, options: List<PaymentType>, themeV2Colors: ThemeV2Colors) {
        val adapter = PaymentOptionsAdapter(context, options.toTypedArray())
        binding.listView.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        binding.listView.applyDividerTheme(themeV2Colors)
        binding.listView.adapter = adapter
    }

    /**
     * Unlike the payment list, an out-of-range position has no fallback here and passes null to
     * the callback.
     */
    fun showSubscriptionOptionsDialog(context: Context, options: List<SubscriptionOption>, themeV2Colors: ThemeV2Colors, callback: (SubscriptionOption?) -> Unit) {
        val builder = getDialogBuilder(context)
        val binding = DialogOptionsBinding.inflate(context.layoutInflater)
        setSubscriptionOptionsView(context, binding, options, themeV2Colors)
        builder.setView(binding.root)
        builder.create()
        val showDialog = builder.show()

        binding.listView.setOnItemClickListener { _, _, position, _ ->
            callback(options.getOrNull(position))
            showDialog.dismiss()
        }
    }

    private fun setSubscriptionOptionsView(context: Context, binding: DialogOptionsBinding, options: List<SubscriptionOption>, themeV2Colors: ThemeV2Colors) {

        val adapter = SubscriptionOptionsAdapter(context, options)
        binding.listView.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        binding.listView.applyDividerTheme(themeV2Colors)
        binding.listView.adapter = adapter
    }

    /**
     * Offers every ShippingSelection constant in declaration order. An out-of-range position falls
     * back to SHIP_TO_ME.
     */
    fun showShippingOptionsDialog(context: Context, themeV2Colors: ThemeV2Colors, callback: (ShippingSelection) -> Unit) {
        val options = ShippingSelection.values().toList()
        val adapter = ShippingOptionsAdapter(context, options.toTypedArray(), themeV2Colors)
        // positiveButtonText = null removes the default OK button, so picking a row (or
        // cancelling) is the only way to close.
        showAlertDialog(
            context = context,
            positiveButtonText = null,
            adapter = adapter,
            adapterClickListener = DialogInterface.OnClickListener { dialog, position ->
                callback(
                    options.getOrNull(
                        position
                    ) ?: ShippingSelection.SHIP_TO_ME
                )
                dialog.dismiss()
            }
        )
    }

    /**
     * The picker's range is minValue..maxValue inclusive. The callback receives picker.value only
     * when the default OK button is tapped; Cancel and other dismissals report nothing.
     */
    fun showIntegerPickerDialog(
        context: Context,
        @StringRes titleRes: Int,
        minValue: Int,
        maxValue: Int,
        selectedValue: Int,
        callback: (Int) -> Unit,
        displayedValues: Array<String>? = null
    ) {
        val picker = NumberPicker(context).apply {
            setMinValue(minValue)
            setMaxValue(maxValue)
            setValue(selectedValue)
        }

        // Reaches into NumberPicker's private divider field by reflection to recolour it. If the
        // field cannot be found or set, the exception is printed and the picker keeps its default
        // divider.
        try {
            val pickerFields = NumberPicker::class.java.getDeclaredField("mSelectionDivider")
            pickerFields.isAccessible = true
            pickerFields[picker] = ColorDrawable(context.getCompatColor(R.color.dividing_lines))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // NumberPicker requires at least max - min + 1 labels once displayed values are set, one
        // for each value in the range.
        displayedValues?.let { picker.setDisplayedValues(displayedValues) }

        showAlertDialog(
            context = context,
            title = ResourceRepository.getString(titleRes),
            negativeButtonText = R.string.common_cancel,
            positiveCallback = { callback(picker.value) },
            view = picker
        )
    }

    /**
     * Maps list indices onto the integer picker. Example: a list of 3 items gives min 0, max 2 and
     * three labels from textTransformation; choosing the second label returns list[1].
     */
    fun <T> showListPickerDialog(
        context: Context,
        @StringRes titleRes: Int,
        list: List<T>,
        selectedValueIndex: Int,
        textTransformation: (T) -> String,
        callback: (T) -> Unit
    ) {
        // A list with zero or one item opens no dialog and never calls the callback, so the caller
        // keeps its current choice.
        if (list.size <= 1) return
        val maxValueIndex = list.size - 1
        showIntegerPickerDialog(
            context = context,
            titleRes = titleRes,
            minValue = 0,
            maxValue = maxValueIndex,
            selectedValue = selectedValueIndex,
            callback = { index -> callback(list[index]) },
            displayedValues = list.map { textTransformation.invoke(it) }.toTypedArray()
        )
    }

    /**
     * Builds but does not show the dialog, and uses the default builder theme instead of
     * getDialogBuilder. Back presses cannot close it, and the close icon only calls closeCallback,
     * so the caller must show the dialog and dismiss it itself.
     */
    fun getCheckoutQueueDialog(activity: Activity, itemsUrls: List<String>, themeV2Colors: ThemeV2Colors, closeCallback: () -> Unit): AlertDialog.Builder {
        val builder = AlertDialog.Builder(activity)
        val binding = DialogCheckoutQueueBinding.inflate(activity.layoutInflater)
        setCheckoutQueueThemeV2Colors(binding.root.context, binding, themeV2Colors)
        setCheckoutQueueLayoutView(binding.root.context, itemsUrls, binding)
        binding.closeDialogImageView.setOnClickListener {
            closeCallback.invoke()
        }
        builder.setView(binding.root)
        builder.setCancelable(false)
        builder.create()
        return builder
    }

    /**
     * A Float overload next to View.setPadding(Int...), converting dp to pixels and using the
     * horizontal value for both left and right. Example: 24f on a 2x-density screen gives about
     * 48px per side, truncated by toInt().
     */
    private fun ImageView.setPadding(horizontal: Float, top: Float, bottom: Float) {
        setPadding(
            DimensionHelper.convertDpToPixel(horizontal, this.context).toInt(),
            DimensionHelper.convertDpToPixel(top, this.context).toInt(),
            DimensionHelper.convertDpToPixel(horizontal, this.context).toInt(),
            DimensionHelper.convertDpToPixel(bottom, this.context).toInt()
        )
    }

    /**
     * Colours the abandoned-items layout: card background, title, extra-items counter, primary
     * button and close view.
     */
    private fun setAbandonedLayoutThemeV2Colors(context: Context, binding: DialogAbandonedItemsBinding, themeV2Colors: ThemeV2Colors) {
        binding.abandonedDialogCardView.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        binding.titleTextView.setTextColor(themeV2Colors.primaryTextColor(context))
        binding.itemsCountTextView.setTextColor(themeV2Colors.secondaryTextColor(context))
        binding.primaryButton.applyPrimaryTheme(themeV2Colors)
        binding.closeDialogView.applyCloseIconTheme(themeV2Colors)
    }

    /**
     * One Glide request manager tied to the dialog's root view loads both the logo and the item
     * thumbnails.
     */
    private fun setAbandonedLayoutView(titleRes: Int, itemsUrls: List<String>, binding: DialogAbandonedItemsBinding) {
        val requestManager = Glide.with(binding.root)
        val context = binding.root.context

        // The logo is only loaded when the app configuration supplies a main logo; otherwise the
        // image view is left untouched.
        BelvirexConfiguration.app?.mainLogo?.let {
            binding.appLogoImageView.setUrlWithOwner(requestManager, it, null)
        }
        binding.titleTextView.text = context.getString(titleRes)

        // Number of items shown:
        // - if the cart contains at least 8 items, show 8 items.
        // - if the cart contains at least 4 items, show 4 items.
        // - below 4 - simply show them all
        val displayItemsCount: Int = when {
            itemsUrls.size >= 8 -> 8
            itemsUrls.size >= 4 -> 4
            else -> itemsUrls.size
        }
        val itemsAdapter = AbandonedItemsAdapter(requestManager)
        // subList returns a view over the caller's list rather than a copy, limited to the first
        // displayItemsCount URLs. Example: 10 URLs gives 8 thumbnails, 5 gives 4, and 3 gives all
        // 3.
        itemsAdapter.urls = itemsUrls.subList(0, displayItemsCount)

        binding.productsRecyclerView.adapter = itemsAdapter

        // Show the 'extra items' counter if there are more items than the displayed ones.
        // Otherwise, keep it hidden to not interfere with the layout.
        if (itemsUrls.size > displayItemsCount) {
            binding.itemsCountTextView.visible()
            // Counts the thumbnails that were not shown. Example: 10 URLs show 8, so extra is 2
            // and the plural form is chosen for 2.
            val extra = itemsUrls.size - displayItemsCount
            binding.itemsCountTextView.text = context.resources.getQuantityString(R.plurals.common_plurals_extra_items_message, extra, extra)
        } else {
            binding.itemsCountTextView.gone()
        }

        // Only the eight-item case is greater than 4, giving a 4-column grid of two rows; 4 items
        // or fewer sit in a single horizontal row.
        binding.productsRecyclerView.layoutManager = if (displayItemsCount > 4) GridLayoutManager(context, 4) else LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Colours the checkout-queue layout the same way as the abandoned dialog, plus the loading
     * spinner and the message asking the user to stay.
     */
    private fun setCheckoutQueueThemeV2Colors(context: Context, binding: DialogCheckoutQueueBinding, themeV2Colors: ThemeV2Colors) {
        binding.root.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        binding.closeDialogImageView.applyCloseIconTheme(themeV2Colors)
        binding.titleTextView.setTextColor(themeV2Colors.primaryTextColor(context))
        binding.dontLeaveMessageTextView.setTextColor(themeV2Colors.secondaryTextColor(context))
        binding.loadingProgressBar.applyIndeterminateTheme(themeV2Colors)
    }

    /**
     * Uses the same 8/4/all thumbnail rule as setAbandonedLayoutView, but always lays the
     * thumbnails out in a grid.
     */
    private fun setCheckoutQueueLayoutView(context: Context, itemsUrls: List<String>, binding: DialogCheckoutQueueBinding) {
        val requestManager = Glide.with(binding.root)
        BelvirexConfiguration.app?.mainLogo?.let {
            binding.appLogoImageView.setUrlWithOwner(requestManager, it, null)
        }

        // Number of items shown:
        // - if the cart contains at least 8 items, show 8 items.
        // - if the cart contains at least 4 items, show 4 items.
        // - below 4 - simply show them all
        val displayItemsCount: Int = when {
            itemsUrls.size >= 8 -> 8
            itemsUrls.size >= 4 -> 4
            else -> itemsUrls.size
        }
        val itemsAdapter = AbandonedItemsAdapter(requestManager)
        itemsAdapter.urls = itemsUrls.subList(0, displayItemsCount)

        binding.cartProductsRecyclerView.adapter = itemsAdapter

        // Caps the columns at 4 and otherwise uses one column per item. Example: 3 items give 3
        // columns in one row, and 8 give 4 columns in two rows.
        val spanCount = if (displayItemsCount < 4) displayItemsCount else 4
        binding.cartProductsRecyclerView.layoutManager = GridLayoutManager(context, spanCount)
    }

    /**
     * The sign-in prompt's button label depends on BelvirexConfiguration.isAccountCreationEnabled:
     * create-account-or-sign-in when it is on, sign-in only when it is off.
     */
    private fun getPositiveMessage(): String {
        return if (BelvirexConfiguration.isAccountCreationEnabled) {
            ResourceRepository.getString(R.string.common_create_account_or_sign_in)
        } else {
            ResourceRepository.getString(R.string.common_sign_in)
        }
    }

}
