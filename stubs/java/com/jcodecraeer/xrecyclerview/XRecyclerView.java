/*
 * Stand-in for com.jcodecraeer:xrecyclerview (not served here): a RecyclerView with pull-to-refresh
 * and load-more. Pulling down at the top and letting go past a threshold calls onRefresh; coming to
 * rest at the bottom calls onLoadMore. The adapter is not wrapped: the header and footer are rows of
 * text drawn by an item decoration above the first item and below the last.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final int rowHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float pullStartY = -1;
    private int pulled;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = (int) (48 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        addItemDecoration(new StateRows());
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
        }
        invalidateItemDecorations();
    }

    /** The stand-in draws one plain text indicator, whatever the style asked for. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The stand-in draws one plain text indicator, whatever the style asked for. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void refreshComplete() {
        refreshing = false;
        pulled = 0;
        invalidateItemDecorations();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        invalidateItemDecorations();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        invalidateItemDecorations();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pullRefreshEnabled || refreshing || loadingListener == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullStartY < 0) {
                    pullStartY = e.getRawY();
                }
                if (!canScrollVertically(-1)) {
                    pulled = Math.max(0, (int) (e.getRawY() - pullStartY) / 2);
                    invalidateItemDecorations();
                    if (pulled > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullStartY = -1;
                boolean release = pulled >= rowHeight;
                pulled = 0;
                invalidateItemDecorations();
                if (release) {
                    refreshing = true;
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        Adapter adapter = getAdapter();
        if (state == SCROLL_STATE_IDLE && loadingListener != null && loadingMoreEnabled && !loadingMore
                && !refreshing && !noMore && adapter != null && adapter.getItemCount() > 0
                && !canScrollVertically(1)) {
            loadingMore = true;
            invalidateItemDecorations();
            loadingListener.onLoadMore();
        }
    }

    private String headerText() {
        if (refreshing) {
            return "正在刷新...";
        }
        if (pulled > 0) {
            return pulled >= rowHeight ? "释放立即刷新" : "下拉刷新";
        }
        return null;
    }

    private String footerText() {
        if (loadingMore) {
            return "正在加载...";
        }
        return noMore ? "没有更多了" : null;
    }

    /** Makes room above the first row and below the last for the header and footer texts. */
    private class StateRows extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0 && headerText() != null) {
                outRect.top = refreshing ? rowHeight : pulled;
            }
            if (position == state.getItemCount() - 1 && footerText() != null) {
                outRect.bottom = rowHeight;
            }
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                float middle = parent.getWidth() / 2f;
                if (position == 0 && headerText() != null) {
                    canvas.drawText(headerText(), middle, child.getTop() - rowHeight / 3f, textPaint);
                }
                if (position == state.getItemCount() - 1 && footerText() != null) {
                    canvas.drawText(footerText(), middle, child.getBottom() + rowHeight * 2 / 3f, textPaint);
                }
            }
        }
    }
}
