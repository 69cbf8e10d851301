/*
 * Builds styled text for text views. setText1 finds the first occurrence of one fixed phrase and
 * attaches a clickable span to it. It then switches the view to link movement so the span receives
 * taps.
 */
package com.cn.melvono.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/**
 * The app's span helper.
 */
public final class SpannableUtils {

    private static final String LINK = "《扣费说明》";

    private SpannableUtils() {
    }

    /**
     * Shows text in tv with its 《扣费说明》 part in highlightColor; tapping that part opens a dialog
     * with the rules text data.
     */
    public static void setText1(final Context context, String text, TextView tv, final int highlightColor, final String data) {
        SpannableString spannable = new SpannableString(text);
        // Only the first occurrence is linked. When the phrase is absent the text is shown plain,
        // but link movement is still set.
        int start = text.indexOf(LINK);
        if (start >= 0) {
            // updateDrawState replaces the default link look with the caller's colour and no
            // underline.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The dialog uses the context given to setText1. A null or empty data string
                    // shows a placeholder line instead.
                    new AlertDialog.Builder(context)
                            .setTitle("扣费说明")
                            .setMessage(TextUtils.isEmpty(data) ? "暂无扣费说明" : data)
                            .setPositiveButton("我知道了", null)
                            .show();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(highlightColor);
                    ds.setUnderlineText(false);
                }
            }, start, start + LINK.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannable);
        // Without LinkMovementMethod the ClickableSpan is drawn but its onClick never runs.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // No grey block behind the link while it is pressed.
        tv.setHighlightColor(Color.TRANSPARENT);
    }
}
