// Stand-in for RongCloud IMKit 4.x io.rong.imkit.widget.provider.TextMessageItemProvider: the
// template for text messages, a text bubble (blue for sent, white for received).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView tv = new TextView(context);
        int h = dp(context, 12);
        int v = dp(context, 8);
        tv.setPadding(h, v, h, v);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setMaxWidth(dp(context, 240));
        return tv;
    }

    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {
        TextView tv = (TextView) v;
        tv.setText(content.getContent());
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        // The bubble is a rounded rectangle drawn in code, where IMKit's own text template uses
        // its bubble drawables.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(v.getContext(), 6));
        bg.setColor(sent ? Color.parseColor("#3F8CFF") : Color.WHITE);
        tv.setBackground(bg);
        tv.setTextColor(sent ? Color.WHITE : Color.parseColor("#333333"));
    }

    protected static int dp(Context context, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
