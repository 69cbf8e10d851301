// Stand-in for the hjq dialog library's DateDialog.
package com.hjq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.dialog.base.BaseDialog;
import com.hjq.dialog.base.BaseDialogFragment;
import com.hjq.dialog.widget.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** A bottom dialog with year, month and day wheels and 取消 / 确定 texts, all built in code. */
public final class DateDialog {

    private DateDialog() {
    }

    public interface OnListener {
        /** month is 1-based. */
        void onSelected(Dialog dialog, int year, int month, int day);

        void onCancel(Dialog dialog);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private static final int YEARS_BACK = 100;

        private final int mStartYear;
        private final LoopView mYearView;
        private final LoopView mMonthView;
        private final LoopView mDayView;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            Context context = activity;
            Calendar today = Calendar.getInstance();
            int thisYear = today.get(Calendar.YEAR);
            // The year range is fixed here: from 100 years before this year up to this year. The
            // library's builder also takes a start year and an end year.
            mStartYear = thisYear - YEARS_BACK;

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            float r = dp(context, 12);
            bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
            root.setBackground(bg);

            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            TextView cancel = newButton(context, "取消", Color.parseColor("#999999"));
            TextView title = newButton(context, "请选择日期", Color.parseColor("#333333"));
            title.setClickable(false);
            TextView confirm = newButton(context, "确定", Color.parseColor("#FCA427"));
            bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(context, 48)));
            bar.addView(title, new LinearLayout.LayoutParams(0, dp(context, 48), 1f));
            bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(context, 48)));
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout wheels = new LinearLayout(context);
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            mYearView = new LoopView(context);
            mMonthView = new LoopView(context);
            mDayView = new LoopView(context);
            for (LoopView v : new LoopView[]{mYearView, mMonthView, mDayView}) {
                wheels.addView(v, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            List<String> years = new ArrayList<>();
            for (int y = mStartYear; y <= thisYear; y++) {
                years.add(y + "年");
            }
            List<String> months = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                months.add(m + "月");
            }
            mYearView.setData(years);
            mMonthView.setData(months);
            mYearView.setCurrentPosition(thisYear - mStartYear);
            mMonthView.setCurrentPosition(today.get(Calendar.MONTH));
            refreshDays();
            mDayView.setCurrentPosition(today.get(Calendar.DAY_OF_MONTH) - 1);
            LoopView.OnSelectedListener onChange = (view, position) -> refreshDays();
            mYearView.setOnSelectedListener(onChange);
            mMonthView.setOnSelectedListener(onChange);

            cancel.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
                dismiss();
            });
            confirm.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onSelected(getDialog(), getYear(), getMonth(), getDay());
                }
                dismiss();
            });

            setContentView(root);
            setGravity(Gravity.BOTTOM);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            BaseDialog dialog = super.create();
            dialog.setOnCancelListener(d -> {
                if (mListener != null) {
                    mListener.onCancel(dialog);
                }
            });
            return dialog;
        }

        private int getYear() {
            return mStartYear + mYearView.getSelectedItem();
        }

        private int getMonth() {
            return mMonthView.getSelectedItem() + 1;
        }

        private int getDay() {
            return mDayView.getSelectedItem() + 1;
        }

        /** Gives the day wheel as many days as the chosen month has; the chosen day is clamped. */
        private void refreshDays() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(getYear(), getMonth() - 1, 1);
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            List<String> list = new ArrayList<>();
            for (int d = 1; d <= days; d++) {
                list.add(d + "日");
            }
            int selected = mDayView.getSelectedItem();
            mDayView.setData(list);
            mDayView.setCurrentPosition(Math.min(selected, days - 1));
        }

        private static TextView newButton(Context context, String text, int color) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setGravity(Gravity.CENTER);
            int pad = dp(context, 16);
            tv.setPadding(pad, 0, pad, 0);
            tv.setClickable(true);
            return tv;
        }

        private static int dp(Context context, int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
