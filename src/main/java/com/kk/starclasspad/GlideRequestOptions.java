package com.kk.starclasspad;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.ah;
import androidx.annotation.ai;
import androidx.annotation.j;
import androidx.annotation.q;
import androidx.annotation.r;
import androidx.annotation.z;

import com.bumptech.glide.l;
import com.bumptech.glide.load.d.a.n;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.m;

/**
 * Request options whose builder calls all return this type, with cached shared instances.
 */
public final class GlideRequestOptions extends com.bumptech.glide.f.h implements Cloneable {
    /**
     * Each of these six fields is written only by its lazy getter below and, once set, holds a
     * locked instance shared by every caller. Null means the getter has not run yet.
     */
    private static GlideRequestOptions dontAnimateCache;
    private static GlideRequestOptions dontTransformCache;
    private static GlideRequestOptions fallbackOnlyCache;
    private static GlideRequestOptions noDiskCache;
    private static GlideRequestOptions noMemoryCache;
    private static GlideRequestOptions onlyCacheOptions;

    // Overrides of the base builder methods, delegating to the typed variants below.

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 a(@q int resourceId) {
        // These base-type overrides let code holding the base type still reach the typed variants.
        // Each returns exactly what its typed method returns, so both call paths share one
        // implementation.
        return setPlaceholderRes(resourceId);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 a(@z(a = 0L) long key) {
        return setSignature(key);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 a(@ai Resources.Theme theme) {
        return setTheme(theme);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 a(@ah Bitmap.CompressFormat format) {
        return setEncodeFormat(format);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 a(@ah l priority) {
        return setPriority(priority);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 a(@ah com.bumptech.glide.load.b.j strategy) {
        return setDiskCacheStrategy(strategy);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 a(@ah com.bumptech.glide.load.b_2 decodeFormat) {
        return setDecodeFormat(decodeFormat);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 a(@ah n downsampleStrategy) {
        return setDownsample(downsampleStrategy);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 a(@ah com.bumptech.glide.load.g encoder) {
        return setEncoder(encoder);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 a(@ah i option, @ah Object value) {
        // This raw path does not tie the value's type to the option's type. Only the generic
        // setOption() enforces that pairing at compile time.
        return setOption(option, value);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 a(@ah m transformation) {
        return setBitmapTransformation(transformation);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 a(@ah Class clazz) {
        return setResourceClass(clazz);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 a(@ah Class resourceClass, @ah m transformation) {
        return setResourceTransformation(resourceClass, transformation);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 a(boolean toAnimationPool) {
        return setUseAnimationPool(toAnimationPool);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 a(@ah m[] transformations) {
        // The raw array is passed through as the varargs array itself, not wrapped in a new one.
        // Each element becomes one transformation, so an empty array passes zero.
        return setTransformations(transformations);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 b(@r(a = 0.0, b = 1.0) float sizeMultiplier) {
        return setSizeMultiplier(sizeMultiplier);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 b(@q int fallbackRes) {
        return setFallbackRes(fallbackRes);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 b(@ah com.bumptech.glide.f.a_2 options) {
        // Accepts any base options object, including one not of this class. The result is still
        // cast back to this class.
        return applyRequestOptions(options);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 b(@ah m transformation) {
        return setBitmapTransformationOnly(transformation);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 b(@ah Class resourceClass, @ah m transformation) {
        return setResourceTransformationLegacy(resourceClass, transformation);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 b(boolean skipCache) {
        return setSkipCache(skipCache);
    }

    @Override
    @Deprecated
    @ah
    @j
    public com.bumptech.glide.f.a_2 b(@ah m[] transformations) {
        return setTransformationsLegacy(transformations);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 c(@q int errorRes) {
        return setErrorRes(errorRes);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 c(@ai Drawable drawable) {
        return setPlaceholder(drawable);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 c(boolean toUnlimitedPool) {
        return setUseUnlimitedPool(toUnlimitedPool);
    }

    @Override
    @j
    public Object clone() throws CloneNotSupportedException {
        // cloneOptions() declares no checked exception. The throws clause only matches the
        // signature of Object.clone(), which this overrides.
        return cloneOptions();
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 d(int size) {
        return setOverrideDimension(size);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 d(@ai Drawable drawable) {
        return setErrorDrawable(drawable);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 d(boolean onlyFromCache) {
        return setOnlyRetrieveFromCache(onlyFromCache);
    }

    @Override
    @j
    public com.bumptech.glide.f.a_2 e() {
        // Same copy route as clone(), so the two copy entry points cannot diverge. This one
        // carries no checked exception.
        return cloneOptions();
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 e(@z(a = 0L, b = 100L) int val) {
        return setQuality(val);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 e(int width, int height) {
        return setOverrideSize(width, height);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 e(@ai Drawable drawable) {
        return setFallback(drawable);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 f(@z(a = 0L) int timeout) {
        return setTimeout(timeout);
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 i() {
        return centerInsideOptions();
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 j() {
        return centerCropOptions();
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 k() {
        return fitCenterOptions();
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 l() {
        return circleCropOptions();
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 m() {
        return dontAnimateOptions();
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 n() {
        return dontTransformOptions();
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 o() {
        return noAnimationOptions();
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 p() {
        return skipMemoryCacheOptions();
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 q() {
        return noDiskCacheOptions();
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 r() {
        return noMemoryCacheOptions();
    }

    @Override
    @ah
    @j
    public com.bumptech.glide.f.a_2 s() {
        return fallbackOnlyOptions();
    }

    @Override
    @ah
    public com.bumptech.glide.f.a_2 t() {
        return noDefaultOptions();
    }

    @Override
    @ah
    public com.bumptech.glide.f.a_2 u() {
        return lockOptions();
    }

    @ah
    @j
    public GlideRequestOptions setSizeMultiplier(@r(a = 0.0d, b = 1.0d) float sizeMultiplier) {
        // Every cast in the typed methods relies on the base method returning an instance of this
        // class. If it returned any other type, the cast would throw ClassCastException at the
        // call site.
        return (GlideRequestOptions) super.b(sizeMultiplier);
    }

    @ah
    @j
    public GlideRequestOptions setUseAnimationPool(boolean toAnimationPool) {
        return (GlideRequestOptions) super.a(toAnimationPool);
    }

    @ah
    @j
    public GlideRequestOptions setSkipCache(boolean skipCache) {
        return (GlideRequestOptions) super.b(skipCache);
    }

    @ah
    @j
    public GlideRequestOptions setUseUnlimitedPool(boolean toUnlimitedPool) {
        return (GlideRequestOptions) super.c(toUnlimitedPool);
    }

    @ah
    @j
    public GlideRequestOptions setDiskCacheStrategy(@ah com.bumptech.glide.load.b.j strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @ah
    @j
    public GlideRequestOptions setPriority(@ah l priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    @ah
    @j
    public GlideRequestOptions setPlaceholder(@ai Drawable drawable) {
        return (GlideRequestOptions) super.c(drawable);
    }

    @ah
    @j
    public GlideRequestOptions setPlaceholderRes(@q int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    @ah
    @j
    public GlideRequestOptions setErrorDrawable(@ai Drawable drawable) {
        return (GlideRequestOptions) super.d(drawable);
    }

    @ah
    @j
    public GlideRequestOptions setFallbackRes(@q int fallbackRes) {
        return (GlideRequestOptions) super.b(fallbackRes);
    }

    @ah
    @j
    public GlideRequestOptions setFallback(@ai Drawable drawable) {
        return (GlideRequestOptions) super.e(drawable);
    }

    @ah
    @j
    public GlideRequestOptions setErrorRes(@q int errorRes) {
        return (GlideRequestOptions) super.c(errorRes);
    }

    @ah
    @j
    public GlideRequestOptions setTheme(@ai Resources.Theme theme) {
        return (GlideRequestOptions) super.a(theme);
    }

    @ah
    @j
    public GlideRequestOptions setOnlyRetrieveFromCache(boolean onlyFromCache) {
        return (GlideRequestOptions) super.d(onlyFromCache);
    }

    @ah
    @j
    public GlideRequestOptions setOverrideSize(int width, int height) {
        return (GlideRequestOptions) super.e(width, height);
    }

    @ah
    @j
    public GlideRequestOptions setOverrideDimension(int size) {
        return (GlideRequestOptions) super.d(size);
    }

    @ah
    @j
    public GlideRequestOptions setEncoder(@ah com.bumptech.glide.load.g encoder) {
        return (GlideRequestOptions) super.a(encoder);
    }

    @j
    public GlideRequestOptions cloneOptions() {
        // The result is typed as this class, so chained setters on the copy keep returning this
        // class.
        return (GlideRequestOptions) super.e();
    }

    @ah
    @j
    public <Y> GlideRequestOptions setOption(@ah i<Y> option, @ah Y value) {
        // Y binds the value to the option's type, so a mismatched option and value pair fails to
        // compile on this path.
        return (GlideRequestOptions) super.a(option, value);
    }

    @ah
    @j
    public GlideRequestOptions setResourceClass(@ah Class<?> clazz) {
        return (GlideRequestOptions) super.a(clazz);
    }

    @ah
    @j
    public GlideRequestOptions setEncodeFormat(@ah Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.a(format);
    }

    @ah
    @j
    public GlideRequestOptions setQuality(@z(a = 0, b = 100) int val) {
        return (GlideRequestOptions) super.e(val);
    }

    @ah
    @j
    public GlideRequestOptions setSignature(@z(a = 0) long key) {
        return (GlideRequestOptions) super.a(key);
    }

    @ah
    @j
    public GlideRequestOptions setDecodeFormat(@ah com.bumptech.glide.load.b_2 decodeFormat) {
        return (GlideRequestOptions) super.a(decodeFormat);
    }

    @ah
    @j
    public GlideRequestOptions centerInsideOptions() {
        return (GlideRequestOptions) super.i();
    }

    @ah
    @j
    public GlideRequestOptions setDownsample(@ah n downsampleStrategy) {
        return (GlideRequestOptions) super.a(downsampleStrategy);
    }

    @ah
    @j
    public GlideRequestOptions setTimeout(@z(a = 0) int timeout) {
        return (GlideRequestOptions) super.f(timeout);
    }

    @ah
    @j
    public GlideRequestOptions centerCropOptions() {
        return (GlideRequestOptions) super.j();
    }

    @ah
    @j
    public GlideRequestOptions fitCenterOptions() {
        return (GlideRequestOptions) super.k();
    }

    @ah
    @j
    public GlideRequestOptions circleCropOptions() {
        return (GlideRequestOptions) super.l();
    }

    @ah
    @j
    public GlideRequestOptions dontAnimateOptions() {
        return (GlideRequestOptions) super.m();
    }

    @ah
    @j
    public GlideRequestOptions dontTransformOptions() {
        return (GlideRequestOptions) super.n();
    }

    @ah
    @j
    public GlideRequestOptions noAnimationOptions() {
        return (GlideRequestOptions) super.o();
    }

    @ah
    @j
    public GlideRequestOptions skipMemoryCacheOptions() {
        return (GlideRequestOptions) super.p();
    }

    @ah
    @j
    public GlideRequestOptions noDiskCacheOptions() {
        return (GlideRequestOptions) super.q();
    }

    @ah
    @j
    public GlideRequestOptions setBitmapTransformation(@ah m<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @SafeVarargs
    @ah
    @j
    public final GlideRequestOptions setTransformations(@ah m<Bitmap>... transformations) {
        return (GlideRequestOptions) super.a(transformations);
    }

    @SafeVarargs
    @Deprecated
    @ah
    @j
    public final GlideRequestOptions setTransformationsLegacy(@ah m<Bitmap>... transformations) {
        return (GlideRequestOptions) super.b(transformations);
    }

    @ah
    @j
    public GlideRequestOptions setBitmapTransformationOnly(@ah m<Bitmap> transformation) {
        return (GlideRequestOptions) super.b(transformation);
    }

    @ah
    @j
    public <Y> GlideRequestOptions setResourceTransformation(@ah Class<Y> resourceClass, @ah m<Y> transformation) {
        return (GlideRequestOptions) super.a(resourceClass, transformation);
    }

    @ah
    @j
    public <Y> GlideRequestOptions setResourceTransformationLegacy(@ah Class<Y> resourceClass, @ah m<Y> transformation) {
        return (GlideRequestOptions) super.b(resourceClass, transformation);
    }

    @ah
    @j
    public GlideRequestOptions noMemoryCacheOptions() {
        return (GlideRequestOptions) super.r();
    }

    @ah
    @j
    public GlideRequestOptions fallbackOnlyOptions() {
        return (GlideRequestOptions) super.s();
    }

    @ah
    @j
    public GlideRequestOptions applyRequestOptions(@ah com.bumptech.glide.f.a_2<?> options) {
        return (GlideRequestOptions) super.b(options);
    }

    @ah
    public GlideRequestOptions noDefaultOptions() {
        return (GlideRequestOptions) super.t();
    }

    @ah
    public GlideRequestOptions lockOptions() {
        return (GlideRequestOptions) super.u();
    }

    @ah
    @j
    public static GlideRequestOptions withSizeMultiplier(@r(a = 0.0d, b = 1.0d) float sizeMultiplier) {
        // Every static with* factory starts from a new instance rather than a shared one. Results
        // from different calls are therefore independent and are not locked here, unlike the
        // cached* getters.
        return new GlideRequestOptions().setSizeMultiplier(sizeMultiplier);
    }

    @ah
    @j
    public static GlideRequestOptions withDiskCacheStrategy(@ah com.bumptech.glide.load.b.j strategy) {
        return new GlideRequestOptions().setDiskCacheStrategy(strategy);
    }

    @ah
    @j
    public static GlideRequestOptions withPriority(@ah l priority) {
        return new GlideRequestOptions().setPriority(priority);
    }

    @ah
    @j
    public static GlideRequestOptions withPlaceholder(@ai Drawable drawable) {
        return new GlideRequestOptions().setPlaceholder(drawable);
    }

    @ah
    @j
    public static GlideRequestOptions withPlaceholderRes(@q int res) {
        return new GlideRequestOptions().setPlaceholderRes(res);
    }

    @ah
    @j
    public static GlideRequestOptions withFallback(@ai Drawable drawable) {
        return new GlideRequestOptions().setFallback(drawable);
    }

    @ah
    @j
    public static GlideRequestOptions withErrorRes(@q int res) {
        return new GlideRequestOptions().setErrorRes(res);
    }

    @ah
    @j
    public static GlideRequestOptions withOnlyRetrieveFromCache(boolean flag) {
        return new GlideRequestOptions().setOnlyRetrieveFromCache(flag);
    }

    @ah
    @j
    public static GlideRequestOptions withOverrideSize(@z(a = 0) int width, @z(a = 0) int height) {
        // Width and height go straight to setOverrideSize() on the new instance, with no local
        // checks on their values.
        return new GlideRequestOptions().setOverrideSize(width, height);
    }

    @ah
    @j
    public static GlideRequestOptions withOverrideDimension(@z(a = 0) int dimension) {
        // The single dimension goes straight to setOverrideDimension(), with no local checks on
        // its value.
        return new GlideRequestOptions().setOverrideDimension(dimension);
    }

    @ah
    @j
    public static GlideRequestOptions withEncoder(@ah com.bumptech.glide.load.g encoder) {
        return new GlideRequestOptions().setEncoder(encoder);
    }

    @ah
    @j
    public static GlideRequestOptions cachedDontAnimate() {
        // No synchronization guards this check, so two threads calling for the first time may each
        // build an instance. The field ends up holding whichever was written last.
        if (dontAnimateCache == null) {
            // Locking happens before the instance is stored, so the shared object is never
            // published unlocked.
            dontAnimateCache = new GlideRequestOptions().dontAnimateOptions().lockOptions();
        }
        // Later calls return the stored reference without rebuilding, so all callers get the
        // identical object.
        return dontAnimateCache;
    }

    @ah
    @j
    public static GlideRequestOptions cachedDontTransform() {
        // Same lazy pattern as cachedDontAnimate(): build, lock, then store.
        if (dontTransformCache == null) {
            dontTransformCache = new GlideRequestOptions().noAnimationOptions().lockOptions();
        }
        return dontTransformCache;
    }

    @ah
    @j
    public static GlideRequestOptions cachedNoDiskCache() {
        // Same lazy pattern: build, lock, then store. The shared instance is returned on every
        // later call.
        if (noDiskCache == null) {
            noDiskCache = new GlideRequestOptions().fitCenterOptions().lockOptions();
        }
        return noDiskCache;
    }

    @ah
    @j
    public static GlideRequestOptions cachedNoMemoryCache() {
        // Same lazy pattern: build, lock, then store. The shared instance is returned on every
        // later call.
        if (noMemoryCache == null) {
            noMemoryCache = new GlideRequestOptions().noDiskCacheOptions().lockOptions();
        }
        return noMemoryCache;
    }

    @ah
    @j
    public static GlideRequestOptions setTransformation(@ah m<Bitmap> transformation) {
        // Static despite its set prefix: it builds a new instance and leaves any existing options
        // object untouched.
        return new GlideRequestOptions().setBitmapTransformation(transformation);
    }

    @ah
    @j
    public static GlideRequestOptions cachedOnlyCache() {
        // Same lazy pattern: build, lock, then store. The shared instance is returned on every
        // later call.
        if (onlyCacheOptions == null) {
            onlyCacheOptions = new GlideRequestOptions().noMemoryCacheOptions().lockOptions();
        }
        return onlyCacheOptions;
    }

    @ah
    @j
    public static <T> GlideRequestOptions withOption(@ah i<T> option, @ah T value) {
        return new GlideRequestOptions().setOption(option, value);
    }

    @ah
    @j
    public static GlideRequestOptions withResourceClass(@ah Class<?> clazz) {
        return new GlideRequestOptions().setResourceClass(clazz);
    }

    @ah
    @j
    public static GlideRequestOptions withDecodeFormat(@ah com.bumptech.glide.load.b_2 format) {
        return new GlideRequestOptions().setDecodeFormat(format);
    }

    @ah
    @j
    public static GlideRequestOptions withSignature(@z(a = 0) long signature) {
        // The signature value is forwarded unchanged to setSignature() on a fresh instance.
        return new GlideRequestOptions().setSignature(signature);
    }

    @ah
    @j
    public static GlideRequestOptions withDownsample(@ah n downsampleStrategy) {
        return new GlideRequestOptions().setDownsample(downsampleStrategy);
    }

    @ah
    @j
    public static GlideRequestOptions withTimeout(@z(a = 0) int timeout) {
        // The timeout is forwarded unchanged to setTimeout(). No clamping happens in this class.
        return new GlideRequestOptions().setTimeout(timeout);
    }

    @ah
    @j
    public static GlideRequestOptions withQuality(@z(a = 0, b = 100) int quality) {
        // The quality value is forwarded unchanged to setQuality(). No clamping happens in this
        // class.
        return new GlideRequestOptions().setQuality(quality);
    }

    @ah
    @j
    public static GlideRequestOptions withEncodeFormat(@ah Bitmap.CompressFormat format) {
        return new GlideRequestOptions().setEncodeFormat(format);
    }

    @ah
    @j
    public static GlideRequestOptions cachedFallbackOnly() {
        // Same lazy pattern: build, lock, then store. The shared instance is returned on every
        // later call.
        if (fallbackOnlyCache == null) {
            fallbackOnlyCache = new GlideRequestOptions().fallbackOnlyOptions().lockOptions();
        }
        return fallbackOnlyCache;
    }
}
