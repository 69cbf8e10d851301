package com.cn.melvono.common;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.dialog.base.BaseDialogFragment;

/**
 * The app's dialog base. It holds the Builder the app's dialogs extend.
 */
public class MyDialogFragment extends BaseDialogFragment {

    public static class Builder<B extends Builder> extends BaseDialogFragment.Builder<B> {

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        /**
         * Binds this builder to the new content view, so @BindView fields of a nested Builder
         * (Outer$Builder_ViewBinding) can be used right after the call.
         */
        @Override
        public B setContentView(@LayoutRes int id) {
            B builder = super.setContentView(id);
            ButterKnife.bind(this, getContentView());
            return builder;
        }
    }
}
