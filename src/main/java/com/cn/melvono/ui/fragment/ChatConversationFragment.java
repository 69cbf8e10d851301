/*
 * Customizes the library conversation screen's input bar and uses CustomMessageListAdapter for the
 * message list. onCreateView lets the superclass build the layout, then looks up the input-bar
 * views inside it, restyles the text box, and hides the voice and emoticon buttons. It also hands
 * the voice toggle to mVoiceToggleClickListener, which flips between voice mode and keyboard mode.
 * Each flip changes the visibility of the send and plugin buttons, shows or hides the soft
 * keyboard, and saves the chosen mode through ExtensionHistoryUtil under a key built from user,
 * target and conversation type. initPanelStyle, run from setConversation, reads that saved mode
 * back to restore the bar.
 */
package com.cn.melvono.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cn.melvono.R;
import com.cn.melvono.ui.adapter.CustomMessageListAdapter;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.InputBar;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.utilities.ExtensionHistoryUtil;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.common.DeviceUtils;
import io.rong.imlib.model.Conversation;

import java.util.List;

@SuppressLint("WrongConstant")
public class ChatConversationFragment extends ConversationFragment {
    private Conversation.ConversationType mConversationType;
    /**
     * Read once, when the fragment object is constructed; it is one of the three parts of the key
     * under which the bar mode is saved.
     */
    private String mUserId = RongIMClient.getInstance().getCurrentUserId();
    private ViewGroup mContainerLayout;
    private ViewGroup mPluginLayout;
    private ImageView mEmoticonToggle;
    private View mVoiceInputToggle;
    private FrameLayout mSendToggle;
    private View mEditTextLayout;
    private String mTargetId;
    private  List<IExtensionModule> mExtensionModuleList;

    private RongExtension extension;
    private EditText inputEditText;
    private ImageView voicetoggle;
    private LinearLayout mSwitchLayout;
    private LinearLayout mMainBar;
    private RelativeLayout containerView;

    public ChatConversationFragment(String mTargetId, Conversation.ConversationType mConversationType) {
        // Captured at construction; setConversation attaches each of these modules to the
        // extension view.
        this.mExtensionModuleList = RongExtensionManager.getInstance().getExtensionModules();
        this.mTargetId = mTargetId;
        this.mConversationType = mConversationType;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the superclass's root view to be a RelativeLayout; every lookup below
        // searches inside that inherited layout.
        containerView = (RelativeLayout) super.onCreateView(inflater, container, savedInstanceState);
        extension = containerView.findViewById(R.id.rc_extension);
        inputEditText= extension.getInputEditText();
        voicetoggle= containerView.findViewById(R.id.rc_voice_toggle);
        mSwitchLayout= containerView.findViewById(R.id.rc_switch_layout);
        mMainBar=containerView.findViewById(R.id.ext_main_bar);

        mContainerLayout = containerView.findViewById(R.id.rc_container_layout);
        mVoiceInputToggle = containerView.findViewById(R.id.rc_audio_input_toggle);
        mSendToggle = containerView.findViewById(R.id.rc_send_toggle);


        // Inflated with no parent, so this is a separate view instance from the edit text that
        // extension.getInputEditText returned.
        mEditTextLayout = LayoutInflater.from(getContext()).inflate(R.layout.rc_ext_input_edit_text,null);
        mEditTextLayout.setVisibility(View.VISIBLE);
        mPluginLayout = containerView.findViewById(R.id.rc_plugin_layout);
        mEmoticonToggle = containerView.findViewById(R.id.rc_emoticon_toggle);

        mVoiceInputToggle.setBackground(getResources().getDrawable(R.drawable.chat_input_bg));
        // The bar starts in keyboard mode: the click listener treats a GONE voice button as
        // meaning keyboard mode is active.
        mVoiceInputToggle.setVisibility(View.GONE);
        inputEditText.setBackground(getResources().getDrawable(R.drawable.chat_input_bg));
        inputEditText.setHint("说点什么吧~~~");
        inputEditText.setGravity(Gravity.CENTER_VERTICAL);
        inputEditText.setTextSize(13);
        inputEditText.setPadding(13,10,13,10);

        // Makes the soft keyboard's action key show Send.
        inputEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);

        extension.setInputBarStyle(InputBar.Style.STYLE_SWITCH_CONTAINER_EXTENSION);

        // A view holds a single click listener, so this replaces any click handling already set on
        // rc_voice_toggle.
        voicetoggle.setOnClickListener(mVoiceToggleClickListener);

