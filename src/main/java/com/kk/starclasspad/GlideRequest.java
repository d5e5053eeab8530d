/*
 * Wraps Glide's RequestBuilder so that option, thumbnail, listener and load calls hand back this
 * builder type, which keeps chained calls typed. The public overrides and single-letter methods do
 * no work of their own: each one forwards to a typed helper further down. The helpers call the
 * superclass method and cast the result to GlideRequest. Those helpers must call super rather than
 * the same-named method in this class, because the overrides here forward back to the helpers and
 * would recurse without end. Builders come from the package-private constructors, either fresh
 * from a request manager or as a copy of another builder.
 */
package com.kk.starclasspad;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose option and load methods return this same type.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder implements Cloneable {

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions placeholder(@DrawableRes int resourceId) {
        return placeholder2(resourceId);
    }

    /**
     * Chooses the video frame at this time in microseconds; the annotation allows only values from
     * 0 up, and signature2 does the superclass call.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions frame(@IntRange(from = 0L) long signature) {
        return signature2(signature);
    }

    /**
     * Single-letter alias that hands the theme, which may be null, to the typed theme helper in
     * this class.
     */
    @NonNull
    @CheckResult
    public BaseRequestOptions a(@Nullable Resources.Theme theme) {
        return theme(theme);
    }

    /**
     * Sets the compression format used when bitmaps are encoded, through encodeFormat2.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return encodeFormat2(format);
    }

    /**
     * Forwards to priority2, which sets the load priority on the superclass.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions priority(@NonNull Priority priority) {
        return priority2(priority);
    }

    /**
     * Forwards to diskCacheStrategy2, which calls the superclass with the same strategy.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return diskCacheStrategy2(strategy);
    }

    /**
     * option3 is the helper that calls super.format with this decode format.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions format(@NonNull com.bumptech.glide.load.DecodeFormat option) {
        return option3(option);
    }

    /**
     * downsample2 passes the strategy straight to the superclass.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return downsample2(strategy);
    }

    /**
     * decodeFormat2 calls super.signature, so this key becomes the cache signature and no decode
     * format is set.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions signature(@NonNull com.bumptech.glide.load.Key format) {
        return decodeFormat2(format);
    }

    /**
     * option2 is generic in Y, so typed callers get the option and its value checked against the
     * same type.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions set(@NonNull Option option, @NonNull Object value) {
        return option2(option, value);
    }

    /**
     * Goes to the one-argument transform3, which calls super.transform.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions transform(@NonNull Transformation transformation) {
        return transform3(transformation);
    }

    /**
     * Sets the class to decode to, through decodeType2.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions decode(@NonNull Class tClass) {
        return decodeType2(tClass);
    }

    /**
     * Goes to the two-argument transform3, which calls super.optionalTransform; the one-argument
     * transform3 is a different overload that calls super.transform.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions optionalTransform(@NonNull Class resourceClass, @NonNull Transformation transformation) {
        return transform3(resourceClass, transformation);
    }

    /**
     * dontAnimate2 calls super.useUnlimitedSourceGeneratorsPool with this flag; no animation
     * setting changes.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return dontAnimate2(flag);
    }

    /**
     * The array is passed as the varargs parameter of transforms3, which calls super.transform.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions transform(@NonNull Transformation[] transformations) {
        return transforms3(transformations);
    }

    /**
     * Returns a copy of this builder through copy2, the same path clone uses.
     */
    @CheckResult
    public RequestBuilder a() {
        return copy2();
    }

    /**
     * sizeMultiplier2 calls super.thumbnail, so 0.25 asks for a thumbnail with each side at a
     * quarter of the full request.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder thumbnail(float sizeMultiplier) {
        return sizeMultiplier2(sizeMultiplier);
    }

    /**
     * Merges the given options into this builder through apply3.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder apply(@NonNull BaseRequestOptions requestOptions) {
        return apply3(requestOptions);
    }

    /**
     * addListener2 calls super.listener, which in Glide drops earlier listeners before setting
     * this one.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder listener(@Nullable RequestListener requestListener) {
        return addListener2(requestListener);
    }

    /**
     * Calls the typed thumbnail helper in this class, which calls the superclass version; a null
     * request is accepted.
     */
    @NonNull
    public RequestBuilder a(@Nullable RequestBuilder thumbnailRequest) {
        return thumbnail(thumbnailRequest);
    }

    /**
     * transitionOptions2 passes the options to super.transition.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder transition(@NonNull TransitionOptions transitionOptions) {
        return transitionOptions2(transitionOptions);
    }

    /**
     * The array becomes the varargs parameter of the final thumbnails2.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder thumbnail(@Nullable RequestBuilder[] thumbnailRequests) {
        return thumbnails2(thumbnailRequests);
    }

    /**
     * These single-letter load aliases return Object even though load3 returns a GlideRequest, so
     * callers must cast before chaining.
     */
    @NonNull
    @CheckResult
    public Object a(@Nullable Bitmap bitmap) {
        return load3(bitmap);
    }

    @NonNull
    @CheckResult
    public Object a(@Nullable Drawable drawable) {
        return load3(drawable);
    }

    @NonNull
    @CheckResult
    public Object a(@Nullable Uri uri) {
        return load3(uri);
    }

    @NonNull
    @CheckResult
    public Object a(@Nullable File file) {
        return load3(file);
    }

    @NonNull
    @CheckResult
    public Object a(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return load3(resourceId);
    }

    /**
     * Overloads are picked by static type, so a Bitmap held in an Object variable lands here and
     * takes the generic load path, not the Bitmap one.
     */
    @NonNull
    @CheckResult
    public Object a(@Nullable Object model) {
        return load3(model);
    }

    @NonNull
    @CheckResult
    public Object a(@Nullable String string) {
        return load3(string);
    }

    /**
     * Deprecated like the URL load it wraps.
     */
    @Deprecated
    @CheckResult
    public Object a(@Nullable URL url) {
        return load3(url);
    }

    @NonNull
    @CheckResult
    public Object a(@Nullable byte[] model) {
        return load3(model);
    }

    /**
     * Scales the loaded size by a factor from 0 to 1; for example 0.5 on a 200x100 target loads at
     * 100x50. thumbnail2 calls super.sizeMultiplier.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions sizeMultiplier(@FloatRange(from = 0.0d, to = 1.0d) float sizeMultiplier) {
        return thumbnail2(sizeMultiplier);
    }

    /**
     * error2 calls super.fallback with this id, so it sets the drawable used for a null model, not
     * the error drawable.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions fallback(@DrawableRes int resourceId) {
        return error2(resourceId);
    }

    /**
     * Same effect as apply, since both go to apply3.
     */
    @NonNull
    @CheckResult
    public BaseRequestOptions b(@NonNull BaseRequestOptions requestOptions) {
        return apply3(requestOptions);
    }

    /**
     * The one-argument transform4 calls super.optionalTransform.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions optionalTransform(@NonNull Transformation transformation) {
        return transform4(transformation);
    }

    /**
     * The two-argument transform4 calls super.transform for that resource class.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions transform(@NonNull Class resourceClass, @NonNull Transformation transformation) {
        return transform4(resourceClass, transformation);
    }

    /**
     * fitCenter2 calls super.useAnimationPool with the flag; scaling is not touched.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions useAnimationPool(boolean flag) {
        return fitCenter2(flag);
    }

    /**
     * transforms4 calls the deprecated super.transforms with the same array.
     */
    @Override
    @Deprecated
    @NonNull
    @CheckResult
    public BaseRequestOptions transforms(@NonNull Transformation[] transformations) {
        return transforms4(transformations);
    }

    /**
     * The load overrides end in the same load3 overloads as the a aliases but return
     * RequestBuilder instead of Object.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder load(@Nullable Bitmap bitmap) {
        return load3(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder load(@Nullable Drawable drawable) {
        return load3(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder load(@Nullable Uri uri) {
        return load3(uri);
    }

    /**
     * listener2 calls super.addListener, which in Glide keeps earlier listeners and adds this one.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder addListener(@Nullable RequestListener requestListener) {
        return listener2(requestListener);
    }

    /**
     * Unlike the a alias, this goes through thumbnail4, whose parameter is typed by TranscodeType.
     */
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable RequestBuilder thumbnailRequest) {
        return thumbnail4(thumbnailRequest);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder load(@Nullable File file) {
        return load3(file);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return load3(resourceId);
    }

    /**
     * Generic model path; the typed overloads above are chosen only when the static type matches.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder load(@Nullable Object model) {
        return load3(model);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder load(@Nullable String string) {
        return load3(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public RequestBuilder load(@Nullable URL url) {
        return load3(url);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder load(@Nullable byte[] model) {
        return load3(model);
    }

    /**
     * Goes to the int overload of fallback3, which calls super.error; the Drawable overload of
     * fallback3 sets the placeholder instead.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions error(@DrawableRes int resourceId) {
        return fallback3(resourceId);
    }

    /**
     * fallback3(Drawable) calls super.placeholder, so this drawable becomes the placeholder.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions placeholder(@Nullable Drawable drawable) {
        return fallback3(drawable);
    }

    /**
     * skipMemoryCache2 calls super.onlyRetrieveFromCache with this flag, so true limits the load
     * to cached data.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions onlyRetrieveFromCache(boolean skipMemoryCache) {
        return skipMemoryCache2(skipMemoryCache);
    }

    /**
     * Covariant clone; copy2 calls super.clone, so this override is not entered again.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        return copy2();
    }

    /**
     * fallbackResId2 calls super.override(int), which asks for a square size: 64 requests 64x64.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions override(int resourceId) {
        return fallbackResId2(resourceId);
    }

    /**
     * fallback4 calls super.fallback with the drawable.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions fallback(@Nullable Drawable drawable) {
        return fallback4(drawable);
    }

    /**
     * onlyRetrieveFromCache2 calls super.skipMemoryCache with this flag, so true bypasses only the
     * memory cache.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions skipMemoryCache(boolean flag) {
        return onlyRetrieveFromCache2(flag);
    }

    /**
     * Overrides the superclass hook for a download-only request so that the result is a
     * GlideRequest of File.
     */
    @Override
    @NonNull
    @CheckResult
    protected RequestBuilder getDownloadOnlyRequest() {
        return getFileRequest();
    }

    /**
     * Another copy alias; it is typed as BaseRequestOptions, but the object is the GlideRequest
     * from copy2.
     */
    @CheckResult
    public BaseRequestOptions e() {
        return copy2();
    }

    /**
     * Quality from 0 to 100 per the annotation; timeout2 calls super.encodeQuality and sets no
     * timeout.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int timeout) {
        return timeout2(timeout);
    }

    /**
     * override2 passes width and height to the superclass unchanged.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions override(int width, int height) {
        return override2(width, height);
    }

    /**
     * errorDrawable2 calls super.error, so this drawable is shown when the load fails.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions error(@Nullable Drawable drawable) {
        return errorDrawable2(drawable);
    }

    /**
     * timeoutMillis2 calls super.timeout with milliseconds from 0 up.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions timeout(@IntRange(from = 0L) int timeoutMillis) {
        return timeoutMillis2(timeoutMillis);
    }

    /**
     * dontTransition calls super.disallowHardwareConfig; no transition setting is changed.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions disallowHardwareConfig() {
        return dontTransition();
    }

    /**
     * j through m map in order to centerCrop, centerInside, fitCenter and circleCrop, each through
     * the typed helper of the same name.
     */
    @NonNull
    @CheckResult
    public BaseRequestOptions j() {
        return centerCrop();
    }

    @NonNull
    @CheckResult
    public BaseRequestOptions k() {
        return centerInside();
    }

    @NonNull
    @CheckResult
    public BaseRequestOptions l() {
        return fitCenter();
    }

    @NonNull
    @CheckResult
    public BaseRequestOptions m() {
        return circleCrop();
    }

    /**
     * n through q map to the optional forms, which in Glide skip resource types that lack a
     * matching transformation instead of failing.
     */
    @NonNull
    @CheckResult
    public BaseRequestOptions n() {
        return optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    public BaseRequestOptions o() {
        return optionalCenterInside();
    }

    @NonNull
    @CheckResult
    public BaseRequestOptions p() {
        return optionalFitCenter();
    }

    @NonNull
    @CheckResult
    public BaseRequestOptions q() {
        return optionalCircleCrop();
    }

    /**
     * clearDecodeOptions calls super.dontTransform, which removes the transformations set so far.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions dontTransform() {
        return clearDecodeOptions();
    }

    /**
     * clearTransformations calls super.dontAnimate.
     */
    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions dontAnimate() {
        return clearTransformations();
    }

    /**
     * Copies settings from another builder while changing the result class; getFileRequest uses it
     * to make a File request from this one.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass,
                        @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Fresh builder bound to a Glide instance, request manager and context; GlideRequests.asType
     * creates these.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    protected GlideRequest<File> getFileRequest() {
        // Copies this builder first and then applies the download-only options on top, so those
        // options win over any copied settings.
        return new GlideRequest<>(File.class, this).apply3(DOWNLOAD_ONLY_OPTIONS);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail2(@FloatRange(from = 0.0d, to = 1.0d) float sizeMultiplier) {
        // Each cast like this holds only while the superclass returns this builder or a clone of
        // it, and clone is overridden here to return a GlideRequest.
        return (GlideRequest) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate2(boolean flag) {
        return (GlideRequest) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter2(boolean flag) {
        return (GlideRequest) super.useAnimationPool(flag);
    }

    /**
     * Reached from onlyRetrieveFromCache, not from skipMemoryCache.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache2(boolean skipMemoryCache) {
        return (GlideRequest) super.onlyRetrieveFromCache(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy2(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> priority2(@NonNull Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    /**
     * Two overloads share this name: this Drawable one sets the placeholder, and the int one at
     * the end of the class sets the error drawable.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback3(@Nullable Drawable drawable) {
        return (GlideRequest) super.placeholder(drawable);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder2(@DrawableRes int resourceId) {
        return (GlideRequest) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback4(@Nullable Drawable drawable) {
        return (GlideRequest) super.fallback(drawable);
    }

    /**
     * Reached from fallback(int); it calls super.fallback, not super.error.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error2(@DrawableRes int resourceId) {
        return (GlideRequest) super.fallback(resourceId);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> errorDrawable2(@Nullable Drawable drawable) {
        return (GlideRequest) super.error(drawable);
    }

    /**
     * Shares the superclass method's name, so the super prefix is what stops it from calling
     * itself.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest) super.theme(theme);
    }

    /**
     * Reached from skipMemoryCache.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> onlyRetrieveFromCache2(boolean flag) {
        return (GlideRequest) super.skipMemoryCache(flag);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override2(int width, int height) {
        return (GlideRequest) super.override(width, height);
    }

    /**
     * Reached from override(int) and sets both dimensions to the same value.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallbackResId2(int resourceId) {
        return (GlideRequest) super.override(resourceId);
    }

    /**
     * Reached from signature; it sets the cache signature key.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> decodeFormat2(@NonNull com.bumptech.glide.load.Key format) {
        return (GlideRequest) super.signature(format);
    }

    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> option2(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequest) super.set(option, value);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> decodeType2(@NonNull Class<?> tClass) {
        return (GlideRequest) super.decode(tClass);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeFormat2(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest) super.encodeFormat(format);
    }

    /**
     * Reached from encodeQuality; the value is a quality from 0 to 100.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> timeout2(@IntRange(from = 0L, to = 100L) int timeout) {
        return (GlideRequest) super.encodeQuality(timeout);
    }

    /**
     * Reached from frame; the value is a time in microseconds.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> signature2(@IntRange(from = 0L) long signature) {
        return (GlideRequest) super.frame(signature);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> option3(@NonNull com.bumptech.glide.load.DecodeFormat option) {
        return (GlideRequest) super.format(option);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontTransition() {
        return (GlideRequest) super.disallowHardwareConfig();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> downsample2(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> timeoutMillis2(@IntRange(from = 0L) int timeoutMillis) {
        return (GlideRequest) super.timeout(timeoutMillis);
    }

    /**
     * Narrows the return type to GlideRequest; j reaches it.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest) super.centerCrop();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest) super.centerInside();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest) super.fitCenter();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest) super.circleCrop();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest) super.optionalCircleCrop();
    }

    /**
     * Overloaded by arity: this one-argument form calls super.transform, and the two-argument form
     * calls super.optionalTransform.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform3(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transforms3(
            @NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest) super.transform(transformations);
    }

    @Deprecated
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transforms4(
            @NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest) super.transforms(transformations);
    }

    /**
     * The one-argument transform4 calls super.optionalTransform, while the two-argument transform4
     * calls super.transform.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform4(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest) super.optionalTransform(transformation);
    }

    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> transform3(@NonNull Class<Y> resourceClass,
                                                             @NonNull Transformation<Y> transformation) {
        return (GlideRequest) super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> transform4(@NonNull Class<Y> resourceClass,
                                                             @NonNull Transformation<Y> transformation) {
        return (GlideRequest) super.transform(resourceClass, transformation);
    }

    /**
     * Reached from dontTransform.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> clearDecodeOptions() {
        return (GlideRequest) super.dontTransform();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> clearTransformations() {
        return (GlideRequest) super.dontAnimate();
    }

    /**
     * Shared by apply, b and getFileRequest.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> apply3(
            @NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest) super.apply(requestOptions);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transitionOptions2(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest) super.transition(transitionOptions);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> addListener2(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest) super.listener(requestListener);
    }

    /**
     * Reached from addListener; it keeps earlier listeners.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> listener2(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest) super.addListener(requestListener);
    }

    /**
     * The raw RequestBuilder parameter accepts thumbnails of any result type; the a alias reaches
     * it.
     */
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder thumbnailRequest) {
        return (GlideRequest) super.thumbnail(thumbnailRequest);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail4(
            @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest) super.thumbnail(thumbnailRequest);
    }

    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequest<TranscodeType> thumbnails2(
            @Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
        return (GlideRequest) super.thumbnail(thumbnailRequests);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> sizeMultiplier2(float sizeMultiplier) {
        return (GlideRequest) super.thumbnail(sizeMultiplier);
    }

    /**
     * Every generic and single-letter Object load ends here.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable Object model) {
        return (GlideRequest) super.load(model);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable Bitmap bitmap) {
        return (GlideRequest) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable String string) {
        return (GlideRequest) super.load(string);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable File file) {
        return (GlideRequest) super.load(file);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    /**
     * Deprecated like the superclass URL load it calls.
     */
    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable URL url) {
        return (GlideRequest) super.load(url);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable byte[] model) {
        return (GlideRequest) super.load(model);
    }

    @CheckResult
    public GlideRequest<TranscodeType> copy2() {
        // Calls super.clone rather than clone, because clone in this class delegates here and
        // would recurse.
        return (GlideRequest) super.clone();
}

@NonNull
@CheckResult
public GlideRequest<TranscodeType> fallback3(@DrawableRes int resourceId) {
    // Despite sharing its name with the placeholder helper, this calls super.error with the id;
    // error(int) reaches it.
    return (GlideRequest) super.error(resourceId);
}
    }
