package co.belvirex.app.checkout.modules.dialogs.reviews

import android.app.Activity
import android.content.Context

import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface

import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Wraps the Play in-app review flow. It records in preferences that the dialog was shown once the
 * launched flow completes.
 */
class InAppReviewsManager(
    context: Context,
    private val manager: ReviewManager = ReviewManagerFactory.create(context),
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance()
) {

    //----- Managers
    // ----------------------------------------------------------------------------------------------------------------------
    /**
     * Request a Review Dialog display
     *
     * @param activity activity to use for launch the review flow
     * @param onSuccessReviewed function to execute on success review
     * @param onFailure function to execute on failure or cancellation
     */
    fun requestReviewFlow(
        activity: Activity,
        onSuccessReviewed: () -> Unit,
        onFailure: (String?) -> Unit
    ) {
        // Both outcomes of the request are handled in the listeners below. Nothing is returned to
        // the caller.
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result
                // The ReviewInfo from this request is the one passed to launchReviewFlow.
                makeAReview(activity, reviewInfo, onSuccessReviewed, onFailure)
            } else {
                // Only ReviewException and RuntimeExecutionException pass their message on. Any
                // other failure reaches onFailure as null.
                val exception = task.exception
                onFailure(
                    if (exception is ReviewException || exception is RuntimeExecutionException) {
                        exception.message
                    } else {
                        null
                    }
                )
            }
        }
            .addOnFailureListener { exception ->
                onFailure(exception.message)
            }
    }
    // ----------------------------------------------------------------------------------------------------------------------

    //----- Private Methods
    // ----------------------------------------------------------------------------------------------------------------------
    /**
     * Display the review dialog
     *
     * @param activity activity to use for launch the review flow
     * @param reviewInfo object to launch the review flow
     * @param onSuccessReviewed function to execute on success review
     * @param onFailure function to execute on failure or cancellation
     */
    private fun makeAReview(
        activity: Activity,
        reviewInfo: ReviewInfo,
        onSuccessReviewed: () -> Unit,
        onFailure: (String?) -> Unit
    ) {
        val flow = manager.launchReviewFlow(activity, reviewInfo)
        flow.addOnCompleteListener {
            // The launched flow completes whether or not the user leaves a review. So the seen
            // flag is set and onSuccessReviewed runs on completion, not only after a rating.
            preferencesHelper.setHasSeenInAppReviewDialog(true)
            onSuccessReviewed()
        }.addOnFailureListener { exception ->
            onFailure(exception.message)
        }
    }
    // ----------------------------------------------------------------------------------------------------------------------
}
