package com.cn.melvono.ui.activity;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cn.melvono.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The app's text message template (registered by RongIMUtils.init): a text
 * bubble in the app's colours, orange for the user's own messages and white for the others'.
 */
@ProviderTag(messageContent = TextMessage.class)
public class MyTextMessageItemProvider extends TextMessageItemProvider {

    public MyTextMessageItemProvider() {
    }

    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {
        super.bindView(v, position, content, message);
        TextView tv = (TextView) v;
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(v.getContext(), 8));
        bg.setColor(ContextCompat.getColor(v.getContext(), sent ? R.color.app_orange : R.color.app_white));
        tv.setBackground(bg);
        tv.setTextColor(ContextCompat.getColor(v.getContext(), sent ? R.color.app_white : R.color.app_text_dark));
    }
}
