/*
 * Extension functions that load images into an ImageView through Glide, and set its scale type and
 * horizontal alignment. Most loaders first check that the owning activity is not destroyed, then
 * go through setImage, which attaches a cached placeholder drawable and optional callbacks. The
 * large-image path decodes to a bitmap, narrows it to the screen width and caps its memory size,
 * then picks the scale type from whether narrowing happened. The rest build SVG requests, clear
 * Glide's caches, or load with a signature so a new date or version bypasses earlier cached
 * results.
 */
package co.belvirex.app.utils.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.settings.integrations.vendor.ViewAlignment
import co.belvirex.commonandroid.extensions.isDestroyedActivity
import co.belvirex.commonandroid.extensions.view.getScreenWidth
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.utils.glide.SvgSoftwareLayerSetter
import co.belvirex.commonui.utils.glide.loadLocalResource
import co.belvirex.commonui.utils.glide.loadNetworkResource
import co.belvirex.commonui.utils.glide.setPlaceholders
import co.belvirex.multiplatform.models.themes.ProductImageScale
import co.belvirex.utilities.extensions.asHashMap
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.MediaStoreSignature
import com.bumptech.glide.util.Preconditions
import java.io.File
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Process-wide cache of placeholder drawables keyed only by resource id. It is created on first
 * use and shared by every view and context that asks for the same id.
 */
private var drawablePlaceholderCacheMap: HashMap<Int, Drawable?>? = null

fun ImageView.setImage(
    owner: RequestManager, url: String?, loadOnlyFromCache: Boolean = false, dontTransform: Boolean = false, onImageResult: (() -> Unit)? = null,
    onError: (() -> Unit)? = null, placeholder: Int? = null
) {
    // A null placeholder id gives null here, and then no placeholder is set on the request.
    val drawablePlaceHolder = getDrawablePlaceholder(context, placeholder)
    owner.load(url).apply {
        if (drawablePlaceHolder != null) placeholder(drawablePlaceHolder)
        if (onImageResult != null || onError != null) {
            // A listener is attached only when at least one callback is given. On failure onError
            // runs before onImageResult, so onImageResult fires for both outcomes.
            listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    onError?.invoke()
                    onImageResult?.invoke()

                    // Returning false lets Glide go on and apply its own error or placeholder
                    // handling to the target.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    onImageResult?.invoke()

                    return false
                }
            })
        }
        // With this set, an image that is not already cached fails the load instead of fetching
        // it.
        if (loadOnlyFromCache) onlyRetrieveFromCache(true)
        if (dontTransform) dontTransform()
    }
        .into(this)
}

fun ImageView.setUrlWithListener(
    url: String?,
    loadOnlyFromCache: Boolean = false,
    dontTransform: Boolean = false,
    placeholder: Int? = R.drawable.placeholder,
    listener: () -> Unit = {},
) {
    // The default listener is a non-null empty lambda, so a RequestListener is always attached
    // here; onError is never passed.
    if (context.isDestroyedActivity) return
    setImage(
        owner = Glide.with(this),
        url = url,
        loadOnlyFromCache = loadOnlyFromCache,
        dontTransform = dontTransform,
        onImageResult = listener,
        placeholder = placeholder,
    )
}

fun ImageView.setUrlWithOwner(owner: Fragment, url: String?, placeholder: Int? = R.drawable.placeholder) {
    // The check is skipped when the fragment has no activity, and loading then goes ahead.
    if (owner.activity?.isDestroyed == true) return
    setImage(owner = Glide.with(owner), url = url, placeholder = placeholder)
}

fun ImageView.setUrlWithOwner(owner: RequestManager, url: String?, placeholder: Int? = R.drawable.placeholder) {
    setImage(owner = owner, url = url, placeholder = placeholder)
}

fun ImageView.setUrlWithOwner(owner: Activity, url: String?, placeholder: Int? = R.drawable.placeholder, onImageResult: (() -> Unit)? = null, onError: (() -> Unit)? = null) {
    if (owner.isDestroyed) return
    setImage(
        owner = Glide.with(owner), url = url, placeholder = placeholder,
        onImageResult = onImageResult, onError = onError
    )
}

fun ImageView.setUrlWithOwner(owner: Context, url: String?, placeholder: Int? = R.drawable.placeholder, onImageResult: (() -> Unit)? = null, onError: (() -> Unit)? = null) {
    if (owner.isDestroyedActivity) return
    setImage(
        owner = Glide.with(owner), url = url, placeholder = placeholder,
        onImageResult = onImageResult, onError = onError
    )
}

