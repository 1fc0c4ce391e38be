/*
 * Continuation that re-enters CarouselCompress.getCarouselItems with two nulls and itself; the
 * public vars, such as iterator, item and the Ref.IntRef count, are slots that call can fill and
 * read, while invokeSuspend saves the Result and flags label.
 */
package app.carousel

import android.content.Context
import com.cordial.feature.notification.carousel.CarouselCompress
import com.cordial.feature.notification.carousel.CarouselItemDownload
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class CarouselItemsContinuation(
    val compressor: CarouselCompress,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {

    var compress: CarouselCompress? = null

    var context: Context? = null

    var items: List<CarouselItemDownload>? = null

    var count: Ref.IntRef? = null

    var iterator: Iterator<CarouselItemDownload>? = null

    var item: CarouselItemDownload? = null

    var name: String? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit without touching the low bits, so label 0 becomes Integer.MIN_VALUE
        // and a flagged label is always negative.
        label = label or Integer.MIN_VALUE
        return compressor.getCarouselItems(null, null, this)
    }
}
