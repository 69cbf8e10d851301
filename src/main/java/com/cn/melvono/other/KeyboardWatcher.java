/*
 * Reports soft keyboard opening and closing for one activity's window. Creating it through with()
 * registers it on the content view's tree observer at once, so every later layout pass runs
 * onGlobalLayout. mSoftKeyboardOpened keeps the last decided state, so the listener hears each
 * change once, and a listener set later hears only changes from then on.
 */
package com.cn.melvono.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * The app's soft keyboard watcher. It compares the window's visible frame
 * with the root view's height on every layout pass; a gap above a quarter of the height is taken
 * as an open keyboard.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mContentView;
    private SoftKeyboardStateListener mListener;
    private boolean mSoftKeyboardOpened;

    private KeyboardWatcher(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    public void setListener(SoftKeyboardStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        View root = mContentView.getRootView();
        int screenHeight = root.getHeight();
        // A zero height means the root is not measured yet, so no state is decided on this pass.
        if (screenHeight == 0) {
            return;
        }
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int keyboardHeight = screenHeight - visible.bottom;
        // Example: a root 2000 px high with visible.bottom 1200 gives 800 > 500, so opened; a
        // bottom of 1900 gives 100, so closed.
        boolean opened = keyboardHeight > screenHeight / 4;
        if (opened == mSoftKeyboardOpened) {
            return;
        }
        // The state is stored before the listener check, so changes seen while no listener is set
        // still update it.
        mSoftKeyboardOpened = opened;
        if (mListener == null) {
            return;
        }
        if (opened) {
            mListener.onSoftKeyboardOpened(keyboardHeight);
        } else {
            mListener.onSoftKeyboardClosed();
        }
    }

    public interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }
}
