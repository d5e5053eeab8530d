/*
 * RecyclerView that wraps a caller's adapter with a pull-to-refresh header and a single load-more
 * footer. headerViews (slot 0 normally holds the refresh header) and footViews (slot 0 only) go to
 * WrapperAdapter in setAdapter, and dataObserver shifts the inner adapter's change notifications
 * past the headers. onTouchEvent feeds drag deltas along the configured axis to the header and
 * calls onRefresh on a qualifying release, while onScrollStateChanged calls onLoadMore when
 * scrolling stops near the end. The caller reports completion through onLoadComplete, which
 * updates the footer or closes the header depending on isLoadingMore.
 */
package com.kk.framework.view.superrecyclebiew;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kk.framework.R;

public class SuperRecycleView extends RecyclerView {


    private KKTalkeeRefreshHeader refreshHeader;
    /**
     * Finger movement is divided by this before it reaches the header, so a 35 px drag grows the
     * header by 20 px.
     */
    private static final float DRAG_FACTOR = 1.75f;
    private static final int ORIENTATION_VERTICAL = 0;
    private static final int ORIENTATION_HORIZONTAL = 1;

    /**
     * Codes compared by showFooterState. STATE_LOADING and STATE_NO_MORE are also passed to the
     * footer by updateFooterState and showNoMore.
     */
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;

    /**
     * -1 means no pointer position is recorded yet. onTouchEvent seeds it from the current event.
     */
    private float lastTouchX = -1;
    private float lastTouchY = -1;

    private LoadingListener loadingListener;
    private WrapperAdapter wrapperAdapter;

    /**
     * Header views keyed by position. Slot 0 holds the refresh header or a space header, and
     * addHeaderView appends at key size(). footViews holds at most one footer, at key 0.
     */
    private SparseArray<View> headerViews = new SparseArray<>();
    private SparseArray<BaseFootView> footViews = new SparseArray<>();

    private boolean pullRefreshEnabled = true;//开启下拉刷新
    private boolean loadingMoreEnabled = true;//开启上拉加载
    /**
     * True from the load-more trigger until onLoadComplete, showNoMore or showFooterState clears
     * it. While true, no further trigger fires and onLoadComplete updates the footer instead of
     * the header.
     */
    private boolean isLoadingMore;

    /**
     * Once set, load-more stops triggering until a refresh release or resetLoadMore clears it.
     */
    public boolean noMoreData;
    /**
     * Item count recorded at the last load-more completion. updateFooterState compares against it
     * to decide whether the load added anything.
     */
    public int lastItemCount;
    /**
     * When true, showNoMore and showFooterState make the footer visible even after hiding it.
     */
    private boolean footerAlwaysVisible = false;

    /**
     * 本地数据改变的时候刷新adapter的动作
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new AdapterDataObserver() {

        @Override
        public void onChanged() {
            wrapperAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Inner positions are shifted by the header count. Example: with 2 headers, an insert
            // at inner position 0 is reported at wrapper position 2.
            wrapperAdapter.notifyItemRangeInserted(positionStart + wrapperAdapter.getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeChanged(positionStart + wrapperAdapter.getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapperAdapter.notifyItemRangeChanged(positionStart + wrapperAdapter.getHeaderCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeRemoved(positionStart + wrapperAdapter.getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // RecyclerView reports moves one item at a time, so both ends are shifted by the
            // header count and itemCount is not passed on.
            wrapperAdapter.notifyItemMoved(fromPosition + wrapperAdapter.getHeaderCount(), toPosition + wrapperAdapter.getHeaderCount());
        }
    };

    /**
     * 0 (vertical) unless the XML attribute sets 1; the no-attribute constructor leaves it at 0.
     */
    private int orientation;

