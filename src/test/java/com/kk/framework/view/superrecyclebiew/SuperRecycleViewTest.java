package com.kk.framework.view.superrecyclebiew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.starclasspad.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuperRecycleViewTest {
    private Activity activity;
    private SuperRecycleView list;
    private ItemAdapter adapter = new ItemAdapter();
    private int refreshes, loads;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.fragment_ready_class);
        list = activity.findViewById(R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list.setLayoutManager(layoutManager);
        list.setLoadingListener(new SuperRecycleView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        list.setAdapter(adapter);
        adapter.count = 20;
        adapter.notifyDataSetChanged();
        idle();
    }

    @Test
    public void pullingTheListRightRefreshesIt() {
        KKTalkeeRefreshHeader header = (KKTalkeeRefreshHeader) list.getChildAt(0);
        touch(MotionEvent.ACTION_DOWN, 10);
        for (int x = 110; x <= 610; x += 100) { // a frame between moves
            touch(MotionEvent.ACTION_MOVE, x);
            idle();
        }
        assertEquals(RefreshHeader.STATE_RELEASE, header.getState());
        touch(MotionEvent.ACTION_UP, 600);

        assertEquals(1, refreshes);
        assertEquals(RefreshHeader.STATE_REFRESHING, header.getState());
        assertEquals("正在刷新…", hint(header));

        list.onLoadComplete();
        assertEquals("刷新完成", hint(header));
        idle();
        assertEquals(RefreshHeader.STATE_NORMAL, header.getState());
    }

    @Test
    public void loadingMoreAtTheEndShowsLoadingUntilAnEmptyPageSaysNoMore() {
        BaseFootView footer = scrollToEnd();
        assertEquals(1, loads);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals("正在加载…", hint(footer));

        adapter.count = 30; // a page arrived
        adapter.notifyDataSetChanged();
        list.onLoadComplete();
        assertEquals(View.GONE, footer.getVisibility());

        scrollToEnd();
        assertEquals(2, loads);
        list.onLoadComplete(); // an empty page, as AlreadyStudyFragment answers it
        list.showNoMore();
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals("没有更多了", hint(footer));

        scrollToEnd();
        assertEquals(2, loads);
        list.resetLoadMore();
        assertEquals(View.GONE, footer.getVisibility());
        scrollToEnd();
        assertEquals(3, loads);
    }

    @Test
    public void aListMadeInCodePullsDownAndCanDropItsFooter() {
        SuperRecycleView view = new SuperRecycleView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(adapter);
        activity.setContentView(view);
        idle();
        KKTalkeeRefreshHeader header = (KKTalkeeRefreshHeader) view.getChildAt(0);
        assertEquals(0, header.getHeight());
        header.onMove(10);
        assertEquals(RefreshHeader.STATE_NORMAL, header.getState());
        view.onLoadComplete();
        view.setLoadingMoreEnabled(false);
        view.showNoMore();
    }

    @Test
    public void footersShowAgainAfterHidingAll() {
        for (BaseFootView footer : new BaseFootView[]{new LoadingVerticalMoreFooter(activity), new LoadingHorizntalMoreFooter(activity)}) {
            footer.setState(3);
            footer.setState(0);
            assertEquals(View.VISIBLE, footer.findViewById(R.id.layout_footer).getVisibility());
        }
    }

    @Test
    public void headersKeepTheirOwnHoldersAndItemChangesSkipThem() {
        View first = new View(activity), second = new View(activity);
        list.addHeaderView(first);
        list.addHeaderView(second);
        WrapperAdapter wrapper = (WrapperAdapter) list.getAdapter();
        assertSame(second, wrapper.onCreateViewHolder(list, wrapper.getItemViewType(2)).itemView);
        assertSame(first, wrapper.onCreateViewHolder(list, wrapper.getItemViewType(1)).itemView);

        final int[] changed = {-1};
        wrapper.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                changed[0] = start;
            }
        });
        adapter.notifyItemChanged(0);
        assertEquals(3, changed[0]);
    }

    private BaseFootView scrollToEnd() {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        return (BaseFootView) list.getChildAt(list.getChildCount() - 1);
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 50, 0);
        list.onTouchEvent(event);
        event.recycle();
    }

    private static String hint(View view) {
        return ((TextView) view.findViewById(R.id.msg)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = new View(parent.getContext());
            item.setLayoutParams(new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
