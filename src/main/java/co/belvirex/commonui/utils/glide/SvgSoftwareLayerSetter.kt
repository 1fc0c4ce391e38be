/*
 * A Glide request listener that sets the target ImageView's layer type for each result: software
 * for a PictureDrawable, none otherwise, and none on failure. Both callbacks return false, so
 * Glide still delivers the result or the error to the target itself.
 */
package co.belvirex.commonui.utils.glide

import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

/**
 * Draws SVG results ([PictureDrawable]) with a software layer, which a hardware layer cannot render,
 * and gives other results the default layer back.
 */
class SvgSoftwareLayerSetter : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Resets the layer so a view reused after an SVG does not stay in software mode.
        target.imageView()?.setLayerType(View.LAYER_TYPE_NONE, null)
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val layerType = if (resource is PictureDrawable) View.LAYER_TYPE_SOFTWARE else View.LAYER_TYPE_NONE
        target.imageView()?.setLayerType(layerType, null)
        return false
    }

    /**
     * Targets that are not an ImageViewTarget give null, and the callbacks then change nothing.
     */
    private fun Target<Drawable>.imageView(): ImageView? = (this as? ImageViewTarget<*>)?.view
}
