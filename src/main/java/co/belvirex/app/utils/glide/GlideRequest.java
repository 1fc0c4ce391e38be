package co.belvirex.app.utils.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Request builder whose chained calls return {@code GlideRequest<TranscodeType>}.
 * @param <TranscodeType> the type of resource that this request will load.
 */
@SuppressWarnings({
  "unused",
  "WeakerAccess"})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  // Copies the model and options from another builder while switching the result type.
  // getDownloadOnlyRequest relies on this to turn any request into a File request.
  GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  // Package-private. GlideRequests.as is the only shown caller, which keeps every builder from
  // that manager a GlideRequest.
  GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // DOWNLOAD_ONLY_OPTIONS is applied after the copy, so its settings win over any conflicting
    // ones carried over from this request.
    return new GlideRequest<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * See also: {@link BaseRequestOptions#sizeMultiplier(float)}
   */
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    // Every override below only narrows the return type. The cast holds because the parent returns
    // either this builder or a clone of it, and a clone keeps the runtime class GlideRequest. The
    // multiplier must lie between 0 and 1, or the parent throws.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  /**
   * Override the default behavior and allow more images to load in
   * parallel. See also: {@link BaseRequestOptions#useUnlimitedSourceGeneratorsPool(boolean)}
   */
  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  /**
   * Cause the main image request to use a thread pool reserved for animated gifs rather than
   * the default source thread pool.
   * See also: {@link BaseRequestOptions#useAnimationPool(boolean)}
   */
  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
  }

  /**
   * See also: {@link BaseRequestOptions#onlyRetrieveFromCache(boolean)}
   */
  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
  }

  /**
   * Sets the DiskCacheStrategy for this request. See also:
   * {@link BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy)}
   */
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  /**
   * Set the Priority for this request. See also:
   * {@link BaseRequestOptions#priority(Priority)}
   */
  @Override
  public GlideRequest<TranscodeType> priority(Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  /**
   * Set the placeholder drawable to display while the resource is loading or about
   * to be loaded. See also: {@link BaseRequestOptions#placeholder(Drawable)}
   */
  @Override
  public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  /**
   * Set a resource ID of a placeholder drawable to display while the resource is
   * loading or about to be loaded.
   * See also: {@link BaseRequestOptions#placeholder(int)}
   */
  @Override
  public GlideRequest<TranscodeType> placeholder(int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  /**
   * Set a drawable to display if the model to be loaded is null.
   * See also: {@link BaseRequestOptions#fallback(Drawable)}
   */
  @Override
  public GlideRequest<TranscodeType> fallback(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  /**
   * Set a resource ID of a drawable to display if the model to be loaded is null.
   * See also: {@link BaseRequestOptions#fallback(int)}
   */
  @Override
  public GlideRequest<TranscodeType> fallback(int resourceId) {
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  /**
   * Set a drawable to display if the resource to be loaded fails to load.
   * See also: {@link BaseRequestOptions#error(Drawable)}
   */
  @Override
  public GlideRequest<TranscodeType> error(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  /**
   * Set a resource ID of a drawable to display if the resource to be loaded fails to load.
   * See also: {@link BaseRequestOptions#error(int)}
   */
  @Override
  public GlideRequest<TranscodeType> error(int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  /**
   * See also: {@link BaseRequestOptions#theme(Resources.Theme)}
   */
  @Override
  public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  /**
   * See also: {@link BaseRequestOptions#skipMemoryCache(boolean)}
   */
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
  }

  /**
   * See also: {@link BaseRequestOptions#override(int)}
   */
  @Override
  public GlideRequest<TranscodeType> override(int size) {
    // The same value is used for width and height, so override(200) equals override(200, 200).
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  /**
   * See also: {@link BaseRequestOptions#override(int, int)}
   */
  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  /**
   * See also: {@link BaseRequestOptions#signature(Key)}
   */
  @Override
  public GlideRequest<TranscodeType> signature(Key signature) {
    return (GlideRequest<TranscodeType>) super.signature(signature);
  }

  /**
   * See also: {@link BaseRequestOptions#set(Option, Object)}
   */
  @Override
  public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y value) {
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  /**
   * See also: {@link BaseRequestOptions#decode(Class)}
   */
  @Override
  public GlideRequest<TranscodeType> decode(Class<?> decodeClass) {
    return (GlideRequest<TranscodeType>) super.decode(decodeClass);
  }

  /**
   * See also: {@link BaseRequestOptions#encodeFormat(Bitmap.CompressFormat)}
   */
  @Override
  public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  /**
   * See also: {@link BaseRequestOptions#encodeQuality(int)}
   */
  @Override
  public GlideRequest<TranscodeType>encodeQuality(int quality) {
    // The value is passed on for bitmap encoding, which expects 0 to 100 as Bitmap.compress does.
    return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
  }

  /**
   * Pull a frame from a video file if the input is a video file.
   * See also: {@link BaseRequestOptions#frame(long)}
   */
  @Override
  public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
    // The time is in microseconds, so the frame at two seconds is frame(2_000_000).
    return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
  }

  /**
   * See also: {@link BaseRequestOptions#format(DecodeFormat)}
   */
  @Override
  public GlideRequest<TranscodeType> format(DecodeFormat format) {
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  /**
   * Disallow hardware config even if the target could be loaded as a hardware config.
   * See also: {@link BaseRequestOptions#disallowHardwareConfig()}
   */
  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  /**
   * See also: {@link BaseRequestOptions#downsample(DownsampleStrategy)}
   */
  @Override
  public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  /**
   * Number of milliseconds before we timeout the request.
   * See also: {@link BaseRequestOptions#timeout(int)}
   */
  @Override
  public GlideRequest<TranscodeType> timeout(int timeout) {
    return (GlideRequest<TranscodeType>) super.timeout(timeout);
  }

  /**
   * See also: {@link BaseRequestOptions#optionalCenterCrop()}
   */
  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    // The optional variants leave resource types with no matching transformation untransformed.
    // The plain variants mark the transformation as required, so such a request fails instead.
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  /**
   * See also: {@link BaseRequestOptions#centerCrop()}
   */
  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  /**
   * See also: {@link BaseRequestOptions#optionalFitCenter()}
   */
  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  /**
   * See also: {@link BaseRequestOptions#fitCenter()}
   */
  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  /**
   * See also: {@link BaseRequestOptions#optionalCenterInside()}
   */
  @SuppressWarnings({
    "unchecked"})
  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType> ) super.optionalCenterInside();
  }

  /**
   * See also: {@link BaseRequestOptions#centerInside()}
   */
  @SuppressWarnings({
    "unchecked"})
  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType> ) super.centerInside();
  }

  /**
   * See also: {@link BaseRequestOptions#optionalCircleCrop()}
   */
  @SuppressWarnings({
    "unchecked"})
  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType> ) super.optionalCircleCrop();
  }

  /**
   * See also: {@link BaseRequestOptions#circleCrop()}
   */
  @SuppressWarnings({
    "unchecked"})
  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType> ) super.circleCrop();
  }

  @Override
  public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @Deprecated
  @Override
  public GlideRequest<TranscodeType> transforms(Transformation<Bitmap>... transformation) {
    // This does the same as the varargs transform below, which is the form to use.
    return (GlideRequest<TranscodeType>) super.transforms(transformation);
  }

  @Override
  public GlideRequest<TranscodeType> transform(Transformation<Bitmap>... transformation) {
    // Several transformations run on the same image in the order given. With exactly one, this
    // behaves like transform(Transformation).
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @Override
  public GlideRequest<TranscodeType> optionalTransform(Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> transform(Class<Y> resultClass, Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(resultClass, transformation);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> optionalTransform(Class<Y> resultClass, Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(resultClass, transformation);
  }

  @SuppressWarnings({
    "unchecked"})
  @Override
  public GlideRequest<TranscodeType>  dontTransform() {
    return (GlideRequest<TranscodeType> ) super.dontTransform();
  }

  @SuppressWarnings({
    "unchecked"})
  @Override
  public GlideRequest<TranscodeType>  dontAnimate() {
    return (GlideRequest<TranscodeType> ) super.dontAnimate();
  }

  @Override
  public GlideRequest<TranscodeType> lock() {
    // After lock, changing options on this builder throws IllegalStateException unless autoClone
    // is also on.
    return (GlideRequest<TranscodeType>) super.lock();
  }

  @Override
  public GlideRequest<TranscodeType> autoClone() {
    // With autoClone, each later change returns a modified copy and leaves a locked, shared
    // builder unchanged. Callers must keep using the returned object.
    return (GlideRequest<TranscodeType>) super.autoClone();
  }

  @Override
  public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
    // Options set in requestOptions override matching ones already set here. Options it leaves
    // unset keep their current values.
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @Override
  public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  /**
   * Set a {@link com.bumptech.glide.request.RequestListener}.
   */
  @Override
  public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
    // Replaces every listener added so far, and null clears them all. addListener below appends
    // instead.
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  /**
   * Add a {@link com.bumptech.glide.request.RequestListener}.
   */
  @Override
  public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.addListener(requestListener);
  }

  @Override
  public GlideRequest<TranscodeType> error(RequestBuilder<TranscodeType> errorBuilder) {
    // The error builder runs only after the primary request fails. Unlike error(Object), it keeps
    // its own options rather than copying this request's.
    return (GlideRequest<TranscodeType>) super.error(errorBuilder);
  }

  /**
   * Attempts to load the resource using the given model when the original request fails.
   *
   * @param resourceId Can be {@code null}.
   * @see #error(RequestBuilder)
   */
  @Override
  public GlideRequest<TranscodeType> error(Object resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  @SafeVarargs
  @Override
  public final GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType>... thumbnails) {
    // @SafeVarargs is only allowed on final, static or private methods, so this override must stay
    // final.
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(List<RequestBuilder<TranscodeType>> thumbnails) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
  }

  @Deprecated
  @Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    // The multiplier must be between 0 and 1, or the parent throws. For example, 0.25 loads a
    // quarter-size copy as the thumbnail.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  /**
   * Loads the resource for the given model.
   *
   * @param model Can be {@code null}.
   */
  @Override
  public GlideRequest<TranscodeType> load(Object model) {
    // The model's runtime type chooses the loader. A null model does not throw; the request ends
    // on the fallback or error drawable if one is set.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  /**
   * Loads the resource for the given bitmap.
   *
   * @param bitmap Can be {@code null}.
   */
  @Override
  public GlideRequest<TranscodeType> load(Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  /**
   * Loads the resource for the given drawable.
   *
   * @param drawable Can be {@code null}.
   */
  @Override
  public GlideRequest<TranscodeType> load(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  /**
   * Loads the resource for the given string.
   *
   * @param string Can be {@code null}.
   */
  @Override
  public GlideRequest<TranscodeType> load(String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  /**
   * Loads the resource for the given uri.
   *
   * @param uri Can be {@code null}.
   */
  @Override
  public GlideRequest<TranscodeType> load(Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  /**
   * Loads the resource for the given file.
   *
   * @param file Can be {@code null}.
   */
  @Override
  public GlideRequest<TranscodeType> load(File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  /**
   * Loads the resource for the given resource id.
   *
   * @param resourceId Can be {@code null}.
   */
  @Override
  public GlideRequest<TranscodeType> load(Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  /**
   * Loads the resource for the given url.
   *
   * @param url Can be {@code null}.
   */
  @Deprecated
  @Override
  public GlideRequest<TranscodeType> load(URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  /**
   * Loads the resource for in memory byte data.
   *
   * @param model Can be {@code null}.
   */
  @SuppressWarnings({
    "unchecked"})
  @Override
  public GlideRequest<TranscodeType>  load(byte[] model) {
    return (GlideRequest<TranscodeType> ) super.load(model);
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // The copy holds its own options, so changing it leaves this builder untouched. Clone a shared
    // or locked builder before changing it.
    return (GlideRequest<TranscodeType>) super.clone();
  }
}
