/*
 * Lets the user change one profile text and sends it to the server. initView reads the "name"
 * extra and picks the update type from it; any name other than "个人简介" or "居住地" falls back to the
 * nickname, type 1. It then shows either the single-line field or the multi-line box and pre-fills
 * it from the stored user. onRightClick trims the input, stores it in value and sends the request
 * with the type as its code; setPublicInterfaceData turns that code back into the "type" field,
 * and onPublicInterfaceSuccess stores the returned user and closes the screen.
 */
package com.cn.melvono.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.cn.melvono.R;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.widget.EditTextaddTextChangedListener;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits one profile text: the nickname (updateUserInfo type 1), the address (type 4) or the
 * synopsis (type 5, multi-line with an "n/200" counter). The title bar's "保存" sends it; on
 * success the stored user is updated so the profile screen shows the change on return.
 */
public class ModifyTheNicknameActivity extends MyActivity implements PublicInterfaceView {

    @BindView(R.id.tib)
    TitleBar tib;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.editText2)
    EditText editText2;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;

    private PublicInterfaceePresenetr presenetr;
    /**
     * Created only for the synopsis, given editText2, textView4 and 200; it stays null for the
     * other types.
     */
    EditTextaddTextChangedListener editTextaddTextChangedListener;
    /**
     * Screen title, defaulting to "用户名" when the extra is missing; also used in the empty-input
     * toast.
     */
    private String name;
    /**
     * Update type, sent both as the request code and as the "type" field: 1 nickname, 4 address, 5
     * synopsis.
     */
    private int type;
    /** The value being saved, read when the request is built. */
    private String value;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_the_nickname;
    }

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
        name = getIntent().getStringExtra("name");
        if (name == null) {
            name = "用户名";
        }
        tib.setTitle(name);
        UserBean user = userBean();
        if ("个人简介".equals(name)) {
            type = 5;
            etName.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            constraintLayout.setVisibility(View.VISIBLE);
            editTextaddTextChangedListener = new EditTextaddTextChangedListener(editText2, textView4, 200);
            // A missing user or synopsis pre-fills an empty box and the counter starts at 0/200;
            // otherwise the cursor goes to the end and the counter shows the current length, such
            // as 12/200 for 12 characters.
            String synopsis = user == null || user.getSynopsis() == null ? "" : user.getSynopsis();
            editText2.setText(synopsis);
            editText2.setSelection(synopsis.length());
            textView4.setText(synopsis.length() + "/200");
        } else {
            etName.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            constraintLayout.setVisibility(View.GONE);
            String old;
            if ("居住地".equals(name)) {
                type = 4;
                etName.setHint("请输入居住地");
                old = user == null ? null : user.getAddress();
            } else {
                type = 1;
                etName.setHint("请输入用户名");
                old = user == null ? null : user.getNickname();
            }
            // An empty old value leaves the field blank so that its hint shows.
            if (!TextUtils.isEmpty(old)) {
                etName.setText(old);
                etName.setSelection(etName.getText().length());
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Type 5 is the only one that uses the multi-line box.
        EditText input = type == 5 ? editText2 : etName;
        String text = input.getText() == null ? "" : input.getText().toString().trim();
        // Whitespace-only input trims to empty and is refused before any request goes out.
        if (TextUtils.isEmpty(text)) {
            toast("请输入" + name);
            return;
        }
        // Set before the request so that setPublicInterfaceData reads the new text.
        value = text;
        showLoading();
        // For "居住地" the code is 4, so the body becomes type 4 with param set to the trimmed text.
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.updateUserInfo, type);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int code) {
        // Every code gets the same two fields, since this screen sends only this one kind of
        // request.
        Map<String, Object> map = new HashMap<>();
        map.put("type", code);
        map.put("param", value);
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int code) {
        showComplete();
        // The reply is parsed as a UserBean and stored in place of the current user.
        SaveUserBean(GsonUtils.getPerson(data, UserBean.class));
        toast("修改成功");
        finish();
    }

    @Override
    public void onPublicInterfaceError(String message, int code) {
        showComplete();
        toast(message);
    }
}
