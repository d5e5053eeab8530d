// Stand-in for SVGAPlayer-Android's com.opensource.svgaplayer.SVGACallback (not served), under the letters the app calls.
package com.opensource.svgaplayer;

public interface SVGACallback {
    /** onPause */
    void a();

    /** onFinished */
    void b();

    /** onRepeat */
    void c();

    void onStep(int frame, double percentage);
}
