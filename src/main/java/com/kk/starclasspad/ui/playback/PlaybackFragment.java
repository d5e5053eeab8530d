package com.kk.starclasspad.ui.playback;

import com.kk.starclasspad.base.BaseFragment;

/** 回放页面 */
public class PlaybackFragment extends BaseFragment {

    /** 网页调用的接口 */
    public class JsBridge {
    }
}
