// Stand-in for RongCloud IMKit 4.x io.rong.imkit.RongExtension: the conversation input bar, built
// in code. Main bar (ext_main_bar): voice/keyboard switch (rc_switch_layout > rc_voice_toggle),
// input container (rc_container_layout: the EditText of layout rc_ext_input_edit_text and the
// voice button rc_audio_input_toggle), emoticon toggle (rc_emoticon_toggle, hidden: no emoticons),
// plugin button (rc_plugin_layout, "+") and send button (rc_send_toggle, shown instead of "+"
// while there is text). Below it the plugin board (rc_ext_plugin_board) lists the plugins of the
// registered extension modules for the conversation type. Sending and plugin taps go to the
// InputListener (the ConversationFragment).
package io.rong.imkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * The bar is built entirely in code, while the kit inflates its input bar from its own layouts and
 * also holds an emoticon board and voice recording.
 */
public class RongExtension extends LinearLayout {

    /** Receives what the bar produces. */
    public interface InputListener {
        /**
         * The kit reports sends and plugin taps through IExtensionClickListener, set with
         * setExtensionClickListener, while this narrower interface exists only in this stub.
         */
        void onSendText(String text);

        void onPluginClicked(IPluginModule plugin, int index);
    }

    private final LinearLayout mainBar;
    private final LinearLayout switchLayout;
    private final ImageView voiceToggle;
    private final FrameLayout containerLayout;
    private final EditText editText;
    private final TextView audioInputToggle;
    private final ImageView emoticonToggle;
    private final FrameLayout pluginLayout;
    private final FrameLayout sendToggle;
    private final LinearLayout pluginBoard;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private final List<IExtensionModule> attached = new ArrayList<>();
    private InputBar.Style style = InputBar.Style.STYLE_SWITCH_CONTAINER_EXTENSION;
    private InputListener listener;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setId(R.id.rc_extension);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F7F7F7"));