fun ImageView.setUrlWithOwnerForLargeImage(owner: Context, url: String?) {
    if (owner.isDestroyedActivity) return
    // Written inside transform and read in onResourceReady, which runs after the transformation
    // for this same request.
    var bitmapScaled = false
    Glide.with(owner)
        .asBitmap()
        .load(url)
        .transform(object : BitmapTransformation() {
            // Fed to updateDiskCacheKey so cached results of this transformation are kept apart
            // from untransformed or differently transformed ones.
            private val ID = "co.belvirex.app.utils.extensions.glide.transformations.CenterLargeImage"
            private val ID_BYTES = ID.toByteArray(charset("UTF-8"))
            override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(ID_BYTES)
            override fun transform(pool: BitmapPool, bitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
                val maxWidth = this@setUrlWithOwnerForLargeImage.getScreenWidth()
                var mutableBitmap = bitmap
                if (mutableBitmap.width > maxWidth) {
                    mutableBitmap = mutableBitmap.getScaledBitmap(maxWidth)
                    bitmapScaled = true
                }
                // The size cap runs on every bitmap, whether it was narrowed or not.
                return mutableBitmap.getMaxSizeBitmap()
            }
        })
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // A narrowed bitmap is exactly screen-wide, so CENTER shows it unscaled; a bitmap
                // that was never narrowed is cropped to fill the view.
                scaleType = if (bitmapScaled) ImageView.ScaleType.CENTER else ImageView.ScaleType.CENTER_CROP
                setImageBitmap(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                placeholder.asHashMap()
            }
        })
}

/**
 * Scales so the shorter side equals width, then crops a centred strip width pixels wide. Example:
 * 4000x3000 to width 1080 gives 1440x1080, cropped from x=180 to 1080x1080; 3000x4000 gives
 * 1080x1440, cropped from x=0 to 1080x1440.
 */
private fun Bitmap.getScaledBitmap(width: Int): Bitmap {
    val (newWidth, newHeight) = if (this.width > this.height) {
        this.width * width / this.height to width
    } else {
        width to this.height * width / this.width
    }
    val scaledBitmap = Bitmap.createScaledBitmap(this, newWidth, newHeight, true)

    return Bitmap.createBitmap(scaledBitmap, scaledBitmap.width / 2 - width / 2, 0, width, newHeight)
}

private fun Bitmap.getMaxSizeBitmap(): Bitmap {
    // The limit is 100 MiB, 104857600 bytes; smaller bitmaps are returned as they are.
    return if (byteCount > 100 * 1024 * 1024) {
        val largestSize = if (width > height) width else height
        val smallestSize = if (width < height) width else height
        // Looks for the largest short side whose area at 4 bytes per pixel stays under the limit.
        // Example: 8000x6000 gives 3276, since 3276*8000*4 is under 104857600 and 3277*8000*4 is
        // not.
        val newSmallestSize = (smallestSize downTo 0).firstOrNull {
            it * largestSize * 4 < (100 * 1024 * 1024)
        } ?: smallestSize
        // When the first candidate already passes, the long side is searched with the same
        // predicate; otherwise it is scaled by the same ratio, so 8000x6000 ends as 4368x3276.
        val newLargestSize = if (newSmallestSize == smallestSize) {
            (largestSize downTo 0).firstOrNull { it * largestSize * 4 < (100 * 1024 * 1024) } ?: 0
        } else {
            (newSmallestSize * largestSize) / smallestSize
        }
        // Maps the long and short sides back to width and height by the original orientation.
        val (newWidth, newHeight) = if (width > height) {
            newLargestSize to newSmallestSize
        } else {
            newSmallestSize to newLargestSize
        }

        return Bitmap.createScaledBitmap(this, newWidth, newHeight, true)
    } else {
        this
    }
}

/**
 * Returns null when no id is given. A drawable that resolves to null is stored as null and looked
 * up again on the next call.
 */
private fun getDrawablePlaceholder(context: Context, placeholder: Int? = null): Drawable? {
    if (placeholder == null) return null
    if (drawablePlaceholderCacheMap == null) drawablePlaceholderCacheMap = hashMapOf()
    var drawablePlaceholder = drawablePlaceholderCacheMap?.get(placeholder)
    if (drawablePlaceholder == null) {
        drawablePlaceholder = ContextCompat.getDrawable(context, placeholder)
        drawablePlaceholderCacheMap?.set(placeholder, drawablePlaceholder)
    }
    return drawablePlaceholder
}

fun ImageView.setImageScale() {
    val productConfiguration = BelvirexBaseApplication.getInstance().repositoryComponent.themesRepository.productImageConfiguration
    // A null configuration or any scaling other than FIT falls back to CENTER_CROP.
    scaleType = when (productConfiguration?.scaling) {
        ProductImageScale.FIT -> ImageView.ScaleType.FIT_CENTER
        ProductImageScale.FILL -> ImageView.ScaleType.CENTER_CROP
        else -> ImageView.ScaleType.CENTER_CROP
    }
}

