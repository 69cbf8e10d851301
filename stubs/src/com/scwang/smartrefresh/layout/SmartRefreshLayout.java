// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout).
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A container of ONE content view with its own text header and footer. Pulling the content down
 * at its top past the header height starts a refresh ("刷新中…", {@link OnRefreshListener});
 * pulling it up at its end past the footer height, or scrolling a RecyclerView inside it to its
 * end, starts a load-more ({@link OnLoadMoreListener}) while load-more is enabled and not out of
 * data. The app ends them with finishRefresh / finishLoadMore / closeHeaderOrFooter.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    /** A refresh without a listener ends by itself after this long. */
    private static final long UNLISTENED_REFRESH_MS = 1000;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;

    private View mContent;
    private RecyclerView mWatchedList;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private int mState = STATE_IDLE;
    /** Content shift in px: positive while pulled down, negative while pulled up. */
    private float mOffset;
    private ValueAnimator mAnimator;

    private float mLastY;
    private float mPending;
    /** 0 not dragging, 1 pulling down (refresh), -1 pulling up (load more). */
    private int mDragMode;

    private final Runnable mFinishRefreshRunnable = this::finishRefresh;
    private final Runnable mFinishLoadRunnable = this::endLoading;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && mState == STATE_IDLE) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeaderHeight = dp(60);
        mFooterHeight = dp(50);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header and footer are fixed text labels in this stub, while the library takes
        // RefreshHeader and RefreshFooter views, set in XML or with setRefreshHeader and
        // setRefreshFooter.
        mHeader = newLabel(context, "下拉可以刷新");
        mFooter = newLabel(context, "上拉加载更多");
        addView(mHeader, new MarginLayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        addView(mFooter, new MarginLayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
    }

    private TextView newLabel(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        if (!enabled && mState == STATE_LOADING) {
            endLoading();
        }
        return this;
    }

    @Override
    public RefreshLayout closeHeaderOrFooter() {
        if (mState == STATE_REFRESHING) {
            finishRefresh();
        } else if (mState == STATE_LOADING) {
            endLoading();
        }
        return this;
    }

    /**
     * This stub keeps finishRefresh private and reaches it only through closeHeaderOrFooter or the
     * timer, while the library's RefreshLayout lets the app call finishRefresh directly, with
     * delay and success variants.
     */
    private void finishRefresh() {
        removeCallbacks(mFinishRefreshRunnable);
        if (mState == STATE_REFRESHING) {
            mState = STATE_IDLE;
            mHeader.setText("刷新完成");
            animateTo(0);
        }
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        // The success argument is ignored in this stub, unlike the library, which passes it to the
        // footer so that it can show a failed load.
        mNoMoreData = noMoreData;
        updateFooterText();
        removeCallbacks(mFinishLoadRunnable);
        if (mState == STATE_LOADING) {
            if (delayed > 0) {
                postDelayed(mFinishLoadRunnable, delayed);
            } else {
                endLoading();
            }
        }
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateFooterText();
        return this;
    }

    // ---- state changes ----

    /** A list scrolled to its end starts a load-more while one may run. */
    private void autoLoadMore() {
        if (mState == STATE_IDLE && mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null) {
            startLoadMore();
        }
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        mNoMoreData = false;
        updateFooterText();
        mHeader.setText("刷新中…");
        animateTo(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            postDelayed(mFinishRefreshRunnable, UNLISTENED_REFRESH_MS);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        mFooter.setText("加载中…");
        animateTo(-mFooterHeight);
        mLoadMoreListener.onLoadMore(this);
    }

    private void endLoading() {
        removeCallbacks(mFinishLoadRunnable);
        if (mState == STATE_LOADING) {
            mState = STATE_IDLE;
            updateFooterText();
            animateTo(0);
        }
    }

    private void updateFooterText() {
        if (mState == STATE_LOADING) {
            return;
        }
        if (mNoMoreData) {
            mFooter.setText("没有更多数据了");
        } else {
            mFooter.setText(-mOffset >= mFooterHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mOffset == target) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(a -> applyOffset((Float) a.getAnimatedValue()));
        mAnimator.start();
    }

    private void applyOffset(float offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        mHeader.setTranslationY(offset);
        mFooter.setTranslationY(offset);
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = findContent();
        if (!isEnabled() || content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mPending = 0;
                mDragMode = 0;
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float dy = y - mLastY;
                mLastY = y;
                if (mDragMode == 0) {
                    if (mState != STATE_IDLE) {
                        return super.dispatchTouchEvent(ev);
                    }
                    if (dy > 0 && !canScroll(content, -1)) {
                        mPending = Math.max(0, mPending) + dy;
                    } else if (dy < 0 && mEnableLoadMore && !canScroll(content, 1)) {
                        mPending = Math.min(0, mPending) + dy;
                    } else if (dy != 0) {
                        mPending = 0;
                    }
                    if (Math.abs(mPending) <= mTouchSlop) {
                        return super.dispatchTouchEvent(ev);
                    }
                    mDragMode = mPending > 0 ? 1 : -1;
                    if (mAnimator != null) {
                        mAnimator.cancel();
                        mAnimator = null;
                    }
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    if (mDragMode == 1) {
                        mHeader.setText("下拉可以刷新");
                    }
                    return true;
                }
                float next = mOffset + dy * 0.5f;
                if (mDragMode == 1) {
                    next = Math.max(0, Math.min(mHeaderHeight * 3f, next));
                    applyOffset(next);
                    mHeader.setText(next >= mHeaderHeight ? "释放立即刷新" : "下拉可以刷新");
                } else {
                    next = Math.min(0, Math.max(-mFooterHeight * 3f, next));
                    applyOffset(next);
                    updateFooterText();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragMode != 0) {
                    int mode = mDragMode;
                    mDragMode = 0;
                    release(mode);
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                if (mDragMode != 0) {
                    return true;
                }
                return super.dispatchTouchEvent(ev);
        }
    }

    private void release(int mode) {
        if (mode == 1 && mOffset >= mHeaderHeight && mState == STATE_IDLE) {
            startRefresh();
        } else if (mode == -1 && -mOffset >= mFooterHeight && mState == STATE_IDLE
                && !mNoMoreData && mLoadMoreListener != null) {
            startLoadMore();
        } else {
            animateTo(0);
        }
    }

    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView) {
            return v.canScrollVertically(direction);
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (canScroll(g.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- children and layout ----

    private View findContent() {
        // The first child that is not one of the built-in labels becomes the content, and any
        // further children are never measured or laid out here, while the library reads XML
        // children as header, content and footer.
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeader && child != mFooter) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    private static RecyclerView findRecyclerView(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void watchList() {
        View content = findContent();
        RecyclerView list = content == null ? null : findRecyclerView(content);
        if (list == mWatchedList) {
            return;
        }
        if (mWatchedList != null) {
            mWatchedList.removeOnScrollListener(mScrollListener);
        }
        mWatchedList = list;
        if (list != null) {
            list.addOnScrollListener(mScrollListener);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchList();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        removeCallbacks(mFinishRefreshRunnable);
        removeCallbacks(mFinishLoadRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = findContent();
        int width = getSuggestedMinimumWidth();
        int height = getSuggestedMinimumHeight();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = Math.max(width, content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                    + getPaddingLeft() + getPaddingRight());
            height = Math.max(height, content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                    + getPaddingTop() + getPaddingBottom());
        }
        int measuredWidth = resolveSize(width, widthMeasureSpec);
        setMeasuredDimension(measuredWidth, resolveSize(height, heightMeasureSpec));
        int labelWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, measuredWidth - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        mHeader.measure(labelWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mFooter.measure(labelWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = findContent();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        int right = width - getPaddingRight();
        mHeader.layout(getPaddingLeft(), getPaddingTop() - mHeaderHeight, right, getPaddingTop());
        mFooter.layout(getPaddingLeft(), height - getPaddingBottom(), right,
                height - getPaddingBottom() + mFooterHeight);
        applyOffset(mOffset);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != mHeader && child != mFooter) {
            mContent = null;
            watchList();
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p)
                : new MarginLayoutParams(p);
    }
}
