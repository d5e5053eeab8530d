package com.kk.framework.image.support;

import android.content.Context;
import android.net.Uri;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

// 加载图片时在缓存目录留一份，以地址最后一段为文件名，供FrameAnimDrawable 拆帧
public class CacheKeyProvider extends BaseImageDownloader {
    public CacheKeyProvider(Context context) {
        super(context);
    }

    @Override
    public InputStream getStream(String imageUri, Object extra) throws IOException {
        File cacheFile = new File(CacheFiles.getCacheDir(context), Uri.parse(imageUri).getLastPathSegment());
        CacheFiles.copy(super.getStream(imageUri, extra), cacheFile);
        return new FileInputStream(cacheFile);
    }
}
