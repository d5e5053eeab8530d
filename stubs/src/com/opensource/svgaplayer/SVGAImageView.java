// Stand-in for SVGAPlayer-Android's com.opensource.svgaplayer.SVGAImageView (not served): no movie is drawn; each
// loop lasts LOOP_MS on the main looper, then the callback hears onRepeat or, after the last loop, onFinished.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public static final long LOOP_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loops;
    private int played;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            played++;
            if (loops > 0 && played >= loops) {
                if (clearsAfterStop) {
                    setImageDrawable(null);
                }
                if (callback != null) {
                    callback.onFinished();
                }
            } else {
                if (callback != null) {
                    callback.onRepeat();
                }
                handler.postDelayed(this, LOOP_MS);
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loops <= 0 plays forever */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        handler.removeCallbacks(loopEnd);
        played = 0;
        handler.postDelayed(loopEnd, LOOP_MS);
    }
}