        voicetoggle.setImageResource(R.mipmap.yuyin);
        mEmoticonToggle.setVisibility(View.GONE);
        return containerView;
    }
    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return  new CustomMessageListAdapter(context);
    }
    Drawable drawable;
    Drawable extraDrawable;
    /**
     * Set true by showInputKeyBoard and false by hideInputKeyBoard, so it records which of the two
     * ran last.
     */
    boolean isKeyBoardActive;

    /**
     * Hides the keyboard using the edit text's window token, then drops focus. INVISIBLE keeps the
     * box's space in the bar, so the layout does not shift in voice mode.
     */
    private void hideInputKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        inputEditText.clearFocus();
        inputEditText.setVisibility(View.INVISIBLE);
        isKeyBoardActive = false;
    }

    private void showVoiceInputToggle() {
        mVoiceInputToggle.setVisibility(View.VISIBLE);
        voicetoggle.setImageResource(R.mipmap.key_input);
        // Hashes user id, target id and type name into one key, so each user keeps a separate
        // saved mode per conversation.
        String barKey = DeviceUtils.ShortMD5(mUserId, mTargetId, mConversationType.getName());
        // Saving VOICE makes initPanelStyle reopen this conversation in voice mode.
        ExtensionHistoryUtil.setExtensionBarState(getContext(), barKey, mConversationType, ExtensionHistoryUtil.ExtensionBarState.VOICE);
    }

    /**
     * The current mode is read from the voice button's visibility: GONE means keyboard mode, so a
     * click switches to voice; anything else switches back to keyboard.
     */
    private View.OnClickListener mVoiceToggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggle between voice input and keyboard input
            if (mVoiceInputToggle.getVisibility() == View.GONE) {
                mEditTextLayout.setVisibility(View.GONE);
                mSendToggle.setVisibility(View.GONE);
                // In voice mode the send button is hidden and the plugin button takes its place
                // whatever text is typed.
                mPluginLayout.setVisibility(View.VISIBLE);
                hideInputKeyBoard();


                showVoiceInputToggle();
                mContainerLayout.setClickable(true);
                mContainerLayout.setSelected(false);


            } else {
                mEditTextLayout.setVisibility(View.VISIBLE);
                hideVoiceInputToggle();
                mEmoticonToggle.setVisibility(View.GONE);
                mEmoticonToggle.setImageResource(R.drawable.rc_emotion_toggle_selector);


                // Send and plugin buttons share the slot. For example, with "hi" typed (length 2)
                // the send button shows; with an empty box the plugin button shows.
                if (inputEditText.getText().length() > 0) {
                    mSendToggle.setVisibility(View.VISIBLE);
                    mPluginLayout.setVisibility(View.GONE);
                } else {
                    mSendToggle.setVisibility(View.GONE);
                    mPluginLayout.setVisibility(View.VISIBLE);
                }


                showInputKeyBoard();
                mContainerLayout.setSelected(true);

            }

        }
    };
    /**
     * Mirror of showVoiceInputToggle: restores the voice icon and stores NORMAL under the same
     * hashed key.
     */
    private void hideVoiceInputToggle() {
        voicetoggle.setImageResource(R.mipmap.yuyin);
        mVoiceInputToggle.setVisibility(View.GONE);
        String barKey = DeviceUtils.ShortMD5(mUserId, mTargetId, mConversationType.getName());

        ExtensionHistoryUtil.setExtensionBarState(getContext(), barKey, mConversationType, ExtensionHistoryUtil.ExtensionBarState.NORMAL);
    }

    /**
     * The attach-and-restore branch runs only while both fields are null. The constructor fills
     * them, so after construction with non-null arguments a call just overwrites type and target.
     */
    public void setConversation(final Conversation.ConversationType conversationType, String targetId) {

        if (mConversationType == null && mTargetId == null) {
            mConversationType = conversationType;
            mTargetId = targetId;
            for (final IExtensionModule module : mExtensionModuleList) {
                module.onAttachedToExtension(extension);
            }
            initPanelStyle();
        }

        mConversationType = conversationType;
        mTargetId = targetId;
    }

    /**
     * NORMAL restores the text box. Any other saved state, including whatever getExtensionBarState
     * returns for a key never saved, is treated as voice mode with the plugin button in the send
     * slot.
     */
    private void initPanelStyle() {
        String barKey = DeviceUtils.ShortMD5(mUserId, mTargetId, mConversationType.getName());

        ExtensionHistoryUtil.ExtensionBarState barState = ExtensionHistoryUtil.getExtensionBarState(getContext(), barKey, mConversationType);

        if (barState == ExtensionHistoryUtil.ExtensionBarState.NORMAL) {
            voicetoggle.setImageResource(R.mipmap.yuyin);
            mEditTextLayout.setVisibility(View.VISIBLE);
            mVoiceInputToggle.setVisibility(View.GONE);
        } else {
            voicetoggle.setImageResource(R.mipmap.key_input);
            mEditTextLayout.setVisibility(View.GONE);
            mVoiceInputToggle.setVisibility(View.VISIBLE);
            mSendToggle.setVisibility(View.GONE);
            mPluginLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flag 0 asks for the keyboard with no extra hints; the emoticon toggle is deselected so the
     * emoji panel state does not read as active while typing.
     */
    private void showInputKeyBoard() {
        inputEditText.requestFocus();
        inputEditText.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputEditText, 0);
        mEmoticonToggle.setSelected(false);
        isKeyBoardActive = true;
    }
}
