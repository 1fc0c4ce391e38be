/*
 * Continuation that re-enters Carousel.addCarouselToNotification, passing nulls, 0 and itself; the
 * public vars are slots that call can fill and read, and invokeSuspend stores the Result and flags
 * label first.
 */
package app.carousel

import android.content.Context
import android.graphics.Bitmap
import com.cordial.feature.notification.carousel.Carousel
import com.google.firebase.messaging.RemoteMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CarouselAddContinuation(
    val carousel: Carousel,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {

    var carouselRef: Carousel? = null

    var context: Context? = null

    var remoteMessage: RemoteMessage? = null

    var bitmap: Bitmap? = null

    var index: Int = 0

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so label 1
        // becomes -2147483647.
        label = label or Integer.MIN_VALUE
        return carousel.addCarouselToNotification(
            null, null, null, 0, this
        )
    }
}
