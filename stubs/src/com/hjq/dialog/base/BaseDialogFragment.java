// Stand-in for the hjq dialog library's BaseDialogFragment and its Builder.
package com.hjq.dialog.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

/**
 * Holder of the dialog {@link Builder}. The builder collects a content view and window settings and
 * shows them in a {@link BaseDialog} directly (no fragment is involved).
 */
public class BaseDialogFragment {

    public BaseDialogFragment() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class Builder<B extends Builder> {

        private final FragmentActivity mActivity;
        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;
        private int mAnimStyle = BaseDialog.AnimStyle.DEFAULT;
        private int mGravity = Gravity.CENTER;
        private boolean mCancelable = true;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
            mContext = activity;
        }

        /** Inflates the layout (its root layout params are kept) and uses it as the content. */
        public B setContentView(@LayoutRes int id) {
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            if (mDialog != null) {
                mDialog.setContentView(view);
            }
            return (B) this;
        }

        public View getContentView() {
            return mContentView;
        }

        /** One of {@link BaseDialog.AnimStyle}. */
        public B setAnimStyle(int style) {
            mAnimStyle = style;
            if (mDialog != null) {
                applyWindow(mDialog.getWindow());
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            if (mDialog != null) {
                applyWindow(mDialog.getWindow());
            }
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
                mDialog.setCanceledOnTouchOutside(cancelable);
            }
            return (B) this;
        }

        /** Window width in pixels, or MATCH_PARENT / WRAP_CONTENT. */
        public B setWidth(int width) {
            mWidth = width;
            if (mDialog != null) {
                applyWindow(mDialog.getWindow());
            }
            return (B) this;
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public Context getContext() {
            return mContext;
        }

        public FragmentActivity getActivity() {
            return mActivity;
        }

        public <V extends View> V findViewById(int id) {
            if (mContentView == null) {
                throw new IllegalStateException("setContentView has not been called");
            }
            return mContentView.findViewById(id);
        }

        /** Builds the dialog from the current settings (a second call replaces the first dialog). */
        public BaseDialog create() {
            if (mContentView == null) {
                throw new IllegalStateException("setContentView has not been called");
            }
            if (mContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            mDialog = new BaseDialog(mContext);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCancelable);
            applyWindow(mDialog.getWindow());
            return mDialog;
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        /** Creates the dialog if needed, shows it and returns it. */
        public BaseDialog show() {
            if (mDialog == null) {
                create();
            }
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        private void applyWindow(Window window) {
            if (window == null) {
                return;
            }
            window.setGravity(mGravity);
            int anim = animationOf(mAnimStyle);
            if (anim != 0) {
                window.setWindowAnimations(anim);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            window.setAttributes(params);
        }

        private static int animationOf(int style) {
            switch (style) {
                case BaseDialog.AnimStyle.SCALE:
                case BaseDialog.AnimStyle.IOS:
                    return android.R.style.Animation_Dialog;
                case BaseDialog.AnimStyle.TOAST:
                    return android.R.style.Animation_Toast;
                case BaseDialog.AnimStyle.BOTTOM:
                    return android.R.style.Animation_InputMethod;
                case BaseDialog.AnimStyle.TOP:
                case BaseDialog.AnimStyle.LEFT:
                case BaseDialog.AnimStyle.RIGHT:
                    return android.R.style.Animation_Translucent;
                default:
                    return 0;
            }
        }
    }
}
