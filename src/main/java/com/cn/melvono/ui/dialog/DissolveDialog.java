/*
 * Shows a centred dialog that opens with a scale animation and has one confirm view, which only
 * dismisses it and reports nothing back to the caller.
 */
package com.cn.melvono.ui.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cn.melvono.R;
import com.cn.melvono.common.MyDialogFragment;
import com.hjq.dialog.base.BaseDialog;

/**
 * 群已解散提示
 */
public final class DissolveDialog {

    public static final class Builder extends MyDialogFragment.Builder<Builder> {

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_dissolve);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);
            // setContentView runs first so that findViewById can find the confirm view in the
            // inflated layout; a null result here would throw at setOnClickListener.
            findViewById(R.id.tv_dissolve_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
