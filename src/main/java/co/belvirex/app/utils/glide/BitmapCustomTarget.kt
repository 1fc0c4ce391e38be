package co.belvirex.app.utils.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

open class BitmapCustomTarget(private val callback: (bitmap: Bitmap) -> Unit) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Only the loaded bitmap reaches the callback; the transition is ignored, so no animation
        // is applied.
        return callback.invoke(resource)
    }

    // required to override the abstract onLoadCleared even though we don't really use it
    override fun onLoadCleared(placeholder: Drawable?) {}
}
