package com.cn.melvono.ui.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.cn.melvono.R;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.widget.EditTextaddTextChangedListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

    /** updateUserInfo types used here (the request code is the type, as in BasicNformationActivity). */
    static final int TYPE_NICKNAME = 1;
    static final int TYPE_ADDRESS = 4;
    static final int TYPE_SYNOPSIS = 5;
    static final int SYNOPSIS_MAX = 200;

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
    EditTextaddTextChangedListener editTextaddTextChangedListener;
    private String name;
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
            type = TYPE_SYNOPSIS;
            etName.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            constraintLayout.setVisibility(View.VISIBLE);
            editTextaddTextChangedListener = new EditTextaddTextChangedListener(editText2, textView4, SYNOPSIS_MAX);
            String synopsis = user == null || user.getSynopsis() == null ? "" : user.getSynopsis();
            if (synopsis.length() > SYNOPSIS_MAX) {
                synopsis = synopsis.substring(0, SYNOPSIS_MAX);
            }
            editText2.setText(synopsis);
            editText2.setSelection(synopsis.length());
            textView4.setText(synopsis.length() + "/" + SYNOPSIS_MAX);
        } else {
            etName.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            constraintLayout.setVisibility(View.GONE);
            String old;
            if ("居住地".equals(name)) {
                type = TYPE_ADDRESS;
                etName.setHint("请输入居住地");
                old = user == null ? null : user.getAddress();
            } else {
                type = TYPE_NICKNAME;
                etName.setHint("请输入用户名");
                etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                old = user == null ? null : user.getNickname();
            }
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
        EditText input = type == TYPE_SYNOPSIS ? editText2 : etName;
        String text = input.getText() == null ? "" : input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            toast("请输入" + name);
            return;
        }
        value = text;
        showLoading();
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.updateUserInfo, type);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int code) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", code);
        map.put("param", value);
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int code) {
        showComplete();
        SaveUserBean(updatedUser(data, code));
        toast("修改成功");
        finish();
    }

    @Override
    public void onPublicInterfaceError(String message, int code) {
        showComplete();
        toast(message);
    }

    /**
     * The stored user with the returned user's fields laid over it (the answer's data is the
     * updated user), and the edited field set to the saved value in any case.
     */
    private UserBean updatedUser(String data, int code) {
        Gson gson = new Gson();
        UserBean stored = userBean();
        JsonObject merged = stored == null ? new JsonObject() : gson.toJsonTree(stored).getAsJsonObject();
        try {
            JsonElement returned = TextUtils.isEmpty(data) ? null : JsonParser.parseString(data);
            if (returned != null && returned.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : returned.getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        merged.add(e.getKey(), e.getValue());
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // Not a user object: keep the stored user and set the edited field below.
        }
        String key = code == TYPE_SYNOPSIS ? "synopsis" : code == TYPE_ADDRESS ? "address" : "nickname";
        merged.addProperty(key, value);
        return gson.fromJson(merged, UserBean.class);
    }
}
