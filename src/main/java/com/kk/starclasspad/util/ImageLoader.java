package com.kk.starclasspad.util;

import android.content.Context;
import android.widget.ImageView;

import com.kk.starclasspad.GlideHelper;
import com.kk.starclasspad.build.ServerUrl;

/**
 * 图片加载，课件与白板的下载地址也以baseUrl为前缀
 */
public class ImageLoader {

    // 文件与接口在同一服务器上
    public static String baseUrl = ServerUrl.HTTP_SERVER.getUrl();

    public static void loadImage(Context context, ImageView imageView, String url) {
        GlideHelper.with(context).load(url).into(imageView);
    }
}
