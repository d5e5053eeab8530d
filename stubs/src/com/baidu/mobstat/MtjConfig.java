// Stand-in for Baidu Mobile Statistics' MtjConfig (com.baidu.mobstat:mtj-sdk, not served).
package com.baidu.mobstat;

public class MtjConfig {
    public enum FeedTrackStrategy {
        TRACK_ALL
    }
}