        mainBar = new LinearLayout(context);
        mainBar.setId(R.id.ext_main_bar);
        mainBar.setOrientation(HORIZONTAL);
        mainBar.setGravity(Gravity.CENTER_VERTICAL);
        mainBar.setPadding(dp(6), dp(6), dp(6), dp(6));
        addView(mainBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        switchLayout = new LinearLayout(context);
        switchLayout.setId(R.id.rc_switch_layout);
        switchLayout.setGravity(Gravity.CENTER);
        voiceToggle = new ImageView(context);
        voiceToggle.setId(R.id.rc_voice_toggle);
        voiceToggle.setImageResource(android.R.drawable.ic_btn_speak_now);
        voiceToggle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        voiceToggle.setOnClickListener(v -> toggleVoice());
        switchLayout.addView(voiceToggle, new LayoutParams(dp(36), dp(36)));
        mainBar.addView(switchLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        containerLayout = new FrameLayout(context);
        containerLayout.setId(R.id.rc_container_layout);
        editText = (EditText) LayoutInflater.from(context).inflate(R.layout.rc_ext_input_edit_text, containerLayout, false);
        containerLayout.addView(editText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        audioInputToggle = new TextView(context);
        audioInputToggle.setId(R.id.rc_audio_input_toggle);
        audioInputToggle.setText("按住 说话");
        audioInputToggle.setGravity(Gravity.CENTER);
        audioInputToggle.setMinHeight(dp(36));
        audioInputToggle.setVisibility(GONE);
        // Tapping the voice button here only shows a toast, while the kit's button records a voice
        // message while it is held and sends it on release.
        audioInputToggle.setOnClickListener(v ->
                Toast.makeText(getContext(), "暂不支持语音消息", Toast.LENGTH_SHORT).show());
        containerLayout.addView(audioInputToggle, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        LayoutParams containerParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        containerParams.leftMargin = dp(4);
        containerParams.rightMargin = dp(4);
        mainBar.addView(containerLayout, containerParams);

        emoticonToggle = new ImageView(context);
        emoticonToggle.setId(R.id.rc_emoticon_toggle);
        emoticonToggle.setImageResource(R.drawable.rc_emotion_toggle_selector);
        emoticonToggle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        emoticonToggle.setVisibility(GONE);
        mainBar.addView(emoticonToggle, new LayoutParams(dp(36), dp(36)));

        pluginLayout = new FrameLayout(context);
        pluginLayout.setId(R.id.rc_plugin_layout);
        TextView plus = new TextView(context);
        plus.setId(R.id.rc_plugin_toggle);
        plus.setText("+");
        plus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        plus.setGravity(Gravity.CENTER);
        plus.setOnClickListener(v -> togglePluginBoard());
        pluginLayout.addView(plus, new FrameLayout.LayoutParams(dp(36), dp(36)));
        mainBar.addView(pluginLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        sendToggle = new FrameLayout(context);
        sendToggle.setId(R.id.rc_send_toggle);
        TextView send = new TextView(context);
        send.setId(R.id.rc_send_button);
        send.setText("发送");
        send.setTextColor(Color.WHITE);
        send.setGravity(Gravity.CENTER);
        send.setPadding(dp(12), dp(6), dp(12), dp(6));
        GradientDrawable sendBg = new GradientDrawable();
        sendBg.setColor(Color.parseColor("#3F8CFF"));
        sendBg.setCornerRadius(dp(4));
        send.setBackground(sendBg);
        send.setOnClickListener(v -> send());
        sendToggle.addView(send, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        sendToggle.setVisibility(GONE);
        mainBar.addView(sendToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        pluginBoard = new LinearLayout(context);
        pluginBoard.setId(R.id.rc_ext_plugin_board);
        pluginBoard.setOrientation(HORIZONTAL);
        pluginBoard.setPadding(dp(6), dp(6), dp(6), dp(12));
        pluginBoard.setVisibility(GONE);
        addView(pluginBoard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendToggle();
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                pluginBoard.setVisibility(GONE);
            }
        });
    }

    public EditText getInputEditText() {
        return editText;
    }

    public void setInputBarStyle(InputBar.Style style) {
        this.style = style == null ? InputBar.Style.STYLE_SWITCH_CONTAINER_EXTENSION : style;
        switchLayout.setVisibility(this.style.hasSwitch() ? VISIBLE : GONE);
        updateSendToggle();
    }

    public void setInputListener(InputListener listener) {
        this.listener = listener;
    }

    /** Attaches the registered extension modules and lists their plugins for this conversation. */
    public void setConversation(Conversation.ConversationType type, String targetId) {
        detachModules();
        plugins.clear();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(this);
            attached.add(module);
            List<IPluginModule> list = module.getPluginModules(type);
            if (list != null) {
                plugins.addAll(list);
            }
        }
        buildPluginBoard();
    }

    /** Hides the plugin board. */
    public void collapseExtension() {
        pluginBoard.setVisibility(GONE);
    }

    /** Detaches the modules (the conversation screen is going away). */
    public void onDestroy() {
        detachModules();
    }

    private void detachModules() {
        for (IExtensionModule module : attached) {
            module.onDetachedFromExtension();
        }
        attached.clear();
    }

    /**
     * Each plugin here shows only its title, in a single row, while the kit's board pages a grid
     * of cells that each have an icon and a title.
     */
    private void buildPluginBoard() {
        pluginBoard.removeAllViews();
        for (int i = 0; i < plugins.size(); i++) {
            final IPluginModule plugin = plugins.get(i);
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(plugin.obtainTitle(getContext()));
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp(4), dp(12), dp(4), dp(12));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(6));
            item.setBackground(bg);
            item.setOnClickListener(v -> {
                pluginBoard.setVisibility(GONE);
                if (listener != null) {
                    listener.onPluginClicked(plugin, index);
                }
            });
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            lp.leftMargin = dp(4);
            lp.rightMargin = dp(4);
            pluginBoard.addView(item, lp);
        }
    }

    private void togglePluginBoard() {
        if (pluginBoard.getVisibility() == VISIBLE || plugins.isEmpty()) {
            pluginBoard.setVisibility(GONE);
        } else {
            hideKeyboard();
            pluginBoard.setVisibility(VISIBLE);
        }
    }

    /** Default switch between keyboard and voice input. */
    private void toggleVoice() {
        if (audioInputToggle.getVisibility() == GONE) {
            hideKeyboard();
            editText.setVisibility(GONE);
            audioInputToggle.setVisibility(VISIBLE);
            sendToggle.setVisibility(GONE);
            pluginLayout.setVisibility(style.hasExtension() ? VISIBLE : GONE);
        } else {
            audioInputToggle.setVisibility(GONE);
            editText.setVisibility(VISIBLE);
            editText.requestFocus();
            updateSendToggle();
        }
        pluginBoard.setVisibility(GONE);
    }

    private void updateSendToggle() {
        boolean hasText = editText.getText().length() > 0;
        sendToggle.setVisibility(hasText ? VISIBLE : GONE);
        pluginLayout.setVisibility(!hasText && style.hasExtension() ? VISIBLE : GONE);
    }

    private void send() {
        String text = editText.getText().toString();
        if (text.trim().isEmpty()) {
            return;
        }
        editText.setText("");
        if (listener != null) {
            listener.onSendText(text);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private int dp(int v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()));
    }
}
