// Stand-in for the hjq widget library's CountdownView.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button that, when clicked, starts a 60 second countdown ("60s", "59s", ...) and is disabled
 * until it ends; then its idle text (the XML android:text) comes back. The click still reaches the
 * click listener, which may call {@link #resetState()} to stop the countdown at once.
 */
public class CountdownView extends AppCompatTextView {

    private static final int TOTAL_SECONDS = 60;

    private CharSequence mIdleText;
    private int mRemaining;
    private boolean mCounting;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mRemaining--;
            if (mRemaining <= 0) {
                resetState();
            } else {
                setText(mRemaining + "s");
                postDelayed(this, 1000);
            }
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIdleText = getText();
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        if (mCounting) {
            return false;
        }
        start();
        return super.performClick();
    }

    private void start() {
        mIdleText = getText();
        mCounting = true;
        mRemaining = TOTAL_SECONDS;
        setEnabled(false);
        setText(mRemaining + "s");
        removeCallbacks(mTick);
        postDelayed(mTick, 1000);
    }

    /** Stops a running countdown and shows the idle text again, enabled. */
    public void resetState() {
        removeCallbacks(mTick);
        mCounting = false;
        setText(mIdleText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mCounting) {
            resetState();
        }
        super.onDetachedFromWindow();
    }
}
