/*
 * Narrows Glide's RequestOptions so that every chained builder call returns GlideRequestOptions
 * instead of the base type, which keeps chains typed without casts. Each base override forwards to
 * a public helper, and each helper calls the base method of the same name through super and casts
 * the result. For example, placeholder(int) goes to setPlaceholderRes, which calls
 * super.placeholder(int). The helper's name need not match the base method it reaches, so trace
 * the super call to learn the effect. Static with-factories apply one helper to a fresh instance.
 * The cached factories fill a static field once, apply one option, then call autoClone.
 */
package com.kk.starclasspad;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

/**
 * Request options whose builder calls all return this type, with cached shared instances.
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    /**
     * Filled by cachedDontAnimate with super.fitCenter applied and autoClone on; null until the
     * first call.
     */
    private static GlideRequestOptions dontAnimateCache;
    /**
     * Filled by cachedDontTransform with super.dontTransform applied and autoClone on.
     */
    private static GlideRequestOptions dontTransformCache;
    /**
     * Filled by cachedFallbackOnly with super.dontAnimate applied and autoClone on.
     */
    private static GlideRequestOptions fallbackOnlyCache;
    /**
     * Filled by cachedNoDiskCache with super.centerCrop applied and autoClone on.
     */
    private static GlideRequestOptions noDiskCache;
    /**
     * Filled by cachedNoMemoryCache with super.circleCrop applied and autoClone on.
     */
    private static GlideRequestOptions noMemoryCache;
    /**
     * Filled by cachedOnlyCache with super.dontTransform applied, the same settings as the field
     * above but held as a separate instance.
     */
    private static GlideRequestOptions onlyCacheOptions;

    // Overrides of the base builder methods, delegating to the typed variants below.

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions placeholder(@DrawableRes int resourceId) {
        // The call ends in super.placeholder(int). Glide returns this object, or a modified copy
        // once autoClone is on, so callers must keep the return value; @CheckResult flags calls
        // that drop it.
        return setPlaceholderRes(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions frame(@IntRange(from = 0L) long key) {
        // setSignature ends in super.frame, so the long key is stored as the frame option and
        // passed on unchanged.
        return setSignature(key);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions theme(@Nullable Resources.Theme theme) {
        // A null theme passes straight through to super.theme, as the @Nullable parameter allows.
        return setTheme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return setEncodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return setPriority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // The strategy reaches super.diskCacheStrategy through setDiskCacheStrategy without any
        // check in this class.
        return setDiskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions format(@NonNull com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return setDecodeFormat(decodeFormat);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return setDownsample(downsampleStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions signature(@NonNull com.bumptech.glide.load.Key encoder) {
        // setEncoder ends in super.signature, so the Key becomes the request signature, which
        // Glide folds into cache keys; loads with different keys are cached apart.
        return setEncoder(encoder);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions set(@NonNull Option option, @NonNull Object value) {
        // The raw Option and Object arrive at the generic setOption unchecked, so this class does
        // not check that the value matches the option's type.
        return setOption(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions transform(@NonNull Transformation transformation) {
        // The raw Transformation is passed to a Transformation<Bitmap> parameter by unchecked
        // conversion, so nothing here checks which resource type it handles.
        return setBitmapTransformation(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions decode(@NonNull Class clazz) {
        // setResourceClass ends in super.decode with the class unchanged.
        return setResourceClass(clazz);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalTransform(@NonNull Class resourceClass, @NonNull Transformation transformation) {
        // Reaches super.optionalTransform(Class, Transformation), keeping the resource class
        // paired with its transformation.
        return setResourceTransformation(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean toAnimationPool) {
        // setUseAnimationPool ends in super.useUnlimitedSourceGeneratorsPool; the flag passes
        // through as given.
        return setUseAnimationPool(toAnimationPool);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions transform(@NonNull Transformation[] transformations) {
        // The array is handed to the varargs helper as the array itself, not wrapped in another
        // array.
        return setTransformations(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return setSizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions fallback(@DrawableRes int fallbackRes) {
        return setFallbackRes(fallbackRes);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions options) {
        // super.apply copies the other options' set values into this object, so settings from the
        // argument overwrite matching ones already here.
        return applyRequestOptions(options);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalTransform(@NonNull Transformation transformation) {
        // setBitmapTransformationOnly ends in super.optionalTransform with a single
        // transformation.
        return setBitmapTransformationOnly(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions transform(@NonNull Class resourceClass, @NonNull Transformation transformation) {
        // setResourceTransformationLegacy ends in super.transform(Class, Transformation).
        return setResourceTransformationLegacy(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions useAnimationPool(boolean skipCache) {
        // setSkipCache ends in super.useAnimationPool; the boolean is passed on untouched.
        return setSkipCache(skipCache);
    }

    @Override
    @Deprecated
    @NonNull
    @CheckResult
    public GlideRequestOptions transforms(@NonNull Transformation[] transformations) {
        // Keeps the deprecated transforms entry typed; it reaches super.transforms through
        // setTransformationsLegacy.
        return setTransformationsLegacy(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions error(@DrawableRes int errorRes) {
        return setErrorRes(errorRes);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions placeholder(@Nullable Drawable drawable) {
        // A null drawable is passed on to super.placeholder(Drawable) unchanged.
        return setPlaceholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions onlyRetrieveFromCache(boolean toUnlimitedPool) {
        // setUseUnlimitedPool ends in super.onlyRetrieveFromCache with the flag as given.
        return setUseUnlimitedPool(toUnlimitedPool);
    }

    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        // The covariant return type lets clone() sit in a chain. The copy comes from Object.clone
        // through the base, so its runtime class stays GlideRequestOptions.
        return cloneOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions override(int size) {
        // setOverrideDimension ends in super.override(int), which uses the one value for both
        // width and height.
        return setOverrideDimension(size);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions fallback(@Nullable Drawable drawable) {
        // setErrorDrawable ends in super.fallback(Drawable), so this sets the fallback drawable.
        return setErrorDrawable(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions skipMemoryCache(boolean onlyFromCache) {
        // setOnlyRetrieveFromCache ends in super.skipMemoryCache with the flag as given.
        return setOnlyRetrieveFromCache(onlyFromCache);
    }

    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions e() {
        // Returns the same copy as clone(), but typed as the base BaseRequestOptions.
        return cloneOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int val) {
        // The quality value reaches super.encodeQuality unchanged; the annotation bounds it to 0
        // through 100.
        return setQuality(val);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions override(int width, int height) {
        // Width and height go to super.override(int, int) in that order.
        return setOverrideSize(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions error(@Nullable Drawable drawable) {
        // setFallback ends in super.error(Drawable), so this sets the error drawable.
        return setFallback(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions timeout(@IntRange(from = 0L) int timeout) {
        return setTimeout(timeout);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions disallowHardwareConfig() {
        // centerInsideOptions ends in super.disallowHardwareConfig.
        return centerInsideOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalCenterCrop() {
        // From here through dontAnimate, each override reaches the base method with its own name
        // through a differently named helper; here that is centerCropOptions calling
        // super.optionalCenterCrop.
        return centerCropOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions centerCrop() {
        // fitCenterOptions calls super.centerCrop.
        return fitCenterOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalFitCenter() {
        // circleCropOptions calls super.optionalFitCenter.
        return circleCropOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions fitCenter() {
        // dontAnimateOptions calls super.fitCenter.
        return dontAnimateOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalCenterInside() {
        return dontTransformOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions centerInside() {
        // noAnimationOptions calls super.centerInside.
        return noAnimationOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions optionalCircleCrop() {
        return skipMemoryCacheOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions circleCrop() {
        // noDiskCacheOptions calls super.circleCrop.
        return noDiskCacheOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions dontTransform() {
        // noMemoryCacheOptions calls super.dontTransform.
        return noMemoryCacheOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions dontAnimate() {
        // fallbackOnlyOptions calls super.dontAnimate.
        return fallbackOnlyOptions();
    }

    @Override
    @NonNull
    public GlideRequestOptions lock() {
        // noDefaultOptions calls super.lock, which marks this object itself and returns it, so the
        // result may be ignored. Once locked, Glide's mutators throw instead of changing it.
        return noDefaultOptions();
    }

    @Override
    @NonNull
    public GlideRequestOptions autoClone() {
        // lockOptions calls super.autoClone, which locks this object and makes later mutators
        // return modified clones, leaving this one unchanged.
        return lockOptions();
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setSizeMultiplier(@FloatRange(from = 0.0d, to = 1.0d) float sizeMultiplier) {
        // Glide scales the target size by this factor; 0.5f with a 200x100 target asks for 100x50.
        // The cast holds because the base returns this or a clone, and Object.clone keeps the
        // runtime class.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setUseAnimationPool(boolean toAnimationPool) {
        // Forwards to useUnlimitedSourceGeneratorsPool, not useAnimationPool, despite the helper's
        // name.
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(toAnimationPool);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setSkipCache(boolean skipCache) {
        // Forwards the flag to super.useAnimationPool.
        return (GlideRequestOptions) super.useAnimationPool(skipCache);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setUseUnlimitedPool(boolean toUnlimitedPool) {
        // Forwards the flag to super.onlyRetrieveFromCache.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(toUnlimitedPool);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setDiskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setPriority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setPlaceholder(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setPlaceholderRes(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setErrorDrawable(@Nullable Drawable drawable) {
        // Sets the fallback drawable through super.fallback(Drawable).
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setFallbackRes(@DrawableRes int fallbackRes) {
        return (GlideRequestOptions) super.fallback(fallbackRes);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setFallback(@Nullable Drawable drawable) {
        // Sets the error drawable through super.error(Drawable).
        return (GlideRequestOptions) super.error(drawable);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setErrorRes(@DrawableRes int errorRes) {
        return (GlideRequestOptions) super.error(errorRes);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setTheme(@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setOnlyRetrieveFromCache(boolean onlyFromCache) {
        // Sets the memory-cache skip flag through super.skipMemoryCache.
        return (GlideRequestOptions) super.skipMemoryCache(onlyFromCache);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setOverrideSize(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setOverrideDimension(int size) {
        // A single size becomes both dimensions; 64 gives a 64x64 override.
        return (GlideRequestOptions) super.override(size);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setEncoder(@NonNull com.bumptech.glide.load.Key encoder) {
        // Stores the Key as the request signature through super.signature.
        return (GlideRequestOptions) super.signature(encoder);
    }

    @CheckResult
    public GlideRequestOptions cloneOptions() {
        // Carries no @NonNull, unlike the other helpers; it returns the base clone cast to this
        // type.
        return (GlideRequestOptions) super.clone();
    }

    @NonNull
    @CheckResult
    public <Y> GlideRequestOptions setOption(@NonNull Option<Y> option, @NonNull Y value) {
        // The type variable Y ties the value's type to the option's, which the raw override above
        // skips.
        return (GlideRequestOptions) super.set(option, value);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setResourceClass(@NonNull Class<?> clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setQuality(@IntRange(from = 0, to = 100) int val) {
        return (GlideRequestOptions) super.encodeQuality(val);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setSignature(@IntRange(from = 0) long key) {
        // Stores the long as the frame option through super.frame.
        return (GlideRequestOptions) super.frame(key);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setDecodeFormat(@NonNull com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return (GlideRequestOptions) super.format(decodeFormat);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions centerInsideOptions() {
        // Calls super.disallowHardwareConfig.
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setDownsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setTimeout(@IntRange(from = 0) int timeout) {
        return (GlideRequestOptions) super.timeout(timeout);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions centerCropOptions() {
        // Calls super.optionalCenterCrop.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions fitCenterOptions() {
        // Calls super.centerCrop.
        return (GlideRequestOptions) super.centerCrop();
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions circleCropOptions() {
        // Calls super.optionalFitCenter.
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions dontAnimateOptions() {
        // Calls super.fitCenter.
        return (GlideRequestOptions) super.fitCenter();
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions dontTransformOptions() {
        // Calls super.optionalCenterInside.
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions noAnimationOptions() {
        // Calls super.centerInside.
        return (GlideRequestOptions) super.centerInside();
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions skipMemoryCacheOptions() {
        // Calls super.optionalCircleCrop.
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions noDiskCacheOptions() {
        // Calls super.circleCrop.
        return (GlideRequestOptions) super.circleCrop();
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setBitmapTransformation(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequestOptions setTransformations(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transform(transformations);
    }

    @SafeVarargs
    @Deprecated
    @NonNull
    @CheckResult
    public final GlideRequestOptions setTransformationsLegacy(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions setBitmapTransformationOnly(@NonNull Transformation<Bitmap> transformation) {
        // Calls super.optionalTransform with one Bitmap transformation.
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @NonNull
    @CheckResult
    public <Y> GlideRequestOptions setResourceTransformation(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // The shared Y keeps the resource class and the transformation on the same type.
        return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    public <Y> GlideRequestOptions setResourceTransformationLegacy(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions noMemoryCacheOptions() {
        // Calls super.dontTransform.
        return (GlideRequestOptions) super.dontTransform();
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions fallbackOnlyOptions() {
        // Calls super.dontAnimate.
        return (GlideRequestOptions) super.dontAnimate();
    }

    @NonNull
    @CheckResult
    public GlideRequestOptions applyRequestOptions(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @NonNull
    public GlideRequestOptions noDefaultOptions() {
        // Calls super.lock.
        return (GlideRequestOptions) super.lock();
    }

    @NonNull
    public GlideRequestOptions lockOptions() {
        // Calls super.autoClone.
        return (GlideRequestOptions) super.autoClone();
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSizeMultiplier(@FloatRange(from = 0.0d, to = 1.0d) float sizeMultiplier) {
        // Each with-factory starts from a new unlocked instance, so its result can be changed
        // further and is never shared between callers.
        return new GlideRequestOptions().setSizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDiskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return new GlideRequestOptions().setDiskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPriority(@NonNull Priority priority) {
        return new GlideRequestOptions().setPriority(priority);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholder(@Nullable Drawable drawable) {
        return new GlideRequestOptions().setPlaceholder(drawable);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withPlaceholderRes(@DrawableRes int res) {
        return new GlideRequestOptions().setPlaceholderRes(res);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withFallback(@Nullable Drawable drawable) {
        // setFallback ends in super.error(Drawable), so this factory sets the error drawable.
        return new GlideRequestOptions().setFallback(drawable);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withErrorRes(@DrawableRes int res) {
        return new GlideRequestOptions().setErrorRes(res);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withOnlyRetrieveFromCache(boolean flag) {
        // setOnlyRetrieveFromCache ends in super.skipMemoryCache, so the flag controls skipping
        // the memory cache.
        return new GlideRequestOptions().setOnlyRetrieveFromCache(flag);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withOverrideSize(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
        return new GlideRequestOptions().setOverrideSize(width, height);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withOverrideDimension(@IntRange(from = 0) int dimension) {
        // The one dimension is used for both width and height.
        return new GlideRequestOptions().setOverrideDimension(dimension);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withEncoder(@NonNull com.bumptech.glide.load.Key encoder) {
        // The Key becomes the request signature through super.signature.
        return new GlideRequestOptions().setEncoder(encoder);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions cachedDontAnimate() {
        // The first call builds and stores the instance; once the field is set, it is returned as
        // is. dontAnimateOptions applies super.fitCenter, then autoClone makes caller changes land
        // on copies, so the shared object keeps its settings.
        if (dontAnimateCache == null) {
            dontAnimateCache = new GlideRequestOptions().dontAnimateOptions().lockOptions();
        }
        return dontAnimateCache;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions cachedDontTransform() {
        if (dontTransformCache == null) {
            // Uses the dontTransform override, which reaches super.dontTransform, then autoClone.
            dontTransformCache = new GlideRequestOptions().dontTransform().lockOptions();
        }
        return dontTransformCache;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions cachedNoDiskCache() {
        if (noDiskCache == null) {
            // fitCenterOptions applies super.centerCrop before autoClone.
            noDiskCache = new GlideRequestOptions().fitCenterOptions().lockOptions();
        }
        return noDiskCache;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions cachedNoMemoryCache() {
        if (noMemoryCache == null) {
            // noDiskCacheOptions applies super.circleCrop before autoClone.
            noMemoryCache = new GlideRequestOptions().noDiskCacheOptions().lockOptions();
        }
        return noMemoryCache;
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions setTransformation(@NonNull Transformation<Bitmap> transformation) {
        // Unlike the cached factories, this builds a new instance on every call.
        return new GlideRequestOptions().setBitmapTransformation(transformation);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions cachedOnlyCache() {
        if (onlyCacheOptions == null) {
            // noMemoryCacheOptions applies super.dontTransform before autoClone.
            onlyCacheOptions = new GlideRequestOptions().noMemoryCacheOptions().lockOptions();
        }
        return onlyCacheOptions;
    }

    @NonNull
    @CheckResult
    public static <T> GlideRequestOptions withOption(@NonNull Option<T> option, @NonNull T value) {
        // T ties the value to the option's type at compile time.
        return new GlideRequestOptions().setOption(option, value);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withResourceClass(@NonNull Class<?> clazz) {
        return new GlideRequestOptions().setResourceClass(clazz);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDecodeFormat(@NonNull com.bumptech.glide.load.DecodeFormat format) {
        return new GlideRequestOptions().setDecodeFormat(format);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withSignature(@IntRange(from = 0) long signature) {
        // setSignature stores the long as the frame option through super.frame.
        return new GlideRequestOptions().setSignature(signature);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withDownsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return new GlideRequestOptions().setDownsample(downsampleStrategy);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withTimeout(@IntRange(from = 0) int timeout) {
        return new GlideRequestOptions().setTimeout(timeout);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withQuality(@IntRange(from = 0, to = 100) int quality) {
        // The quality value passes through setQuality to super.encodeQuality unchanged.
        return new GlideRequestOptions().setQuality(quality);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions withEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        return new GlideRequestOptions().setEncodeFormat(format);
    }

    @NonNull
    @CheckResult
    public static GlideRequestOptions cachedFallbackOnly() {
        if (fallbackOnlyCache == null) {
            // fallbackOnlyOptions applies super.dontAnimate before autoClone; the field keeps this
            // one instance for later calls.
            fallbackOnlyCache = new GlideRequestOptions().fallbackOnlyOptions().lockOptions();
        }
        return fallbackOnlyCache;
    }
}
