/*
 * Extensions on a Drawable RequestBuilder that load either a bundled drawable resource or a
 * network url into an ImageView. Both loaders go through buildCacheOptions, which turns the
 * cache-only and skip flags into Glide options. When a version is given, it also attaches an
 * IntegerVersionSignature so that a new version bypasses images cached under an older one.
 */
package co.belvirex.commonui.utils.glide

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy

fun RequestBuilder<Drawable>.setPlaceholders(
    @DrawableRes placeholderResId: Int,
    @DrawableRes error: Int?
) : RequestBuilder<Drawable> = placeholder(placeholderResId)
    .error(error)

fun RequestBuilder<Drawable>.loadLocalResource(
    view: ImageView,
    @DrawableRes res: Int,
    onlyRetrieveFromCache: Boolean,
    skipMemoryCache : Boolean,
    skipDiskCache : Boolean,
    versionMetadata : Int?
) {
    // The resource id becomes an android.resource Uri in the view's own package, so it loads as an
    // ordinary Uri model.
    load(Uri.parse("android.resource://${view.context.packageName}/$res"))
        .buildCacheOptions(
            onlyRetrieveFromCache,
            skipMemoryCache,
            skipDiskCache,
            versionMetadata
        )
        .into(view)
}

fun RequestBuilder<Drawable>.loadNetworkResource(
    view: ImageView,
    url: String?,
    onlyRetrieveFromCache: Boolean,
    skipMemoryCache : Boolean,
    skipDiskCache : Boolean,
    versionMetadata : Int?
) {
    load(url?.let { Uri.parse(it) })
        .buildCacheOptions(
            onlyRetrieveFromCache,
            skipMemoryCache,
            skipDiskCache,
            versionMetadata
        )
        .into(view)
}

fun RequestBuilder<Drawable>.buildCacheOptions(
    onlyRetrieveFromCache: Boolean,
    skipMemoryCache : Boolean,
    skipDiskCache : Boolean,
    versionMetadata : Int?
) : RequestBuilder<Drawable> {
    // Skipping the disk cache selects NONE. Otherwise ALL keeps both the source data and the
    // transformed results.
    val diskCacheStrategy = if (skipDiskCache)
        DiskCacheStrategy.NONE
    else
        DiskCacheStrategy.ALL

    val options = onlyRetrieveFromCache(onlyRetrieveFromCache)
        .diskCacheStrategy(diskCacheStrategy)
        .skipMemoryCache(skipMemoryCache)

    if(versionMetadata != null) options.signature(IntegerVersionSignature(versionMetadata))

    return options
}
