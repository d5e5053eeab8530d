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
    public BaseRequestOptions a(@DrawableRes int resourceId) {
        return placeholder2(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions a(@IntRange(from = 0L) long signature) {
        return signature2(signature);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions a(@Nullable Resources.Theme theme) {
        return theme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions a(@NonNull Bitmap.CompressFormat format) {
        return encodeFormat2(format);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions a(@NonNull Priority priority) {
        return priority2(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions a(@NonNull DiskCacheStrategy strategy) {
        return diskCacheStrategy2(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions a(@NonNull com.bumptech.glide.load.b_2 option) {
        return option3(option);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions a(@NonNull DownsampleStrategy strategy) {
        return downsample2(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions a(@NonNull com.bumptech.glide.load.g format) {
        return decodeFormat2(format);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions a(@NonNull Option option, @NonNull Object value) {
        return option2(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions a(@NonNull Transformation transformation) {
        return transform3(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions a(@NonNull Class tClass) {
        return decodeType2(tClass);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions a(@NonNull Class resourceClass, @NonNull Transformation transformation) {
        return transform3(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions a(boolean flag) {
        return dontAnimate2(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions a(@NonNull Transformation[] transformations) {
        return transforms3(transformations);
    }

    @Override
    @CheckResult
    public RequestBuilder a() {
        return copy2();
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder a(float sizeMultiplier) {
        return sizeMultiplier2(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder a(@NonNull BaseRequestOptions requestOptions) {
        return apply3(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder a(@Nullable RequestListener requestListener) {
        return addListener2(requestListener);
    }

    @Override
    @NonNull
    public RequestBuilder a(@Nullable RequestBuilder thumbnailRequest) {
        return thumbnail(thumbnailRequest);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder a(@NonNull TransitionOptions transitionOptions) {
        return transitionOptions2(transitionOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder a(@Nullable RequestBuilder[] thumbnailRequests) {
        return thumbnails2(thumbnailRequests);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable Bitmap bitmap) {
        return load3(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable Drawable drawable) {
        return load3(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable Uri uri) {
        return load3(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable File file) {
        return load3(file);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return load3(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable Object model) {
        return load3(model);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable String string) {
        return load3(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public Object a(@Nullable URL url) {
        return load3(url);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable byte[] model) {
        return load3(model);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions b(@FloatRange(from = 0.0d, to = 1.0d) float sizeMultiplier) {
        return thumbnail2(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions b(@DrawableRes int resourceId) {
        return error2(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions b(@NonNull BaseRequestOptions requestOptions) {
        return apply3(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions b(@NonNull Transformation transformation) {
        return transform4(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions b(@NonNull Class resourceClass, @NonNull Transformation transformation) {
        return transform4(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions b(boolean flag) {
        return fitCenter2(flag);
    }

    @Override
    @Deprecated
    @NonNull
    @CheckResult
    public BaseRequestOptions b(@NonNull Transformation[] transformations) {
        return transforms4(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable Bitmap bitmap) {
        return load3(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable Drawable drawable) {
        return load3(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable Uri uri) {
        return load3(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable RequestListener requestListener) {
        return listener2(requestListener);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable RequestBuilder thumbnailRequest) {
        return thumbnail4(thumbnailRequest);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable File file) {
        return load3(file);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return load3(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable Object model) {
        return load3(model);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable String string) {
        return load3(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public RequestBuilder b(@Nullable URL url) {
        return load3(url);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable byte[] model) {
        return load3(model);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions c(@DrawableRes int resourceId) {
        return fallback3(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions c(@Nullable Drawable drawable) {
        return fallback3(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions c(boolean skipMemoryCache) {
        return skipMemoryCache2(skipMemoryCache);
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return copy2();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions d(int resourceId) {
        return fallbackResId2(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions d(@Nullable Drawable drawable) {
        return fallback4(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions d(boolean flag) {
        return onlyRetrieveFromCache2(flag);
    }

    @Override
    @NonNull
    @CheckResult
    protected RequestBuilder d() {
        return getFileRequest();
    }

    @Override
    @CheckResult
    public BaseRequestOptions e() {
        return copy2();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions e(@IntRange(from = 0L, to = 100L) int timeout) {
        return timeout2(timeout);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions e(int width, int height) {
        return override2(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions e(@Nullable Drawable drawable) {
        return errorDrawable2(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions f(@IntRange(from = 0L) int timeoutMillis) {
        return timeoutMillis2(timeoutMillis);
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions i() {
        return dontTransition();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions j() {
        return centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions k() {
        return centerInside();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions l() {
        return fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions m() {
        return circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions n() {
        return optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions o() {
        return optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions p() {
        return optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions q() {
        return optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions r() {
        return clearDecodeOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public BaseRequestOptions s() {
        return clearTransformations();
    }

    GlideRequest(@NonNull Class<TranscodeType> transcodeClass,
                        @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    protected GlideRequest<File> getFileRequest() {
        return new GlideRequest<>(File.class, this).apply3(a);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail2(@FloatRange(from = 0.0d, to = 1.0d) float sizeMultiplier) {
        return (GlideRequest) super.b(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate2(boolean flag) {
        return (GlideRequest) super.a(flag);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter2(boolean flag) {
        return (GlideRequest) super.b(flag);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache2(boolean skipMemoryCache) {
        return (GlideRequest) super.c(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy2(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest) super.a(strategy);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> priority2(@NonNull Priority priority) {
        return (GlideRequest) super.a(priority);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback3(@Nullable Drawable drawable) {
        return (GlideRequest) super.c(drawable);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder2(@DrawableRes int resourceId) {
        return (GlideRequest) super.a(resourceId);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback4(@Nullable Drawable drawable) {
        return (GlideRequest) super.d(drawable);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error2(@DrawableRes int resourceId) {
        return (GlideRequest) super.b(resourceId);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> errorDrawable2(@Nullable Drawable drawable) {
        return (GlideRequest) super.e(drawable);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest) super.a(theme);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> onlyRetrieveFromCache2(boolean flag) {
        return (GlideRequest) super.d(flag);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override2(int width, int height) {
        return (GlideRequest) super.e(width, height);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallbackResId2(int resourceId) {
        return (GlideRequest) super.d(resourceId);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> decodeFormat2(@NonNull com.bumptech.glide.load.g format) {
        return (GlideRequest) super.a(format);
    }

    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> option2(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequest) super.a(option, value);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> decodeType2(@NonNull Class<?> tClass) {
        return (GlideRequest) super.a(tClass);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> encodeFormat2(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest) super.a(format);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> timeout2(@IntRange(from = 0L, to = 100L) int timeout) {
        return (GlideRequest) super.e(timeout);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> signature2(@IntRange(from = 0L) long signature) {
        return (GlideRequest) super.a(signature);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> option3(@NonNull com.bumptech.glide.load.b_2 option) {
        return (GlideRequest) super.a(option);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontTransition() {
        return (GlideRequest) super.i();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> downsample2(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest) super.a(strategy);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> timeoutMillis2(@IntRange(from = 0L) int timeoutMillis) {
        return (GlideRequest) super.f(timeoutMillis);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest) super.j();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest) super.k();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest) super.l();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest) super.m();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest) super.n();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest) super.o();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest) super.p();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest) super.q();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform3(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest) super.a(transformation);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transforms3(
            @NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest) super.a(transformations);
    }

    @Deprecated
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transforms4(
            @NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest) super.b(transformations);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform4(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest) super.b(transformation);
    }

    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> transform3(@NonNull Class<Y> resourceClass,
                                                             @NonNull Transformation<Y> transformation) {
        return (GlideRequest) super.a(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> transform4(@NonNull Class<Y> resourceClass,
                                                             @NonNull Transformation<Y> transformation) {
        return (GlideRequest) super.b(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> clearDecodeOptions() {
        return (GlideRequest) super.r();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> clearTransformations() {
        return (GlideRequest) super.s();
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> apply3(
            @NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest) super.a(requestOptions);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transitionOptions2(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest) super.a(transitionOptions);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> addListener2(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest) super.a(requestListener);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> listener2(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest) super.b(requestListener);
    }

    @NonNull
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest) super.a(thumbnailRequest);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail4(
            @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest) super.b(thumbnailRequest);
    }

    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequest<TranscodeType> thumbnails2(
            @Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
        return (GlideRequest) super.a(thumbnailRequests);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> sizeMultiplier2(float sizeMultiplier) {
        return (GlideRequest) super.a(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable Object model) {
        return (GlideRequest) super.b(model);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable Bitmap bitmap) {
        return (GlideRequest) super.b(bitmap);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable Drawable drawable) {
        return (GlideRequest) super.b(drawable);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable String string) {
        return (GlideRequest) super.b(string);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable Uri uri) {
        return (GlideRequest) super.b(uri);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable File file) {
        return (GlideRequest) super.b(file);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequest) super.b(resourceId);
    }

    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable URL url) {
        return (GlideRequest) super.b(url);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> load3(@Nullable byte[] model) {
        return (GlideRequest) super.b(model);
    }

    @CheckResult
    public GlideRequest<TranscodeType> copy2() {
        return (GlideRequest) super.a();
}

@NonNull
@CheckResult
public GlideRequest<TranscodeType> fallback3(@DrawableRes int resourceId) {
    return (GlideRequest) super.c(resourceId);
}
    }
