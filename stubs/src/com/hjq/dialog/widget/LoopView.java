// Stand-in for the hjq dialog library's LoopView wheel picker.
package com.hjq.dialog.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical scroll-to-pick list. The item on the centre line is the selected one; a drag or fling
 * always comes to rest on an item, and a tap on an item scrolls it to the centre.
 */
public class LoopView extends View {

    /** Told when the list comes to rest on an item (also after setCurrentPosition). */
    public interface OnSelectedListener {
        void onSelected(LoopView view, int position);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final List<String> mItems = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;
    private final float mItemHeight;

    private OnSelectedListener mListener;
    private VelocityTracker mVelocityTracker;
    /** Scroll distance in pixels: item i is centred when mOffset == i * mItemHeight. */
    private float mOffset;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private boolean mSettling;
    private int mLastReported = -1;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        mItemHeight = textSize * 2.5f;
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
        setClickable(true);
    }

    /** Shows the elements' String.valueOf forms; the selection is kept when still in range. */
    public void setData(List<?> data) {
        mItems.clear();
        if (data != null) {
            for (Object o : data) {
                mItems.add(String.valueOf(o));
            }
        }
        mScroller.forceFinished(true);
        mSettling = false;
        mOffset = clampOffset(Math.round(mOffset / mItemHeight) * mItemHeight);
        mLastReported = -1;
        requestLayout();
        invalidate();
    }

    /** The index of the item on the centre line (0 when the list is empty). */
    public int getSelectedItem() {
        if (mItems.isEmpty()) {
            return 0;
        }
        int index = Math.round(mOffset / mItemHeight);
        return Math.max(0, Math.min(mItems.size() - 1, index));
    }

    /** Puts the item at this index on the centre line at once. */
    public void setCurrentPosition(int position) {
        mScroller.forceFinished(true);
        mSettling = false;
        mOffset = clampOffset(position * mItemHeight);
        invalidate();
        reportSelection();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    private float maxOffset() {
        return Math.max(0, (mItems.size() - 1) * mItemHeight);
    }

    private float clampOffset(float offset) {
        return Math.max(0, Math.min(maxOffset(), offset));
    }

    private int snap(float offset) {
        return Math.round(clampOffset(Math.round(offset / mItemHeight) * mItemHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxText = 0;
        for (String s : mItems) {
            maxText = Math.max(maxText, mTextPaint.measureText(s));
        }
        int wantWidth = (int) Math.ceil(maxText + mItemHeight) + getPaddingLeft() + getPaddingRight();
        int wantHeight = (int) Math.ceil(mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(wantWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float half = mItemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), centerY - half, getWidth() - getPaddingRight(), centerY - half, mLinePaint);
        canvas.drawLine(getPaddingLeft(), centerY + half, getWidth() - getPaddingRight(), centerY + half, mLinePaint);
        if (mItems.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int selected = getSelectedItem();
        int first = Math.max(0, (int) Math.floor((mOffset - centerY) / mItemHeight) - 1);
        int last = Math.min(mItems.size() - 1, (int) Math.ceil((mOffset + centerY) / mItemHeight) + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * mItemHeight - mOffset;
            float distance = Math.abs(y - centerY) / (mItemHeight * (VISIBLE_ITEMS / 2f + 0.5f));
            if (distance >= 1f) {
                continue;
            }
            int alpha = (int) (255 * (1f - 0.7f * distance));
            mTextPaint.setColor(i == selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            mTextPaint.setAlpha(alpha);
            canvas.drawText(mItems.get(i), centerX, y + baselineShift, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mItems.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mSettling = false;
                mDownY = mLastY = event.getY();
                mDragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mOffset = clampOffset(mOffset - (y - mLastY));
                    invalidate();
                }
                mLastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                    float vy = mVelocityTracker.getYVelocity();
                    if (Math.abs(vy) > mMinFling) {
                        mScroller.fling(0, Math.round(mOffset), 0, Math.round(-vy), 0, 0,
                                0, Math.round(maxOffset()));
                        mScroller.setFinalY(snap(mScroller.getFinalY()));
                        mSettling = true;
                        postInvalidateOnAnimation();
                    } else {
                        settleTo(snap(mOffset));
                    }
                } else {
                    // A tap: bring the tapped item to the centre line.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    settleTo(snap(mOffset + (event.getY() - centerY)));
                    performClick();
                }
                recycleTracker();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                settleTo(snap(mOffset));
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleTracker() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void settleTo(int target) {
        int start = Math.round(mOffset);
        if (start == target) {
            mOffset = target;
            invalidate();
            reportSelection();
            return;
        }
        mScroller.startScroll(0, start, 0, target - start, 200);
        mSettling = true;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (!mSettling) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            mOffset = clampOffset(mScroller.getCurrY());
            postInvalidateOnAnimation();
        } else {
            mSettling = false;
            mOffset = snap(mScroller.getFinalY());
            invalidate();
            reportSelection();
        }
    }

    private void reportSelection() {
        int selected = getSelectedItem();
        if (mListener != null && selected != mLastReported && !mItems.isEmpty()) {
            mLastReported = selected;
            mListener.onSelected(this, selected);
        } else {
            mLastReported = selected;
        }
    }
}
