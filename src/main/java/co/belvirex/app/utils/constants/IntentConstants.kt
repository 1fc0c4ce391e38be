/*
 * Holds Activity result and request codes. Most codes are offsets from ADD_CREDIT_CARD (1050) or
 * IMMEDIATE_UPDATE (1071), so every code has to stay distinct.
 */
package co.belvirex.app.utils.constants

import android.app.Activity

object IntentConstants {
    const val RESULT_OK = Activity.RESULT_OK
    const val ADD_CREDIT_CARD = 1050
    const val BARCODE_SCANNER = ADD_CREDIT_CARD + 6
    const val ADDRESSES_SCREEN = ADD_CREDIT_CARD + 11
    const val ADDRESS_DETAILS = ADDRESSES_SCREEN + 1
    const val NEXT_ACTION_CHALLENGE = ADDRESS_DETAILS + 1
    const val LOGIN = NEXT_ACTION_CHALLENGE + 1
    const val SMS_OPT_IN = LOGIN + 1
    const val IMMEDIATE_UPDATE = 1071
    const val FLEXIBLE_UPDATE = IMMEDIATE_UPDATE + 1
    const val GATED_LOGIN = FLEXIBLE_UPDATE + 1
    /**
     * The resulting values are: 1051 to 1055 for ADD_NOTES through PROCESSING_CHECKOUT, 1056 to
     * 1059 for BARCODE_SCANNER through SUBSCRIPTION_DETAILS, 1061 to 1065 for the address chain,
     * and 1071 to 1073 for the update and login codes. Changing one offset can make two codes
     * collide.
     */
    const val ADD_NOTES = ADD_CREDIT_CARD + 1
    const val ADD_SHIPPING_ADDRESS = ADD_NOTES + 1
    const val ADD_BILLING_ADDRESS = ADD_SHIPPING_ADDRESS + 1
    const val FINISH_WEB_CHECKOUT = ADD_BILLING_ADDRESS + 1
    const val PROCESSING_CHECKOUT = FINISH_WEB_CHECKOUT + 1
    const val COLLECTION_SCREEN = BARCODE_SCANNER + 1
    const val SCAN_CREDIT_CARD = COLLECTION_SCREEN + 1
    const val SUBSCRIPTION_DETAILS = SCAN_CREDIT_CARD + 1
}
