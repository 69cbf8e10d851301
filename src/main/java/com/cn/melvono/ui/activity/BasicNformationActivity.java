/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, place of abode
 * and resume. The shown values are read from the stored UserBean on every onResume. Text fields
 * open ModifyTheNicknameActivity, while sex and birthday are changed here through dialogs. Each
 * change is sent to updateUserInfo through the presenter, which asks setPublicInterfaceData for
 * the body by type code (0 avatar, 2 sex, 3 birthday). onPublicInterfaceSuccess then writes the
 * same value into the stored bean. An avatar first goes through the file upload presenter, and its
 * success result becomes the path sent with type 0.
 */
package com.cn.melvono.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.FileOperationPresenetr;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.FileOperationView;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.dialog.MenuDialog;
import com.cn.melvono.ui.dialog.NewMenuDialog;
import com.cn.melvono.utils.GlideEngine;
import com.hjq.bar.TitleBar;
import com.hjq.dialog.DateDialog;
import com.hjq.dialog.base.BaseDialog;
import com.hjq.image.ImageLoader;
import com.hjq.widget.layout.SettingBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicNformationActivity extends MyActivity implements PublicInterfaceView, FileOperationView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.View)
    View View;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ico_go_black)
    ImageView icoGoBlack;
    @BindView(R.id.user_name)
    SettingBar userName;
    @BindView(R.id.user_sex)
    SettingBar userSex;
    @BindView(R.id.user_birthday)
    SettingBar userBirthday;
    @BindView(R.id.user_place_of_abode)
    SettingBar userPlaceOfAbode;
    @BindView(R.id.view01)
    View view01;
    @BindView(R.id.individual_resume)
    TextView individualResume;
    @BindView(R.id.iv_ico_go_black)
    ImageView ivIcoGoBlack;
    @BindView(R.id.tv_individual_resume)
    TextView tvIndividualResume;
    private PublicInterfaceePresenetr presenetr;
    private FileOperationPresenetr fileOperationPresenetr;
    private int type;
    /**
     * Holds the local compressed path of the picked image until the upload answers, then the path
     * returned by the upload. The type 0 request and its success handler both read whatever it
     * holds at that moment.
     */
    private String head_img;
    /**
     * Set by the date dialog before the type 3 request is sent. It is read again both to build
     * that request and to save it on success.
     */
    private String birthday;
    /**
     * Sex code taken from the menu position: 0, 1 or 2. This matches the label order used in both
     * setdata and the sex menu.
     */
    private int sex;
    /**
     * The stored user; the success handlers read it again before they change and save it, so
     * edits saved by ModifyTheNicknameActivity in the meantime are kept.
     */
    UserBean userBata = userBean();
    private String sex2;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_basic_nformation;
    }

    @Override
    protected void initView() {
        // Both presenters take this activity as their view, so their results come back through the
        // callback methods below.
        presenetr = new PublicInterfaceePresenetr(this);
        fileOperationPresenetr = new FileOperationPresenetr(this);
        setdata();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here, and not only in initView, shows the edits that
        // ModifyTheNicknameActivity saved when the user returns.
        setdata();
    }

    //设置资料
    private void setdata() {
        ImageLoader.with(getActivity()).circle().load(userBean().getAvatar()).into(ivHead);
        userName.setRightText(userBean().getNickname());
        userPlaceOfAbode.setRightText(userBean().getAddress());
        tvIndividualResume.setText(userBean().getSynopsis());
        // A sex value other than 0, 1 or 2 sets no text, so the row keeps whatever it showed
        // before.
        if (userBean().getSex() == 0) {
            userSex.setRightText("男");
        } else if (userBean().getSex() == 1) {
            userSex.setRightText("女");
        } else if (userBean().getSex() == 2) {
            userSex.setRightText("保密");
        }
        userBirthday.setRightText(userBean().getBirthday());
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.View, R.id.user_name, R.id.user_sex, R.id.user_birthday, R.id.user_place_of_abode, R.id.view01})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.View:
                List<String> list = new ArrayList<>();
                list.add("拍照上传");
                list.add("本地上传");
                new MenuDialog.Builder(getActivity())
                        .setList(list)
                        .setListener(new MenuDialog.OnListener() {

                            @Override
                            public void onSelected(BaseDialog dialog, int position, Object object) {
                                // Position 0 is the camera entry, and its result arrives in
                                // onActivityResult under request code 200. The gallery branch gets
                                // its result through the callback below instead.
                                if (position == 0) {
                                    PictureSelector.create(getActivity())
                                            .openCamera(PictureMimeType.ofImage())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .enableCrop(true)
                                            .compress(true)
                                            .circleDimmedLayer(true)
                                            .forResult(200);
                                } else {
                                    PictureSelector.create(getActivity())
                                            .openGallery(PictureMimeType.ofImage())
                                            .compress(true)
                                            .maxSelectNum(1)
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> result) {
                                                    // An empty result sends no upload and shows no
                                                    // loading.
                                                    if (result.size() != 0) {
                                                        head_img = result.get(0).getCompressPath();
                                                        showLoading();
                                                        // The upload is answered in
                                                        // FileOperationSuccess, which then saves the
                                                        // returned path through updateUserInfo with type 0.
                                                        fileOperationPresenetr.uploadSingleFileRequest(getActivity(), "multipartFile", new File(head_img), ServerUrl.upload, Constant.upload);
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.user_name:
                // The same editing screen serves nickname, place of abode and resume, and the name
                // extra selects which one.
                startActivity(new Intent(getActivity(), ModifyTheNicknameActivity.class).putExtra("name", "用户名"));
                break;
            case R.id.user_sex:
                List<String> sexstring = new ArrayList<>();
                sexstring.add("男");
                sexstring.add("女");
                sexstring.add("保密");
                new NewMenuDialog.Builder(getActivity())
                        .setList(sexstring)
                        .setListener(new NewMenuDialog.Builder.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position) {
                                // The menu position doubles as the sex code, so the label order
                                // here must stay in step with setdata.
                                sex = position;
                                showLoading();
                                // The row label is updated without waiting for the reply. The
                                // stored bean changes only in onPublicInterfaceSuccess.
                                presenetr.getPostTokenRequest(getActivity(), ServerUrl.updateUserInfo, 2);
                                userSex.setRightText(sexstring.get(position));
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.user_birthday:
                //生日
                new DateDialog.Builder(getActivity()).setListener(new DateDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int year, int month, int day) {
                        // The date is built as year-month-day without zero padding, so 2001, 5, 3
                        // gives 2001-5-3. The same string is both shown and sent.
                        birthday = year + "-" + month + "-" + day;
                        userBirthday.setRightText(year + "-" + month + "-" + day);
                        showLoading();
                        presenetr.getPostTokenRequest(getActivity(), ServerUrl.updateUserInfo, 3);

                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();

                break;
            case R.id.user_place_of_abode:
                startActivity(new Intent(getActivity(), ModifyTheNicknameActivity.class).putExtra("name", "居住地"));
                //居住地
                break;
            case R.id.view01:
                startActivity(new Intent(getActivity(), ModifyTheNicknameActivity.class).putExtra("name", "个人简介"));
                //个人简介
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data, nothing is uploaded.
        if (data != null) {
            List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
            // Only the camera request, code 200, is handled here. The gallery pick never arrives
            // here because it uses a callback.
            if (requestCode == 200) {
                // 图片选择结果回调
                head_img = obtainMultipleResult.get(0).getCompressPath();
                showLoading();
                fileOperationPresenetr.uploadSingleFileRequest(getActivity(), "multipartFile", new File(head_img), ServerUrl.upload, Constant.upload);
            }
        }
    }

    //跟新个人信息
    @Override
    public Map<String, Object> setPublicInterfaceData(int type) {
        // The type code is sent in the body as well as being used to choose the param.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        switch (type) {
            case 0:
                map.put("param", head_img);
                return map;
            case 2:
                map.put("param", sex);
                return map;
            case 3:
                map.put("param", birthday);
                return map;
            case 4:
            // Type 4 and any unknown code yield null instead of a body.
            default:
                return null;
        }
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int type) {
        showComplete();
        userBata = userBean();
        // Only the field that matches the answered type is overwritten and saved. Any other type
        // leaves the stored bean untouched.
        switch (type) {
            case 0:
                userBata.setAvatar(head_img);
                SaveUserBean(userBata);
                break;
            case 2:
                userBata.setSex(sex);
                SaveUserBean(userBata);
                break;
            case 3:
                userBata.setBirthday(birthday);
                SaveUserBean(userBata);
                break;
            case 4:
            default:
        }
    }

    @Override
    public void onPublicInterfaceError(String message, int type) {
        showComplete();
        // A label already changed for sex or birthday stays as it is. The next onResume runs
        // setdata, which shows the stored value again.
        toast(message);
    }
//    上传头像的方法
    @Override
    public void FileOperationSuccess(Object data, int type) {
        // The upload result is cast to String and replaces the local path before the type 0
        // request reads head_img.
        head_img = (String) data;
        setheadimg(head_img);
        // Loading stays on across both the upload and this request. showComplete runs only in the
        // request's callbacks or on upload failure.
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.updateUserInfo, 0);
    }

    private void setheadimg(String path) {
        ImageLoader.with(getActivity())
                .load(path)
                .circle()
                .into(ivHead);
    }

    @Override
    public void FileOperationError(String message, int type) {
        // A failed upload only hides the loading indicator. No message is shown and the avatar is
        // not changed.
        showComplete();
    }

    @Override
    public void FileOperationProgress(float progress, int type) {

    }
}
