// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: a RecyclerView adapter that inflates one row layout per item and binds it in convert(), with an empty view, footer views and load-more paging.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Asked for the next page when the load-more row comes into view. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int ITEM_VIEW = 0;
    private static final int EMPTY_VIEW = -1001;
    private static final int FOOTER_VIEW = -1002;
    private static final int LOAD_MORE_VIEW = -1003;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private FrameLayout emptyLayout;
    private LinearLayout footerLayout;

    private LoadMoreView loadMoreView = new SimpleLoadMoreView();
    private View loadMoreRow;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreRecyclerView;
    private boolean loadMoreEnabled;
    private boolean onlyWhenFullPage;
    private int loadMoreStatus = LoadMoreView.STATUS_DEFAULT;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** The list is kept, not copied: callers change it in place and notify. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadMoreEnabled = true;
            loadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    /** Shown as the only row while the data is empty. */
    public void setEmptyView(View emptyView) {
        emptyLayout = new FrameLayout(emptyView.getContext());
        emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        detach(emptyView);
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Footer views stack in one row after the data rows. */
    public void addFooterView(View footer) {
        boolean first = footerLayout == null;
        if (first) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(footer);
        footerLayout.addView(footer);
        if (first) {
            notifyDataSetChanged();
        }
    }

    public void setLoadMoreView(LoadMoreView view) {
        loadMoreView = view;
        loadMoreRow = null;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreRecyclerView = recyclerView;
        loadMoreEnabled = true;
        loadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /** Pages are requested only while the rows already overflow the list's height. */
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        // The stub only records the flag here and checks the page when the next page is requested;
        // the library checks shortly after layout and leaves load-more enabled only if the rows
        // fill the list.
        onlyWhenFullPage = true;
        loadMoreRecyclerView = recyclerView;
    }

    public void loadMoreComplete() {
        showLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    public void loadMoreEnd() {
        showLoadMoreStatus(LoadMoreView.STATUS_END);
    }

    public void loadMoreFail() {
        showLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    }

    /** True for a row that shows an item of the data (not the empty, footer or load-more row). */
    public boolean isDataRow(int position) {
        return !showsEmpty() && position >= 0 && position < mData.size();
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return 1;
        }
        return mData.size() + (footerLayout != null ? 1 : 0) + (showsLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return EMPTY_VIEW;
        }
        if (position < mData.size()) {
            return ITEM_VIEW;
        }
        if (footerLayout != null && position == mData.size()) {
            return FOOTER_VIEW;
        }
        return LOAD_MORE_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case EMPTY_VIEW:
                return fixedHolder(emptyLayout);
            case FOOTER_VIEW:
                return fixedHolder(footerLayout);
            case LOAD_MORE_VIEW:
                if (loadMoreRow == null) {
                    loadMoreRow = loadMoreView.createView(parent);
                    loadMoreRow.setOnClickListener(v -> {
                        if (loadMoreStatus == LoadMoreView.STATUS_FAIL) {
                            showLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                            requestMore();
                        }
                    });
                }
                return fixedHolder(loadMoreRow);
            default:
                return createHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case ITEM_VIEW:
                convert(holder, mData.get(position));
                break;
            case LOAD_MORE_VIEW:
                loadMoreView.showStatus(loadMoreRow, loadMoreStatus);
                requestMore();
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        // Always builds a plain BaseViewHolder and casts it to K, unlike the library, which
        // creates the adapter's own holder subclass by reflection; an adapter whose K is a
        // subclass can fail with ClassCastException.
        return (K) new BaseViewHolder(view);
    }

    /** The empty, footer and load-more rows are single views: their holders are never recycled. */
    private K fixedHolder(View view) {
        detach(view);
        K holder = createHolder(view);
        holder.setIsRecyclable(false);
        return holder;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private boolean showsEmpty() {
        return emptyLayout != null && mData.isEmpty();
    }

    private boolean showsLoadMore() {
        return loadMoreListener != null && loadMoreEnabled && !mData.isEmpty();
    }

    private void showLoadMoreStatus(int status) {
        loadMoreStatus = status;
        if (loadMoreRow != null) {
            loadMoreView.showStatus(loadMoreRow, status);
        }
    }

    /** Runs after the current layout pass, when the rows on screen are known. */
    private void requestMore() {
        if (loadMoreStatus != LoadMoreView.STATUS_DEFAULT || loadMoreRecyclerView == null) {
            return;
        }
        showLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        final RecyclerView recyclerView = loadMoreRecyclerView;
        recyclerView.post(() -> {
            if (!showsLoadMore() || loadMoreStatus != LoadMoreView.STATUS_LOADING) {
                return;
            }
            if (onlyWhenFullPage && !fillsPage(recyclerView)) {
                loadMoreStatus = LoadMoreView.STATUS_DEFAULT;
                loadMoreEnabled = false;
                notifyItemRemoved(getItemCount());
                return;
            }
            loadMoreListener.onLoadMoreRequested();
        });
    }

    private boolean fillsPage(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Any layout manager other than LinearLayoutManager and its subclasses counts as a full
        // page here, while the library also measures StaggeredGridLayoutManager.
        if (!(manager instanceof LinearLayoutManager)) {
            return true;
        }
        LinearLayoutManager linear = (LinearLayoutManager) manager;
        return linear.findFirstCompletelyVisibleItemPosition() > 0
                || linear.findLastCompletelyVisibleItemPosition() < getItemCount() - 1;
    }
}
