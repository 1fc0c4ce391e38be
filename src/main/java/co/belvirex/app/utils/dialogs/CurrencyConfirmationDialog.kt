/*
 * Asks the user to confirm a change of currency in a confirmation dialog. The primary button runs
 * positiveCallBack and the secondary button runs negativeCallBack.
 */
package co.belvirex.app.utils.dialogs

import android.app.Activity

import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.helpers.DialogHelper

class CurrencyConfirmationDialog(
    private val currency: String,
    private val positiveCallBack: () -> Unit,
    private val negativeCallBack: () -> Unit
) {
    /**
     * The theme colours are read from the application's themes component once, when the object is
     * built.
     */
    private val themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

    fun showDialog(activity: Activity) {
        val title = activity.getString(R.string.main_change_currency)
        // The currency string fills the placeholder in the message resource.
        val description = activity.getString(R.string.main_change_currency_msg, currency)
        val positiveText = activity.getString(R.string.subscriptions_confirm)
        val negativeText = activity.getString(R.string.common_cancel)

        // cancelable is passed as false so that the user has to choose one of the two buttons.
        DialogHelper.showConfirmationDialog(
            context = activity,
            message = description,
            themeV2Colors = themeV2Colors,
            primaryButtonMessage = positiveText,
            secondaryButtonMessage = negativeText,
            headline = title,
            cancelable = false,
            primaryButtonAction = {
                positiveCallBack.invoke()
            },
            secondaryButtonAction = {
                negativeCallBack.invoke()
            }
        )
    }
}