    public SuperRecycleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SuperRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Orientation must be read before init, because init picks the header and footer layout by
        // it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperRecycleView);
        orientation = a.getInt(R.styleable.SuperRecycleView_orientation, ORIENTATION_VERTICAL);
        a.recycle();
        init(context);
    }

    public SuperRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperRecycleView);
        orientation = a.getInt(R.styleable.SuperRecycleView_orientation, ORIENTATION_VERTICAL);
        a.recycle();
        init(context);
    }

    /**
     * Skipped in the layout editor preview. The refresh header is created here because
     * pullRefreshEnabled is already true from its field initializer. A horizontal list gets
     * LoadingVerticalMoreFooter, and a vertical one gets LoadingHorizntalMoreFooter.
     */
    private void init(Context context) {
        if (isInEditMode()) {
            return;
        }
        if (pullRefreshEnabled) {
            KKTalkeeRefreshHeader refreshHeader = new KKTalkeeRefreshHeader(context, orientation);
            headerViews.put(0,refreshHeader);
            this.refreshHeader = refreshHeader;
        }

        if (isHorizontal()) {
            //footer view
            LoadingVerticalMoreFooter footer = new LoadingVerticalMoreFooter(context);
            addFootView(footer, false);
        } else {
            //footer view
            LoadingHorizntalMoreFooter footer = new LoadingHorizntalMoreFooter(context);
            addFootView(footer, false);
        }
        // The footer starts hidden and is shown when load-more triggers.
        footViews.get(0).setVisibility(GONE);
    }

    /**
     * Replaces any earlier footer, since only slot 0 is used. fixed controls whether the no-more
     * display forces the footer visible.
     */
    public void addFootView(BaseFootView view, boolean fixed) {
        footViews.clear();
        footViews.put(0, view);
        footerAlwaysVisible = fixed;
    }

    /**
     * 添加一个空占位的头部
     */
    public void addSpaceHeader() {
        // Removes every header, the refresh header included, and puts a 1 dp spacer in slot 0.
        // Example: density 3.0 gives (int)(3.0 + 0.5) = 3 px.
        headerViews.clear();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int px = (int) (1 * dm.density + 0.5f);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px);
        View view = new View(getContext());
        view.setLayoutParams(lp);
        headerViews.put(0, view);
    }

    public void addHeaderView(View view) {
        // If slot 0 holds something other than a refresh header, such as the spacer, and pull
        // refresh is enabled, a new refresh header takes slot 0. The view is then appended at key
        // size(). Example: starting from {0: refresh}, the view lands at key 1.
        if (pullRefreshEnabled && !(headerViews.get(0) instanceof KKTalkeeRefreshHeader)) {
            KKTalkeeRefreshHeader refreshHeader = new KKTalkeeRefreshHeader(getContext(), orientation);
            headerViews.put(0, refreshHeader);
            this.refreshHeader = refreshHeader;
        }
        headerViews.put(headerViews.size(), view);
    }

    /**
     * Growth since the last load means more may follow, so the footer gets the loading code. No
     * growth sets the no-more code and noMoreData. Example: lastItemCount 20 with the count now 40
     * stays loading; a second load that leaves the count at 40 gives no more.
     */
    private void updateFooterState() {
        isLoadingMore = false;

        View footView = footViews.get(0);
        if (lastItemCount < getLayoutManager().getItemCount()) {
            if (footView instanceof BaseFootView) {
                ((BaseFootView) footView).setState(STATE_LOADING);
            } else if (footView != null) {
                footView.setVisibility(GONE);
            }
        } else {
            if (footView instanceof BaseFootView) {
                ((BaseFootView) footView).setState(STATE_NO_MORE);
            } else if (footView != null) {
                footView.setVisibility(GONE);
            }
            noMoreData = true;
        }
        lastItemCount = getLayoutManager().getItemCount();
    }

    public void showNoMore() {
        // Lets the caller end paging directly. It clears isLoadingMore and blocks further
        // triggers.
        isLoadingMore = false;
        View footView = footViews.get(0);
        noMoreData = true;
        if (footView instanceof BaseFootView) {
            ((BaseFootView) footView).setState(STATE_NO_MORE);
        } else if (footView != null) {
            footView.setVisibility(GONE);
        }
        if (footerAlwaysVisible && footView != null) {
            footView.setVisibility(VISIBLE);
        }
    }

    /**
     * Both branches block further triggers through noMoreData. They differ only in the code passed
     * to the footer: 3 for STATE_LOADING, and STATE_NO_MORE + 2 = 4 for STATE_NO_MORE.
     */
    public void showFooterState(int state) {
        if (state == STATE_LOADING) {
            isLoadingMore = false;
            View footView = footViews.get(0);
            noMoreData = true;
            if (footView instanceof BaseFootView) {
                ((BaseFootView) footView).setState(3);
            } else if (footView != null) {
                footView.setVisibility(GONE);
            }
            if (footerAlwaysVisible && footView != null) {
                footView.setVisibility(VISIBLE);
            }
        } else if (state == STATE_NO_MORE) {
            isLoadingMore = false;
            View footView = footViews.get(0);
            noMoreData = true;
            if (footView instanceof BaseFootView) {
                ((BaseFootView) footView).setState(STATE_NO_MORE + 2);
            } else if (footView != null) {
                footView.setVisibility(GONE);
            }
            if (footerAlwaysVisible && footView != null) {
                footView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The caller calls this after either kind of load. A pull refresh never sets isLoadingMore, so
     * that case closes the header. Requires refreshHeader to be non-null.
     */
    public void onLoadComplete() {
        if (isLoadingMore) {
            updateFooterState();
        } else {
            refreshHeader.refreshComplete();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapperAdapter != null) {
            wrapperAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        wrapperAdapter = new WrapperAdapter(headerViews, footViews, adapter);
        super.setAdapter(wrapperAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        // Load-more fires only when scrolling settles, a listener is set, no load is pending, and
        // the feature is enabled.
        if (state == SCROLL_STATE_IDLE && loadingListener != null && !isLoadingMore && loadingMoreEnabled) {
            LayoutManager layoutManager = getLayoutManager();
            int lastVisibleItemPosition;
            if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // Staggered grids report one last position per span, and the largest one is taken.
                int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
                lastVisibleItemPosition = findMaxPosition(into);
            } else {
                // Any layout manager other than the two grid types must be a LinearLayoutManager,
                // or this cast throws.
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            // Further conditions: the last visible position is within the last two items (30 items
            // means position ≥ 28), there are more items than children on screen so the list
            // actually scrolls, paging has not ended, and the header is neither refreshing nor
            // done.
            if ((layoutManager.getChildCount() > 0) && ((lastVisibleItemPosition >= layoutManager.getItemCount() - 2)) &&
                    layoutManager.getItemCount() > layoutManager.getChildCount() && !noMoreData
                    && refreshHeader.getState() < RefreshHeader.STATE_REFRESHING) {
                View footView = footViews.get(0);
                // Set before the callback so that later idle events cannot fire a second load.
                isLoadingMore = true;
                if (footView instanceof BaseFootView) {
                    ((BaseFootView) footView).setState(0);
                } else if (footView != null) {
                    footView.setVisibility(View.VISIBLE);
                }

                // Without a network, the callback still runs, but 1000 ms later.
                if (isNetworkAvailable(getContext())) {
                    loadingListener.onLoadMore();
                } else {//the network is not available
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingListener.onLoadMore();
                        }
                    }, 1000);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (isHorizontal()) {
            if (lastTouchX == -1)
                lastTouchX = e.getRawX();
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = e.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float deltaX = e.getRawX() - lastTouchX;
                    lastTouchX = e.getRawX();
                    if (isHeaderAttached() && pullRefreshEnabled) {
                        // Returning false while the header is open and not yet refreshing keeps
                        // the list from scrolling under the drag.
                        refreshHeader.onMove(deltaX / DRAG_FACTOR);
                        if (refreshHeader.getVisiableWidth() > 0 && refreshHeader.getState() < RefreshHeader.STATE_REFRESHING) {
                            return false;
                        }
                    }
                    break;
                default:
                    lastTouchX = -1;
                    // onRelease returns true only on entering refreshing, so this callback fires
                    // once per pull.
                    if (isHeaderAttached() && pullRefreshEnabled && refreshHeader.onRelease()) {
                        if (loadingListener != null) {
                            loadingListener.onRefresh();
                            // A refresh restarts paging: triggers are allowed again, and the next
                            // updateFooterState sees growth from 0.
                            noMoreData = false;
                            lastItemCount = 0;
                            View footView = footViews.get(0);
                            if (footView instanceof BaseFootView) {
                                if (footView.getVisibility() != View.GONE)
                                    footView.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
            }
        } else {
            // Same flow along the Y axis for vertical lists.
            if (lastTouchY == -1)
                lastTouchY = e.getRawY();
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float deltaY = e.getRawY() - lastTouchY;
                    lastTouchY = e.getRawY();
                    if (isHeaderAttached() && pullRefreshEnabled) {
                        refreshHeader.onMove(deltaY / DRAG_FACTOR);
                        if (refreshHeader.getVisiableHeight() > 0 && refreshHeader.getState() < RefreshHeader.STATE_REFRESHING) {
                            return false;
                        }
                    }
                    break;
                default:
                    lastTouchY = -1;
                    if (isHeaderAttached() && pullRefreshEnabled && refreshHeader.onRelease()) {
                        if (loadingListener != null) {
                            loadingListener.onRefresh();
                            noMoreData = false;
                            lastItemCount = 0;
                            View footView = footViews.get(0);
                            if (footView instanceof BaseFootView) {
                                if (footView.getVisibility() != View.GONE)
                                    footView.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    /**
     * into must be non-empty. It has one entry per span, taken from getSpanCount.
     */
    private int findMaxPosition(int[] into) {
        int maxPosition = into[0];
        for (int position : into) {
            if (position > maxPosition) {
                maxPosition = position;
            }
        }
        return maxPosition;
    }

    private int findMinPosition(int[] into) {
        int minPosition = into[0];
        for (int position : into) {
            if (position < minPosition) {
                minPosition = position;
            }
        }
        return minPosition;
    }

    /**
     * True only while the slot-0 header view has a parent, so drags feed the header only while
     * that row is attached to the list.
     */
    public boolean isHeaderAttached() {
        if (headerViews == null || headerViews.size() == 0) {
            return false;
        }
        return headerViews.get(0).getParent() != null;
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    /**
     * 是否开启下拉刷新功能
     */
    public void setPullRefreshEnabled(boolean enabled) {
        // Only changes touch handling and addHeaderView. A refresh header already in headerViews
        // stays there.
        pullRefreshEnabled = enabled;
    }

    /**
     * 是否开启上拉加载功能
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        // Disabling stops triggers and removes the footer from slot 0. Enabling builds a new
        // footer whose type depends on the orientation.
        loadingMoreEnabled = enabled;
        if (!enabled) {
            if (footViews != null) {
                footViews.remove(0);
            }
        } else {

            if (footViews != null) {
                if (isHorizontal()) {
                    LoadingVerticalMoreFooter footView = new LoadingVerticalMoreFooter(getContext());
                    addFootView(footView, false);
                } else {
                    LoadingHorizntalMoreFooter footView = new LoadingHorizntalMoreFooter(getContext());
                    addFootView(footView, false);
                }
            }
        }
    }

    public void removeFooter() {
        if (footViews == null) {
            return;
        }
        View footView = footViews.get(0);
        // Removes the footer only when slot 0 holds a BaseFootView.
        if (footView != null && footView instanceof BaseFootView) {
            footViews.remove(0);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context or no active network gives false.
        boolean network = false;
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                network = mNetworkInfo.isAvailable();
            }
        }
        return network;
    }

    /**
     * Re-enables load-more. lastItemCount goes back to 0, so the next updateFooterState treats any
     * item count as growth.
     */
    public void resetLoadMore() {
        noMoreData = false;
        lastItemCount = 0;
        View footView = footViews.get(0);
        if (footView instanceof BaseFootView) {
            BaseFootView baseFootView = (BaseFootView) footView;
            baseFootView.reset();
        }
    }

    private boolean isHorizontal() {
        return orientation == ORIENTATION_HORIZONTAL;
    }
}
