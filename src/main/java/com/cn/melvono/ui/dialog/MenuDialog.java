/*
 * Builds a bottom sheet menu. setList turns any list into centred text rows with one-pixel divider
 * lines between them. Tapping a row or the cancel view dismisses the dialog first and then calls
 * the listener with the dialog that was just closed. The builder keeps its own copy of the data,
 * so each row's click handler can look up its element by position when it is tapped. The listener
 * is optional; with none set, a tap only closes the dialog.
 */
package com.cn.melvono.ui.dialog;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cn.melvono.R;
import com.cn.melvono.common.MyDialogFragment;
import com.hjq.dialog.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单选择框
 */
public final class MenuDialog {

    public static final class Builder extends MyDialogFragment.Builder<Builder> {

        private final LinearLayout mListLayout;
        /**
         * Copy of the last list passed to setList. The row click handlers index into it, so
         * setList replaces it wholesale rather than appending to it.
         */
        private final List<Object> mData = new ArrayList<>();
        /**
         * Raw OnListener, so onSelected hands over elements typed as Object, and the caller's
         * declared element type is assumed; the unchecked call is suppressed in the row handler.
         */
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_menu);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mListLayout = findViewById(R.id.ll_menu_dialog_list);
            findViewById(R.id.tv_menu_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is read before dismiss, so the listener receives the same object
                    // that was shown and has just been closed.
                    BaseDialog dialog = getDialog();
                    dismiss();
                    if (mListener != null) {
                        mListener.onCancel(dialog);
                    }
                }
            });
        }

        /**
         * One row per element, in list order; the row's position is what onSelected reports.
         */
        public Builder setList(List data) {
            // Clearing both the data and the row views lets setList be called again to replace the
            // menu instead of adding to it. A null list throws from addAll.
            mData.clear();
            mData.addAll(data);
            mListLayout.removeAllViews();
            for (int i = 0; i < mData.size(); i++) {
                // A divider goes only between rows. For three items the layout holds row, line,
                // row, line, row, which is five children.
                if (i > 0) {
                    View line = new View(getContext());
                    line.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    mListLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                // Each row is 50dp tall. At xxhdpi (density 3), dp(50) gives 150 pixels.
                mListLayout.addView(createItem(i), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
            }
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        private TextView createItem(final int position) {
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setTextColor(Color.parseColor("#333333"));
            // String.valueOf shows each element's toString, or the text "null" for a null element.
            item.setText(String.valueOf(mData.get(position)));
            item.setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onClick(View v) {
                    // The dialog closes first; the caller may open another screen or dialog.
                    BaseDialog dialog = getDialog();
                    dismiss();
                    if (mListener != null) {
                        mListener.onSelected(dialog, position, mData.get(position));
                    }
                }
            });
            return item;
        }

        /**
         * Converts density-independent pixels to pixels for the current screen; the int cast drops
         * any fraction.
         */
        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    getContext().getResources().getDisplayMetrics());
        }
    }

    public interface OnListener<T> {

        /**
         * 选择条目时回调
         *
         * @param dialog   对话框对象（已关闭）
         * @param position 选中的索引
         * @param t        选中的条目
         */
        void onSelected(BaseDialog dialog, int position, T t);

        /**
         * 点击取消时回调
         *
         * @param dialog 对话框对象（已关闭）
         */
        void onCancel(BaseDialog dialog);
    }
}
