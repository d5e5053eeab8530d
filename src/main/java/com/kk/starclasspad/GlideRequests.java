/*
 * Extends Glide's RequestManager so that the builders it hands out are GlideRequests. as is routed
 * to asType, which builds a GlideRequest bound to this manager's Glide instance and context. The
 * typed helpers call the superclass method and cast the result, relying on the superclass to
 * create its builders through as. Load helpers go through the superclass load, which starts from a
 * Drawable request. Default options given to setRequestOptions are wrapped in GlideRequestOptions
 * before the superclass stores them.
 */
package com.kk.starclasspad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request manager whose request builders are {@link GlideRequest}s.
 */
public class GlideRequests extends RequestManager {

    /**
     * The casts in asBitmap, asGif, asDrawable and asFile rely on the superclass building its
     * builders through this method.
     */
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder as(@NonNull Class resourceClass) {
        return asType(resourceClass);
    }

    /**
     * addDefaultListener calls the superclass and casts the returned manager back to
     * GlideRequests.
     */
    @Override
    @NonNull
    public RequestManager addDefaultRequestListener(RequestListener listener) {
        return addDefaultListener(listener);
    }

    /**
     * These single-letter aliases return Object, so callers must cast the result to GlideRequest
     * before chaining.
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
     * Overloads are picked by static type, so a String held in an Object variable takes this
     * generic path.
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
     * The load overrides forward to load3, which calls super.load and returns a Drawable request.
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
     * applyRequestOptions merges into the current defaults; c and setDefaultRequestOptions pass
     * the options to the superclass setter instead.
     */
    @Override
    @NonNull
    public RequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return applyRequestOptions(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder download(@Nullable Object model) {
        // loadFile calls super.download, which yields a File request for this model.
        return loadFile(model);
    }

    @NonNull
    public RequestManager c(@NonNull RequestOptions requestOptions) {
        return setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @CheckResult
    public RequestBuilder j() {
        // j through n alias asBitmap, asGif, asDrawable, asFile and downloadOnly, in that order.
        return asBitmap();
    }

    @NonNull
    @CheckResult
    public RequestBuilder k() {
        return asGif();
    }

    @NonNull
    @CheckResult
    public RequestBuilder l() {
        return asDrawable();
    }

    @NonNull
    @CheckResult
    public RequestBuilder m() {
        return asFile();
    }

    @NonNull
    @CheckResult
    public RequestBuilder n() {
        return downloadOnly();
    }

    public GlideRequests(
            @NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        // Uses the glide and context fields inherited from RequestManager; each call makes a new
        // builder.
        return new GlideRequest<>(glide, this, resourceClass, context);
}

    /**
     * Synchronized on this manager, so concurrent changes to the defaults run one at a time;
     * returns this manager cast to its own type.
     */
    @NonNull
    public synchronized GlideRequests applyRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Shares the superclass method's name, so the super prefix is what keeps it from calling
        // itself.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    public GlideRequests addDefaultListener(RequestListener<Object> listener) {
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }

    /**
     * @return A request builder for loading a {@link Bitmap}.
     */
    @NonNull
    @CheckResult
    public GlideRequest<Bitmap> asBitmap() {
        // The cast holds only if the superclass built this builder through as.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    /**
     * @return A request builder for loading a {@link GifDrawable}.
     */
    @NonNull
    @CheckResult
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    /**
     * @return A request builder for loading a {@link Drawable}.
     */
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * @return A request builder for loading a {@link Drawable} using the given model.
     */
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load3(@Nullable Bitmap bitmap) {
        return (GlideRequest) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load3(@Nullable Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load3(@Nullable String string) {
        return (GlideRequest) super.load(string);
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load3(@Nullable Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load3(@Nullable File file) {
        return (GlideRequest) super.load(file);
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load3(
            @Nullable @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> load3(@Nullable URL url) {
        return (GlideRequest) super.load(url);
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load3(@Nullable byte[] model) {
        return (GlideRequest) super.load(model);
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load3(@Nullable Object model) {
        return (GlideRequest) super.load(model);
    }

    @NonNull
    @CheckResult
    public GlideRequest<File> downloadOnly() {
        // Returns a File request that uses the superclass's download-only settings.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @CheckResult
    public GlideRequest<File> loadFile(@Nullable Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @CheckResult
    public GlideRequest<File> asFile() {
        // Raw cast, since the superclass returns a builder typed by File.
        return (GlideRequest) super.asFile();
    }

    @Override
    protected void setRequestOptions(
            @NonNull RequestOptions requestOptions) {
        // Options that are already GlideRequestOptions are stored as they are, so they are never
        // wrapped twice.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Other options are wrapped in a GlideRequestOptions first.
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }
}
