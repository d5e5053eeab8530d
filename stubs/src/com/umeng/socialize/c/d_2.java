// Stand-in for Umeng share's platform type SHARE_MEDIA (com.umeng.umsdk:share-core, not served), under the shrunk
// name com.umeng.socialize.c.d_2 the app calls.
package com.umeng.socialize.c;

public enum d_2 {
    WEIXIN
}
