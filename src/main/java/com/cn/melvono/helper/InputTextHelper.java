package com.cn.melvono.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's input helper: it watches text views and enables the main view
 * (a submit button) only while the input is complete.
 */
public final class InputTextHelper implements TextWatcher {

    private final List<TextView> mViews;
    private final View mMainView;
    private final OnInputTextListener mListener;

    private InputTextHelper(Builder builder) {
        mViews = builder.mViews;
        mMainView = builder.mMainView;
        mListener = builder.mListener;
    }

    /**
     * The activity only names the screen the views belong to; the helper lives as long as its views.
     */
    public static Builder with(Activity activity) {
        return new Builder();
    }

    /** Recomputes the main view's enabled state as the listener decides. */
    public void notifyChanged() {
        mMainView.setEnabled(mListener.onInputChange(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }

    public static final class Builder {

        private final List<TextView> mViews = new ArrayList<>();
        private View mMainView;
        private OnInputTextListener mListener;

        private Builder() {
        }

        public Builder addView(TextView view) {
            mViews.add(view);
            return this;
        }

        public Builder setMain(View view) {
            mMainView = view;
            return this;
        }

        public Builder setListener(OnInputTextListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Starts watching and sets the main view's state for the current text at once.
         */
        public InputTextHelper build() {
            InputTextHelper helper = new InputTextHelper(this);
            for (TextView view : mViews) {
                view.addTextChangedListener(helper);
            }
            helper.notifyChanged();
            return helper;
        }
    }

    public interface OnInputTextListener {

        /**
         * @return true when the input is complete, so the main view is enabled
         */
        boolean onInputChange(InputTextHelper helper);
    }
}
