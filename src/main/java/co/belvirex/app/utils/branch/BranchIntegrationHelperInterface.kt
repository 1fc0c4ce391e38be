package co.belvirex.app.utils.branch

import android.app.Activity
import android.content.Context
import android.content.Intent

import io.branch.referral.Branch

/**
 * Methods touching Branch require setupApplicationInstance to have succeeded first.
 */
interface BranchIntegrationHelperInterface {
    fun getInstance(): Branch?

    fun persistIntegrationEnabled()

    /*
     * Waits for the Branch setup to finish and returns a deep link intent built from the latest referring params
     */
    suspend fun onCreate(): Intent?

    suspend fun setupBranch(activity: Activity, intent: Intent)

    /*
     * This method reInits the session with the new intent URI, if the session is already initialized.
     */
    suspend fun branchReInit(activity: Activity, intent: Intent): Intent?

    fun setupApplicationInstance(context: Context)

    /**
     * True turns Branch tracking off, and false turns it back on.
     */
    fun disableTracking(isDisabled: Boolean)

}
