/*
 * Contract between the list and its pull header: four ordered state codes, drag and release
 * callbacks, and size queries.
 */
package com.kk.framework.view.superrecyclebiew;

interface RefreshHeader {
    int STATE_NORMAL = 0;
    int STATE_RELEASE = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    void onMove(float distance);

    int getVisiableWidth();

    int getVisiableHeight();

    boolean onRelease();

    void refreshComplete();
}
