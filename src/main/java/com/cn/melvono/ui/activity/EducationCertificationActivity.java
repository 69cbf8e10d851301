/*
 * Collects a school, a major and a degree, plus three photographed images, then submits them as
 * one authentication request; if an existing record comes in with the intent, it shows that record
 * read-only instead. Tapping an image sets requestCodetype and opens the camera. onActivityResult
 * uploads the compressed photo under that code, and FileOperationSuccess stores the returned
 * string in the matching slot (0, 1 or 2) and displays it. The submit button checks all six
 * values, shows loading and posts to ServerUrl.addMyAuth. setPublicInterfaceData builds the body
 * map, and either result callback clears the loading state.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.bean.UserWorkAuthDtoBata;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.FileOperationPresenetr;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.FileOperationView;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.utils.GlideEngine;
import com.hjq.bar.TitleBar;
import com.hjq.image.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EducationCertificationActivity extends MyActivity implements PublicInterfaceView, FileOperationView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.view_identic)
    View viewIdentic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_school)
    EditText etSchool;
    @BindView(R.id.view_identic1)
    View viewIdentic1;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.iv_id_card)
    ImageView ivIdCard;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.iv_id_card_no)
    ImageView ivIdCardNo;
    @BindView(R.id.tv_certificate_of_degree)
    TextView tvCertificateOfDegree;
    @BindView(R.id.iv_certificate_of_degree)
    ImageView ivCertificateOfDegree;
    @BindView(R.id.btn_login_commit)
    AppCompatButton btnLoginCommit;
    @BindView(R.id.et_major)
    EditText etMajor;
    @BindView(R.id.et_Certification_of_degree)
    EditText etCertificationOfDegree;

    private PublicInterfaceePresenetr presenetr;
    private FileOperationPresenetr fileOperationPresenetr;
    /**
     * Compressed path of the most recent camera result; it is overwritten on every result.
     */
    private String CutPath;
    /**
     * Slot (0, 1 or 2) of the camera request in flight. onActivityResult uploads under this value
     * rather than under the result's own requestCode, so it must be set before setims is called.
     */
    private int requestCodetype;
    /**
     * Strings returned by the upload for slots 0, 1 and 2. Each must be non-empty before submit
     * goes ahead, and each is sent as-is in the request body.
     */
    private String firstImg;
    private String secondImg;
    private String thirdImg;
    /**
     * Non-null means display mode: the fields are filled from this record, the image taps are
     * ignored and the submit button is hidden.
     */
    UserWorkAuthDtoBata.UserStudyAuthDtoBean.UserAuthBeanX userAuthBeanX;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education_certification;
    }

    @Override
    protected void initView() {

        fileOperationPresenetr = new FileOperationPresenetr(this);
        presenetr = new PublicInterfaceePresenetr(this);
        // Reads the "userWorkAuthDtoBata" extra. When it is absent this is null, and the screen
        // stays editable for a new submission.
        userAuthBeanX = getIntent().getParcelableExtra("userWorkAuthDtoBata");
        setdata();

    }

    private void setdata() {
        if (userAuthBeanX != null) {
            // Hiding the button removes the only path to the submit request, so a shown record
            // cannot be re-sent.
            btnLoginCommit.setVisibility(View.GONE);
            // Field mapping from the record: getName fills the school, getIdentification the major
            // and getPosition the degree. setPublicInterfaceData sends these same three boxes as
            // firstParam, secondParam and thirdParam.
            etSchool.setText(userAuthBeanX.getName());
            etMajor.setText(userAuthBeanX.getIdentification());
            etCertificationOfDegree.setText(userAuthBeanX.getPosition());

            setImageView(ivIdCard, userAuthBeanX.getImgFirst());
            setImageView(ivIdCardNo, userAuthBeanX.getImgSecond());
            setImageView(ivCertificateOfDegree, userAuthBeanX.getImgThird());
            // 已认证信息只读
            etSchool.setFocusable(false);
            etMajor.setFocusable(false);
            etCertificationOfDegree.setFocusable(false);
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    public void FileOperationSuccess(Object data, int requestCode) {
        // requestCode is the requestCodetype passed to uploadSingleFileRequest. For example, a
        // photo taken from ivIdCardNo arrives as 1, which fills secondImg and ivIdCardNo. Any
        // other code stores nothing.
        switch (requestCode) {
            case 0:
                firstImg = (String) data;
                setImageView(ivIdCard, firstImg);
                break;
            case 1:
                secondImg = (String) data;
                setImageView(ivIdCardNo, secondImg);
                break;
            case 2:
                thirdImg = (String) data;
                setImageView(ivCertificateOfDegree, thirdImg);
                break;
        }
    }

    @Override
    public void FileOperationError(String message, int requestCode) {
        showComplete();
        toast(message);
    }

    /**
     * Loads Img into the view and then ends the loading state. That is how a successful upload
     * dismisses the spinner from onActivityResult. The call is harmless from setdata, where no
     * loading was shown.
     */
    private void setImageView(ImageView ivAvatar, String Img) {
        ImageLoader.with(getActivity()).load(Img).into(ivAvatar);
        showComplete();
    }

    @Override
    public void FileOperationProgress(float progress, int requestCode) {

    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int code) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("firstParam", etSchool.getText().toString());
        map.put("secondParam", etMajor.getText().toString());
        map.put("thirdParam", etCertificationOfDegree.getText().toString());
        map.put("firstImg", firstImg);
        map.put("secondImg", secondImg);
        map.put("thirdImg", thirdImg);
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int code) {
        // Success both clears loading and closes the screen. The response data is not read.
        showComplete();
        finish();
    }

    @Override
    public void onPublicInterfaceError(String message, int code) {
        showComplete();
        toast(message);
    }

    @OnClick({R.id.iv_id_card, R.id.iv_id_card_no, R.id.iv_certificate_of_degree, R.id.btn_login_commit})
    public void onViewClicked(View view) {
        // Each image tap works only when no record was passed in. Submit validates in this order:
        // school, major, degree, then images 1, 2 and 3. The first empty value shows its toast and
        // stops.
        switch (view.getId()) {
            case R.id.iv_id_card:
                if (userAuthBeanX == null) {
                    requestCodetype = 0;
                    setims(requestCodetype);
                }
                break;
            case R.id.iv_id_card_no:
                if (userAuthBeanX == null) {
                    requestCodetype = 1;
                    setims(requestCodetype);
                }
                break;
            case R.id.iv_certificate_of_degree:
                if (userAuthBeanX == null) {
                    requestCodetype = 2;
                    setims(requestCodetype);
                }
                break;
            case R.id.btn_login_commit:
                if (TextUtils.isEmpty(etSchool.getText().toString())) {
                    toast("请输入学校");
                    return;
                }
                if (TextUtils.isEmpty(etMajor.getText().toString())) {
                    toast("请输入专业");
                    return;
                }
                if (TextUtils.isEmpty(etCertificationOfDegree.getText().toString())) {
                    toast("请输入学位");
                    return;
                }
                if (TextUtils.isEmpty(firstImg)) {
                    toast("请上传毕业证");
                    return;
                }
                if (TextUtils.isEmpty(secondImg)) {
                    toast("请上传学位证");
                    return;
                }
                if (TextUtils.isEmpty(thirdImg)) {
                    toast("请上传学信网截图");
                    return;
                }
                // Loading is shown before the request starts; onPublicInterfaceSuccess or
                // onPublicInterfaceError dismisses it.
                showLoading();
                presenetr.getPostTokenRequest(getActivity(), ServerUrl.addMyAuth, Constant.addMyAuth);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the camera is cancelled, so nothing uploads and the slot keeps its
        // previous value.
        if (data != null) {
            // Takes the first returned item's compressed path, which exists because setims enables
            // compression.
            CutPath = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
            showLoading();
            // Sends the file as the "multipartFile" form part. The result returns through
            // FileOperationSuccess, or through FileOperationError, which dismisses loading and
            // shows the message.
            fileOperationPresenetr.uploadSingleFileRequest(getActivity(), "multipartFile", new File(CutPath), ServerUrl.upload, requestCodetype);
        }
    }

    /**
     * Opens the camera for one image, cropped and compressed. requestCode comes back as the request
     * code of the result.
     */
    private void setims(int requestCode) {
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .compress(true)
                .enableCrop(true)// 是否裁剪
                .circleDimmedLayer(true)
                .forResult(requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding creates EducationCertificationActivity_ViewBinding, which fills the @BindView
        // fields and routes the four clicks to onViewClicked.
        ButterKnife.bind(this);
    }
}