fun ImageView.setAlignment(alignment: ViewAlignment) {
    val imageViewParams = layoutParams
    // Only ConstraintLayout params have a horizontal bias, so views in any other parent are left
    // unchanged.
    if (imageViewParams is ConstraintLayout.LayoutParams) {
        imageViewParams.horizontalBias = when (alignment) {
            ViewAlignment.START -> 0.0F
            ViewAlignment.CENTER -> 0.5F
            ViewAlignment.END -> 1.0F
        }
        // Assigning the params back through the setter makes the view request a new layout with
        // the new bias.
        layoutParams = imageViewParams
    }
}

fun ImageView.loadResourceSVG(
    defaultPlaceholder: Int = R.drawable.placeholder,
    errorPlaceholder: Int? = R.drawable.placeholder,
    res: Int,
    onlyRetrieveFromCache: Boolean = false,
    skipMemoryCache: Boolean = false,
    skipDiskCache: Boolean = false,
    versionMetadata: Int? = null
) {
    // The scale type is set before the request so it is in place when the drawable arrives.
    setImageScale()
    buildGlideRequest(defaultPlaceholder, errorPlaceholder).loadLocalResource(this, res, onlyRetrieveFromCache, skipMemoryCache, skipDiskCache, versionMetadata)
}

fun ImageView.loadNetworkSVG(
    defaultPlaceholder: Int = R.drawable.placeholder,
    errorPlaceholder: Int? = R.drawable.placeholder,
    url: String?,
    onlyRetrieveFromCache: Boolean = false,
    skipMemoryCache: Boolean = false,
    skipDiskCache: Boolean = false,
    versionMetadata: Int? = null
) {
    setImageScale()
    buildGlideRequest(defaultPlaceholder, errorPlaceholder).loadNetworkResource(this, url, onlyRetrieveFromCache, skipMemoryCache, skipDiskCache, versionMetadata)
}

/**
 * Shared builder for both SVG loaders: decodes as Drawable, applies the default and error
 * placeholders, cross-fades, and attaches SvgSoftwareLayerSetter as the listener.
 */
private fun ImageView.buildGlideRequest(
    defaultPlaceholder: Int,
    errorPlaceholder: Int?
): RequestBuilder<Drawable> {
    return Glide.with(this)
        .`as`(Drawable::class.java)
        .setPlaceholders(defaultPlaceholder, errorPlaceholder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .listener(SvgSoftwareLayerSetter())
}

fun ImageView.clearRuntimeCache(memoryCategory: MemoryCategory = MemoryCategory.NORMAL) {
    // Clear the image from Glide's memory cache
    Glide.with(this).clear(this)

    // Remove everything from Glide's caches:
    Glide.get(context).run {
        clearMemory() // This must be called on the main thread
        // Disk clearing runs on a separate thread and is not awaited, so the file deletion below
        // may start before it finishes.
        Thread { clearDiskCache() }.start() // This must be called on a background thread
        setMemoryCategory(memoryCategory)
    }

    // Enumerate each file and delete it 1 by 1.
    // Make sure we got a dir and not null
    val photoCacheDir: File = Preconditions.checkNotNull(Glide.getPhotoCacheDir(context))
    if (photoCacheDir.isDirectory) {
        val children: Array<File>? = photoCacheDir.listFiles()
        if (children != null) {
            // Only direct children are deleted; a failed delete is logged and the loop continues.
            for (child in children) {
                // And finally, we delete the file
                if (!child.delete()) LogHelper.logWarning(LogHelper.getTAG(this), "cannot delete: $child")
            }
        }
    }
}

/**
 * The signature adds the modification date to the cache key, so a changed dateModified forces a
 * fresh load.
 */
fun ImageView.invalidateMediaStoreCaches(mediaStoreUri: String?, dateModified: Long) {
    Glide.with(context)
        .load(mediaStoreUri)
        .signature(MediaStoreSignature("16842790", dateModified, android.R.attr.orientation))
        .into(this)
}

fun ImageView.invalidateFileCaches(fileUri: String?, versionMetadata: Int) {
    Glide.with(context)
        .load(fileUri)
        .signature {
            // The version is written into the first four bytes of a 32-byte buffer, so any change
            // in versionMetadata changes the cache key and skips older cached entries.
            it.update(ByteBuffer.allocate(Int.SIZE_BYTES * 8).putInt(versionMetadata).array())
        }
        .into(this)
}
