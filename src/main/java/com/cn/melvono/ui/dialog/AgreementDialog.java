/*
 * Builds a centred dialog that shows the agreement and privacy text. The two bracketed titles in
 * that text become tappable links, each opening its ServerUrl page in WebActivity. The constructor
 * does all the setup: it loads the layout, rewrites the content text with spans and wires the
 * agree and disagree buttons, both of which dismiss the dialog.
 */
package com.cn.melvono.ui.dialog;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.cn.melvono.R;
import com.cn.melvono.common.MyDialogFragment;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.ui.activity.WebActivity;
import com.cn.melvono.utils.SPUtils;
import com.hjq.dialog.base.BaseDialog;

/**
 * 用户协议与隐私政策弹窗。同意后写入 "showDialog" = false，登录页不再弹出；不同意只关闭，下次仍会弹出。
 */
public final class AgreementDialog {

    public static final class Builder extends MyDialogFragment.Builder<Builder> {

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_agreement);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);
            // Only the two buttons close it.
            setCancelable(false);

            TextView content = findViewById(R.id.tv_agreement_content);
            // The layout's text is copied into a SpannableString so that spans can be added, then
            // set back on the view.
            SpannableString text = new SpannableString(content.getText());
            link(text, "《用户协议》", ServerUrl.agreent);
            link(text, "《隐私政策》", ServerUrl.privacy);
            content.setText(text);
            // LinkMovementMethod is what delivers taps to a ClickableSpan; the transparent
            // highlight removes the coloured block drawn while a link is pressed.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setHighlightColor(Color.TRANSPARENT);

            findViewById(R.id.tv_agreement_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPUtils.putBoolean("showDialog", false);
                    dismiss();
                }
            });
            findViewById(R.id.tv_agreement_disagree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /**
         * Colours the first occurrence of title and opens url in WebActivity when it is tapped.
         */
        private void link(SpannableString text, String title, final String url) {
            // Only the first occurrence is linked, and a title missing from the text adds nothing.
            // For "《用户协议》" found at index 10, the span covers 10 to 16, the title's 6 characters.
            int start = text.toString().indexOf(title);
            if (start < 0) {
                return;
            }
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebActivity.start(getActivity(), url);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Sets a fixed link colour and removes the underline, replacing the default
                    // link style.
                    ds.setColor(Color.parseColor("#FCA427"));
                    ds.setUnderlineText(false);
                }
            }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
