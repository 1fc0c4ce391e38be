package co.belvirex.app.utils.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options of the app's Glide API ({@link GlideRequests}); the app adds no option of its own.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
