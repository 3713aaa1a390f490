// Stand-in for SmartRefreshLayout of com.scwang.smartrefresh:SmartRefreshLayout 1.0.5 (not served).
// Built on the support library's SwipeRefreshLayout: pulling down calls the refresh listener
// (pull-down is on once one is set); scrolling or dragging up at the end of the content calls the
// load-more listener once, and no further load starts until finishLoadMore ends that state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private final int touchSlop;
    private RefreshState state = RefreshState.None;
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    // The end of the data; marked in the library only by calls this app never makes.
    private boolean loadmoreFinished;
    private View content;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setEnabled(false);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (state == RefreshState.Refreshing) return;
                if (state != RefreshState.None || refreshListener == null) {
                    setRefreshing(false);
                    return;
                }
                state = RefreshState.Refreshing;
                refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is the view written inside this layout; the spinner was added before it.
        content = getChildAt(getChildCount() - 1);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) loadMoreIfAtEnd();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY - ev.getY() > touchSlop) {
            loadMoreIfAtEnd();
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // A pull released far enough has set the spinner refreshing: refresh now rather than when
        // the spinner's move ends (that end is only seen when the view is drawn).
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && isRefreshing() && state == RefreshState.None && refreshListener != null) {
            state = RefreshState.Refreshing;
            refreshListener.onRefresh(this);
        }
        return handled;
    }

    private void loadMoreIfAtEnd() {
        if (loadMoreListener == null || state != RefreshState.None || content == null || content.canScrollVertically(1)) {
            return;
        }
        state = RefreshState.Loading;
        loadMoreListener.onLoadMore(this);
    }

    /**
     * The spinner is enabled only while a listener is set, unlike the library, where pull-down
     * refresh is on by default.
     */
    public SmartRefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        setEnabled(listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /**
     * Only onRefresh and onLoadMore are ever called here; the state, header and footer callbacks
     * of a multi-purpose listener never fire.
     */
    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
                if (state == RefreshState.Refreshing) state = RefreshState.None;
            }
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading) state = RefreshState.None;
            }
        }, delayed);
        return this;
    }

    @Override
    public boolean isLoadmoreFinished() {
        return loadmoreFinished;
    }

    /** With false the content shows no over-scroll effect at its ends. */
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        if (content != null) content.setOverScrollMode(enabled ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
        return this;
    }

    /** No footer is drawn here, so the content is never moved along with one. */
    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        return this;
    }
}
