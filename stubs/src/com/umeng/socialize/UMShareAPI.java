// Stand-in for Umeng share's UMShareAPI (com.umeng.umsdk:share-core, not served): getPlatformInfo answers the
// WeChat authorisation with the identity set in the system properties umeng.wechat.unionid, umeng.wechat.name and
// umeng.wechat.avatar (an error when no union id is set).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String unionId = System.getProperty("umeng.wechat.unionid");
        if (unionId == null || unionId.isEmpty()) {
            listener.onError(platform, ACTION_AUTHORIZE, new IllegalStateException("no WeChat account"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("unionid", unionId);
        data.put("name", System.getProperty("umeng.wechat.name", ""));
        data.put("profile_image_url", System.getProperty("umeng.wechat.avatar", ""));
        listener.onComplete(platform, ACTION_AUTHORIZE, data);
    }
}
