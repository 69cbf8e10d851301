/*
 * Builds a centered dialog with a looping picker and two buttons. The builder fills the picker
 * from string resources, strings or a list. Its click handler reports to an OnListener: one button
 * reports cancel and closes the dialog, and the other reports the picker's selection and leaves
 * the dialog open. setListener must be called before either button is clicked, because the handler
 * calls the listener directly.
 */
package com.cn.melvono.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.common.MyDialogFragment;
import com.hjq.dialog.base.BaseDialog;
import com.hjq.dialog.widget.LoopView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 菜单选择选择框
 */
public final class NewMenuDialog {

    public static final class Builder extends MyDialogFragment.Builder<Builder> {

        @BindView(R.id.rv_menu_list)
        LoopView rvMenuList;
        @BindView(R.id.tv_menu_cance)
        TextView tvMenuCance;
        @BindView(R.id.tv_menu_cancel)
        TextView tvMenuCancel;

        /**
         * 选项框监听
         */
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            // The closing setGravity(CENTER) goes through the override below, so SCALE is applied
            // a second time there.
            super(activity);
            setContentView(R.layout.dialog_new_menu);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);
        }

        /**
         * Both CENTER and CENTER_VERTICAL count as centered. Since setCancel(CharSequence) does
         * nothing, the only real change is the SCALE animation before delegating.
         */
        @Override
        public Builder setGravity(int gravity) {
            // 居中显示时
            if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
                // 取消底部按钮
                setCancel((CharSequence) null);
                // 设置动画
                setAnimStyle(BaseDialog.AnimStyle.SCALE);
            }
            return super.setGravity(gravity);
        }

        public Builder setList(@StringRes int... ids) {
            // Resources are resolved in argument order: ids {a, b} give [getString(a),
            // getString(b)], and no ids give an empty list.
            List<String> list = new ArrayList<>(ids.length);
            for (@StringRes int id : ids) {
                list.add(getString(id));
            }
            return setList(list);
        }

        public Builder setList(String... data) {
            // Arrays.asList wraps the array as a fixed-size list in the same order.
            return setList(Arrays.asList(data));
        }

        @SuppressWarnings("unchecked")
        public Builder setList(List data) {
            // Relies on rvMenuList having been bound from the layout; the raw List is passed to
            // the picker unchecked.
            rvMenuList.setData(data);
            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        // 此对话框没有取消按钮，设置无效
        public Builder setCancel(CharSequence text) {
            return this;
        }

        @OnClick({R.id.tv_menu_cance, R.id.tv_menu_cancel})
        public void onViewClicked(View view) {
            // Both button IDs reach this method through the binding class, so the view ID decides
            // which callback runs.
            switch (view.getId()) {
                case R.id.tv_menu_cance:
                    mListener.onCancel(getDialog());
                    dismiss();
                    break;
                case R.id.tv_menu_cancel:
                    // Unlike the cancel branch, this reports the current selection and does not
                    // dismiss.
                    mListener.onSelected(getDialog(),rvMenuList.getSelectedItem());
                    break;
                default:
                    break;
            }
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public interface OnListener<T> {

            /**
             * 选择事件回调
             *
             * @param dialog             对话框对象
             * @param position            选中的索引
             */
            void onSelected(BaseDialog dialog, int position);

            /**
             * 点击取消时回调
             *
             * @param dialog             对话框对象
             */
            void onCancel(BaseDialog dialog);
        }
    }
}
