// Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder (not served).
package net.lucode.hackware.magicindicator.buildins;

public class ArgbEvaluatorHolder {

    /** Each ARGB channel runs linearly from startValue (fraction 0) to endValue (fraction 1). */
    public static int eval(float fraction, int startValue, int endValue) {
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int start = (startValue >> shift) & 0xff;
            int end = (endValue >> shift) & 0xff;
            result |= (start + (int) (fraction * (end - start))) << shift;
        }
        return result;
    }
}
