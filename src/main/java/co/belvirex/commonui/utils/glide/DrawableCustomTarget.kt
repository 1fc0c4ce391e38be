/*
 * Lets a caller receive a Glide-loaded Drawable through plain callbacks instead of binding it to a
 * view. loadWebIcon starts a request for the url, caches the fetched source data on disk, and
 * delivers the result to a new target sized width by height. Glide then calls success or failure,
 * and calls cleared when the request is released.
 */
package co.belvirex.commonui.utils.glide

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DrawableCustomTarget(
    width: Int,
    height: Int,
    private val onLoadSuccess: (Drawable) -> Unit,
    private val onLoadFailed: () -> Unit,
    private val onLoadCleared: () -> Unit
) : CustomTarget<Drawable>(width, height) {
    companion object {
        fun loadWebIcon(
            context: Context,
            url: String?,
            width: Int,
            height: Int,
            onLoadSuccess: (Drawable) -> Unit,
            onLoadFailed: () -> Unit,
            onLoadCleared: () -> Unit = {}
        ) {
            // The url may be null. Glide treats a null model as a failed load, so onLoadFailed
            // runs in that case.
            Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(
                    DrawableCustomTarget(
                        width = width,
                        height = height,
                        onLoadSuccess = onLoadSuccess,
                        onLoadFailed = onLoadFailed,
                        onLoadCleared = onLoadCleared
                    )
                )
        }
    }

    /**
     * The transition is ignored, so the drawable is handed to the callback exactly as Glide loaded
     * it.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        onLoadSuccess.invoke(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        onLoadFailed.invoke()
    }

    /**
     * loadWebIcon defaults this callback to a no-op. A caller holding the drawable should stop
     * using it once this runs.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        onLoadCleared.invoke()
    }
}
