// Stand-in for MagicIndicator's IMeasurablePagerTitleView (with its IPagerTitleView methods; not served), under the
// letters the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView {
    /** onSelected */
    void a(int index, int totalCount);

    /** onDeselected */
    void b(int index, int totalCount);

    /** onLeave */
    void a(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** onEnter */
    void b(int index, int totalCount, float enterPercent, boolean leftToRight);

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
