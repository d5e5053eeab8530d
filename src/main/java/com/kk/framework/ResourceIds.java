package com.kk.framework;

/**
 * 框架列表控件使用的资源 id，取自 aapt 生成的 com.kk.framework.R
 */
public class ResourceIds {

    public static class Styleable {
        public static final int[] SuperRecycleView = R.styleable.SuperRecycleView;
        public static final int SuperRecycleView_orientation = R.styleable.SuperRecycleView_orientation;
    }

    public static class Layout {
        public static final int kaws_refresh_header = R.layout.kaws_refresh_header;
        public static final int y_kaws_refresh_header = R.layout.y_kaws_refresh_header;
        public static final int yun_refresh_footer = R.layout.yun_refresh_footer;
        public static final int y_yun_refresh_footer = R.layout.y_yun_refresh_footer;
    }

    public static class Id {
        public static final int img = R.id.img;
        public static final int msg = R.id.msg;
        public static final int container = R.id.container;
        public static final int iv_progress = R.id.iv_progress;
        public static final int layout_footer = R.id.layout_footer;
    }

    public static class Strings {
        public static final int listview_header_hint_normal = R.string.listview_header_hint_normal;
        public static final int listview_header_hint_release = R.string.listview_header_hint_release;
        public static final int refreshing = R.string.refreshing;
        public static final int refresh_done = R.string.refresh_done;
        public static final int listview_loading = R.string.listview_loading;
        public static final int nomore_loading = R.string.nomore_loading;
        public static final int show_invite_loading = R.string.show_invite_loading;
    }
}
