/*
 * A small working replacement for the PullLoadMoreRecyclerView library, written for this app (the
 * library is not served by any registry). A SwipeRefreshLayout around a RecyclerView: a pull calls
 * onRefresh while refresh is enabled; showing the last item calls onLoadMore once while more is
 * allowed; setPullLoadMoreCompleted() ends either.
 */
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class PullLoadMoreRecyclerView extends LinearLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private PullLoadMoreListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mHasMore = true;
    /**
     * True from a refresh or load-more call until setPullLoadMoreCompleted().
     */
    private boolean mLoading;

    public PullLoadMoreRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!mPullRefreshEnable || mLoading || mListener == null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                mLoading = true;
                mListener.onRefresh();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy == 0 comes after a layout or scrollToPosition: it counts too.
                if (dy >= 0) {
                    checkLoadMore();
                }
            }
        });
    }

    private void checkLoadMore() {
        if (mListener == null || !mHasMore || mLoading) {
            return;
        }
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // A StaggeredGridLayoutManager never triggers load-more here, since only
        // LinearLayoutManager and its subclass GridLayoutManager pass this check; the library also
        // checks staggered grids.
        if (!(manager instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        if (count > 0 && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == count - 1) {
            // Unlike the library, no loading footer is shown under the list while onLoadMore runs.
            mLoading = true;
            mListener.onLoadMore();
        }
    }

    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mListener = listener;
    }

    public void setPullLoadMoreCompleted() {
        mLoading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
