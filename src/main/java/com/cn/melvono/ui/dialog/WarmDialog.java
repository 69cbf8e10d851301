/*
 * Builds a vertically centered notice dialog whose one clickable text closes it and stores false
 * under the key "showDialog1" through SPUtils.
 */
package com.cn.melvono.ui.dialog;

import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.common.MyDialogFragment;
import com.cn.melvono.utils.SPUtils;
import com.hjq.dialog.base.BaseDialog;

/**
 * 提示弹窗
 */
public final class WarmDialog {
    public static final class Builder extends MyDialogFragment.Builder<Builder> {

        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.tv_content1)
        TextView tvContent1;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_warm);
            // 动画效果
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            // This builder does not override setGravity, so the BOTTOM animation set above is not
            // replaced with SCALE the way NewMenuDialog's override does.
            setGravity(Gravity.CENTER_VERTICAL);

        }

        @OnClick(R.id.tv_content1)
        public void onViewClicked() {
            dismiss();
            SPUtils.putBoolean("showDialog1", false);
        }
    }
}
