/*
 * Wraps the Branch SDK so that every other method does nothing, or returns null, until
 * setupApplicationInstance has created the Branch instance. That only happens when both the build
 * config and the stored preference enable Branch. setupBranch writes session metadata and then
 * runs the session init as initJob. onCreate waits on that job, applies the tracking opt-out, and
 * turns the latest referring params into a deep link Intent. branchReInit starts a fresh session
 * for a new intent and builds the deep link the same way. persistIntegrationEnabled stores the
 * integration flag that `enabled` reads.
 */
package co.belvirex.app.utils.branch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import co.belvirex.app.analytics.managers.BranchAnalyticsManager
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.json.JSONObject

/**
 * This helper handles Integration of branch.io framework
 */
class BranchIntegrationHelper @Inject constructor(
    val context: Context,
    val buildConfigUtil: BuildConfigUtil,
    val analyticsHelper: AnalyticsInterface,
    private val branchAnalyticsManager: BranchAnalyticsManager,
    private val preferencesHelper: PreferencesHelperInterface,
    private val integrationHelper: IntegrationHelper,
    internal val logHelper: LogHelperInterface,
    private val userRepository: UserRepositoryInterface,
) : BranchIntegrationHelperInterface {

    /**
     * Becomes true only after Branch.getAutoInstance succeeds in setupApplicationInstance, and
     * stays false if it throws. Every Branch call in this class checks this flag first.
     */
    private var initialized = false
    /**
     * This is read once, when the helper is built. A later persistIntegrationEnabled call only
     * changes the stored preference, not this value on the current instance.
     */
    private val enabled = buildConfigUtil.branchEnabled && preferencesHelper.isBranchEnabled

    /**
     * Set by setupBranch and joined by onCreate. If onCreate runs before setupBranch, this is null
     * and the join is skipped.
     */
    private var initJob: Job? = null

    override fun getInstance(): Branch? {
        // Callers get null rather than a Branch that was never set up.
        return if (initialized) Branch.getInstance() else null
    }

    override fun persistIntegrationEnabled() {
        val branchIntegration = integrationHelper.getIntegration(IntegrationValues.BRANCH_IO)
        // If no Branch integration is found, orFalse turns the missing value into false, so Branch
        // is stored as disabled.
        preferencesHelper.setBranchEnabled(branchIntegration?.enabled.orFalse())
    }

    /*
     * Waits for the Branch setup to finish and returns a deep link intent built from the latest referring params
     */
    override suspend fun onCreate(): Intent? {
        if (!initialized) return null
        try {
            // The join suspends until the launched init has received its callback. If the join
            // throws, the failure is logged and null is returned without touching Branch.
            initJob?.join()
        } catch (e: Exception) {
            logHelper.logError(LogHelper.getTAG(this), e.message)
            return null
        }
        try {
            logHelper.logInfo(LogHelper.getTAG(this), "branch on create!")
            // The stored third-party opt-out is applied on every onCreate, before any referring
            // params are read.
            disableTracking(preferencesHelper.isOptedOutOfThirdPartyTracking)
            val branchObject = Branch.getInstance()
            val latestReferringParams = branchObject.latestReferringParams
            return latestReferringParams.toDeepLinkIntent()
        } catch (e: Exception) {
            logHelper.logError(LogHelper.getTAG(this), e.message)
        }
        return null
    }

    override suspend fun setupBranch(activity: Activity, intent: Intent) {
        if (!initialized) return
        // coroutineScope waits for its child, so setupBranch itself does not return until the
        // Branch callback resumes the launched job.
        coroutineScope {
            initJob = launch {
                // Metadata is written before the session init is started, so it is already in
                // place for this session.
                setBranchMetadata()
                // This turns Branch's callback into a suspension. The job stays active until
                // onInitFinished resumes it, whether or not Branch reports an error.
                suspendCoroutine { cont ->
                    Branch.sessionBuilder(activity)
                        .withCallback(object : Branch.BranchUniversalReferralInitListener {
                            override fun onInitFinished(
                                branchUniversalObject: BranchUniversalObject?,
                                properties: LinkProperties?,
                                error: BranchError?,
                            ) {
                                logHelper.logInfo(LogHelper.getTAG(this@BranchIntegrationHelper), "branch init complete!")
                                // The coroutine is resumed before the result is logged. An init
                                // error is only logged and never reaches the caller.
                                cont.resume(Unit)
                                logBranchSetupInfo(branchUniversalObject, error, properties)
                            }
                        })
                        .withData(intent.data)
                        .init()
                }
            }
        }
    }

    /*
     * This method reInits the session with the new intent URI, if the session is already initialized.
     */
    override suspend fun branchReInit(activity: Activity, intent: Intent): Intent? {
        if (!initialized) return null
        return suspendCoroutine { cont ->
            intent.putExtra("branch_force_new_session", true)
            Branch.sessionBuilder(activity)
                .withCallback(object : Branch.BranchReferralInitListener {
                    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
                        logHelper.logInfo(LogHelper.getTAG(this@BranchIntegrationHelper), "branch init complete!")
                        // An error gives a null result. A success with null params also yields
                        // null through the safe call.
                        if (error != null) {
                            logHelper.logError(LogHelper.getTAG(this@BranchIntegrationHelper), error.message)
                            cont.resume(null)
                        } else {
                            cont.resume(referringParams?.toDeepLinkIntent())
                        }
                    }
                })
                .withData(intent.data)
                .reInit()
        }
    }

    override fun setupApplicationInstance(context: Context) {
        if (!enabled) return
        try {
            // Branch is told the session will be started later, explicitly, which is what
            // setupBranch does through the session builder.
            Branch.expectDelayedSessionInitialization(true)
            Branch.getAutoInstance(context)
            initialized = true
        } catch (e: Exception) {
            logHelper.logError(LogHelper.getTAG(this), "failed to initialize branch, most likely the configuration is missing or invalid", e)
        }
    }


    override fun disableTracking(isDisabled: Boolean) {
        if (!initialized) return
        Branch.getInstance().disableTracking(isDisabled)
    }

    /**
     * Convert branch params to an android deep link intent
     */
    private fun JSONObject.toDeepLinkIntent(): Intent? {
        logHelper.logInfo(LogHelper.getTAG(this@BranchIntegrationHelper), "referring params: ${this@BranchIntegrationHelper}")

        // Check referring params for links
        val resultDeepLink: String? = try {
            // JSONObject.getString throws when the key is absent, so each catch turns a missing
            // key into null and the elvis moves on to the next key. For example, params holding
            // only a canonical url make the first two lookups throw, and the third returns the
            // url.
            this.getString(ANDROID_DEEPLINK_PATH)
        } catch (e: Exception) {
            logHelper.logInfo(LogHelper.getTAG(this@BranchIntegrationHelper), "no android deep link, falling back to general deeplink_path")
            null
        } ?: try {
            this.getString(DEEPLINK_PATH)
        } catch (e: Exception) {
            logHelper.logInfo(LogHelper.getTAG(this@BranchIntegrationHelper), "no deep link, falling back to canonical url")
            null
        } ?: try {
            this.getString(CANONICAL_URL_PATH)
        } catch (e: Exception) {
            logHelper.logInfo(LogHelper.getTAG(this@BranchIntegrationHelper), "no canonical url, returning null")
            null
        }

        // The Intent has only its data set, parsed from the chosen link, with no action or
        // component. If none of the three keys is present, the result is null.
        return if (resultDeepLink != null) {
            Intent().apply {
                data = Uri.parse(resultDeepLink)
            }
        } else null
    }

    /**
     * Set Branch metadata for this session
     */
    private suspend fun setBranchMetadata() {
        // set the tracker session id as Branch metadata
        branchAnalyticsManager.apply {
            // If the tracker has no session id, an empty string is stored instead.
            setBelvirexSessionIdOnBranchMetadata(analyticsHelper.getSessionIdFromBelvirexTracker().orEmpty())

            // set the customer id and app version as Branch metadata
            val customerId = userRepository.belvirexCustomer?.id.orEmpty()
            setOpenEventOnBranchMetadata(buildConfigUtil.externalVersionName, customerId)

            // set the Firebase app instance id as Branch metadata
            setFirebaseAppInstanceIdOnBranchMetadata()
        }
    }

    /**
     * An error is logged alone. On success, the content object and link properties are logged only
     * when present.
     */
    private fun logBranchSetupInfo(branchUniversalObject: BranchUniversalObject?, error: BranchError?, linkProperties: LinkProperties?) {
        if (error != null) {
            logHelper.logError(LogHelper.getTAG(this), "branch init failed. Caused by -" + error.message)
        } else {
            logHelper.logInfo(LogHelper.getTAG(this), "branch init successful")
            if (branchUniversalObject != null) {
                logHelper.logInfo(LogHelper.getTAG(this), "title " + branchUniversalObject.title)
                logHelper.logInfo(LogHelper.getTAG(this), "CanonicalIdentifier " + branchUniversalObject.canonicalIdentifier)
                logHelper.logInfo(LogHelper.getTAG(this), "metadata " + branchUniversalObject.contentMetadata.convertToJson())
            }
            if (linkProperties != null) {
                logHelper.logInfo(LogHelper.getTAG(this), "Channel " + linkProperties.channel)
                logHelper.logInfo(LogHelper.getTAG(this), "control params " + linkProperties.controlParams)
            }
        }
    }

    /**
     * These are the referring-param keys that toDeepLinkIntent checks, in the order android deep
     * link path, deep link path, then canonical url.
     */
    companion object {
        private const val ANDROID_DEEPLINK_PATH = "\$android_deeplink_path"
        private const val CANONICAL_URL_PATH = "\$canonical_url"
        private const val DEEPLINK_PATH = "\$deeplink_path"
    }
}
