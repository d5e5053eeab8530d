package com.kk.framework.image.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.kk.framework.image.FrameAnimDrawable;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

// 图片加载完成后换成动画Drawable，再通知listener
public class AnimatedLoadTask extends SimpleImageLoadingListener {
    private final Context context;
    private final Uri uri;
    private final ImageLoadListener listener;

    public AnimatedLoadTask(Context context, Uri uri, ImageLoadListener listener) {
        this.context = context;
        this.uri = uri;
        this.listener = listener;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ((ImageView) view).setImageDrawable(new FrameAnimDrawable(context, loadedImage, uri, true));
        if (listener != null) {
            listener.onLoadComplete(true, imageUri, view);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (listener != null) {
            listener.onLoadComplete(false, imageUri, view);
        }
    }
}
