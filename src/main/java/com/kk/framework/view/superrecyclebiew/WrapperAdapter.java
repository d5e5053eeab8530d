/*
 * Wraps another RecyclerView adapter so fixed header views come before its items and footer views
 * after them, in one position space: headers at 0..h-1, then the wrapped items, then the footers.
 * getItemViewType marks header and footer rows with negative types, and onCreateViewHolder turns
 * those back into holders around the stored views. Other types, and the binding of content rows,
 * go to the wrapped adapter with the position shifted down by the header count. Under a grid or
 * staggered grid layout, header and footer rows span the full width.
 */
package com.kk.framework.view.superrecyclebiew;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These negative types are checked before delegating, so a wrapped adapter that uses -3 or -5
     * and below would get header or footer holders instead of its own. The header at position p
     * has type TYPE_HEADER - p.
     */
    private static final int TYPE_HEADER = -5;
    /**
     * Every footer position gets this single type, and onCreateViewHolder always builds it from
     * the footer view stored under key 0.
     */
    private static final int TYPE_FOOTER = -3;
    private static final int TYPE_CONTENT = 0;

    /**
     * Read by key, not by index: header p is headerViews.get(p), while its position range comes
     * from size(). The keys must therefore run 0..size-1 with no gaps.
     */
    private SparseArray<View> headerViews;
    private SparseArray<BaseFootView> footerViews;
    RecyclerView.Adapter adapter;

    public WrapperAdapter(SparseArray<View> headerViews, SparseArray<BaseFootView> footerViews, RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        this.headerViews = headerViews;
        this.footerViews = footerViews;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            //头部和尾部占满整行
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer rows take every column (for example span 3 in a 3-column
                    // grid), while content cells take one. This replaces any lookup set on the
                    // manager before attach.
                    return (isHeaderPosition(position) || isFooterPosition(position)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so full span is set on each header or footer holder
        // as it is attached, using its layout position.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (isHeaderPosition(holder.getLayoutPosition()) || isFooterPosition(holder.getLayoutPosition()))) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    public boolean isHeaderPosition(int position) {
        return position >= 0 && position < headerViews.size();
    }

    public boolean isFooterPosition(int position) {
        // The footers are the last footerViews.size() rows. With 2 headers, 3 items and 1 footer,
        // the count is 6 and only position 5 matches.
        return position < getItemCount() && position >= getItemCount() - footerViews.size();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //第一个头部
        if (viewType == TYPE_HEADER) {
            return new FixedViewHolder(headerViews.get(0));
        }
        //其余头部按类型取出
        if (viewType < TYPE_HEADER) {
            // Reverses the type encoding: header 2 was given type -5 - 2 = -7, and -5 - (-7) gives
            // back key 2.
            return new FixedViewHolder(headerViews.get(TYPE_HEADER - viewType));
        }
        //尾部
        if (viewType == TYPE_FOOTER) {
            return new FixedViewHolder(footerViews.get(0));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders already wrap their view, so there is nothing to bind.
        if (isHeaderPosition(position)) {
            return ;
        }
        int adapterPosition = position - getHeaderCount();
        // Footer rows fail this bound (adapterPosition >= item count), so they are left unbound,
        // like headers.
        if (adapter != null && adapterPosition < adapter.getItemCount()) {
            adapter.onBindViewHolder(holder, adapterPosition);
            return ;
        }

    }

    @Override
    public int getItemCount() {
        if (adapter != null) {
            // The wrapped adapter may be null; then only header and footer rows are counted.
            return getHeaderCount() + getFooterCount() + adapter.getItemCount();
        } else {
            return getHeaderCount() + getFooterCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets the plain TYPE_HEADER so that it matches the headerViews.get(0) branch
        // in onCreateViewHolder.
        if(isFirstPosition(position)){
            return TYPE_HEADER;
        }
        if (isHeaderPosition(position)) {
            return TYPE_HEADER - position;
        }
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        int adapterPosition = position - getHeaderCount();
        if (adapter != null && adapterPosition < adapter.getItemCount()) {
            return adapter.getItemViewType(adapterPosition);
        }
        return TYPE_CONTENT;
    }

    @Override
    public long getItemId(int position) {
        // Only positions that map into the wrapped adapter's range report its ids.
        if (adapter != null && position >= getHeaderCount()) {
            int adapterPosition = position - getHeaderCount();
            if (adapterPosition < adapter.getItemCount()) {
                return adapter.getItemId(adapterPosition);
            }
        }
        // Header and footer rows have no id.
        return RecyclerView.NO_ID;

    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Observers stay on this adapter: SuperRecycleView passes the wrapped adapter's
        // notifications on, shifted past the headers.
        super.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    public boolean isFirstPosition(int position){
        return position==0;
    }

    private class FixedViewHolder extends RecyclerView.ViewHolder {

        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
