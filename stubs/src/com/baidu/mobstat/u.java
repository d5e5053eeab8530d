// Stand-in for Baidu Mobile Statistics' MtjConfig (com.baidu.mobstat:mtj-sdk, not served), under the shrunk name u;
// a_2 = FeedTrackStrategy.
package com.baidu.mobstat;

public class u {
    public enum a_2 {
        TRACK_ALL
    }
}
