/*
 * Runs a work-verification form with three text fields and two image slots. When the intent
 * carries an existing record, the form shows that record read-only and hides the submit button.
 * Otherwise, tapping an image slot opens the camera with crop and compression. The picked file is
 * uploaded, and the returned string is stored in firstImg or secondImg and shown. The
 * requestCodetype field links each camera launch to the slot its upload result fills. Submitting
 * checks that all five values are non-empty, then posts them; success closes the screen.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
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
import java.util.List;
import java.util.Map;

public class WorkCertificateActivity extends MyActivity implements PublicInterfaceView, FileOperationView {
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
    @BindView(R.id.btn_login_commit)
    AppCompatButton btnLoginCommit;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_position)
    EditText etPosition;

    /**
     * Hold the strings returned by a successful upload; each stays empty until its slot's upload
     * succeeds, and submit refuses to send while either is empty.
     */
    private String firstImg = "";
    private String secondImg = "";
    /**
     * Slot of the latest camera launch, 0 for the first image and 1 for the second; it is read
     * later in onActivityResult to route the upload, so a second tap before a result arrives
     * redirects it.
     */
    private int requestCodetype;

    private FileOperationPresenetr fileOperationPresenetr;//文件上传
    private PublicInterfaceePresenetr presenetr;
    private String CutPath;


    /**
     * Non-null means the screen is in read-only mode for an existing record.
     */
    UserWorkAuthDtoBata.UserWorkAuthDtoBean.UserAuthBean userAuthBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_certificate;
    }

    @Override
    protected void initView() {
        // Null when the extra is absent, which leaves the form editable for a new submission.
        userAuthBean = getIntent().getParcelableExtra("userWorkAuthDtoBata");
        fileOperationPresenetr = new FileOperationPresenetr(this);
        presenetr = new PublicInterfaceePresenetr(this);
        setdata();
    }

    @Override
    protected void initData() {

    }


    private void setdata() {
        if (userAuthBean != null) {
            // In read-only mode the text fields lose focus and the button is hidden; image taps
            // are ignored in onViewClicked.
            btnLoginCommit.setVisibility(View.GONE);
            etSchool.setText(userAuthBean.getName());
            etCompany.setText(userAuthBean.getIdentification());
            etPosition.setText(userAuthBean.getPosition());
            setImageView(ivIdCard, userAuthBean.getImgFirst());
            setImageView(ivIdCardNo, userAuthBean.getImgSecond());

            etSchool.setFocusable(false);
            etCompany.setFocusable(false);
            etPosition.setFocusable(false);
        }


    }


    @OnClick({R.id.iv_id_card, R.id.iv_id_card_no, R.id.btn_login_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_id_card:
                // Image slots open the camera only when no existing record was passed in.
                if (userAuthBean == null) {
                    requestCodetype = 0;
                    setims(requestCodetype);
                }
                break;
            case R.id.iv_id_card_no:
                if (userAuthBean == null) {
                    requestCodetype = 1;
                    setims(requestCodetype);
                }
                break;
            case R.id.btn_login_commit:
                // Checks run in order and stop at the first empty value, so one tap shows at most
                // one message.
                if (TextUtils.isEmpty(etSchool.getText().toString())) {
                    toast("请输入行业");
                } else if (TextUtils.isEmpty(etCompany.getText().toString())) {
                    toast("请输入公司");
                } else if (TextUtils.isEmpty(etPosition.getText().toString())) {
                    toast("请输入职位");
                } else if (TextUtils.isEmpty(firstImg)) {
                    toast("相关证件");
                } else if (TextUtils.isEmpty(secondImg)) {
                    toast("名片");
                } else {
                    // The loading indicator is dismissed in both onPublicInterfaceSuccess and
                    // onPublicInterfaceError.
                    showLoading();
                    // addMyAuth is the request code echoed back to the callbacks. The request body
                    // comes from setPublicInterfaceData.
                    presenetr.getPostTokenRequest(getActivity(), ServerUrl.addMyAuth, Constant.addMyAuth);


                }

                break;
        }
    }

    @Override
    public void FileOperationProgress(float progress, int requestCode) {

    }

    @Override
    public void FileOperationSuccess(Object data, int requestCode) {
        // The code is the requestCodetype given to the upload call: 0 fills the first slot, 1 the
        // second, and any other code is dropped.
        switch (requestCode) {
            case 0:
                firstImg = (String) data;
                setImageView(ivIdCard, firstImg);
                break;
            case 1:
                secondImg = (String) data;
                setImageView(ivIdCardNo, secondImg);
                break;
        }
    }

    @Override
    public void FileOperationError(String error, int requestCode) {
        // Hides the loading indicator and says why. The slot keeps whatever image it held before.
        showComplete();
        toast(error);
    }

    /**
     * Also dismisses the loading indicator, which makes it the closing step of a successful
     * upload.
     */
    private void setImageView(ImageView imageView, String img) {
        ImageLoader.with(getActivity())
                .load(img)
                .into(imageView);
        showComplete();

    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("firstParam", etSchool.getText().toString());
        map.put("secondParam", etCompany.getText().toString());
        map.put("thirdParam", etPosition.getText().toString());
        map.put("firstImg", firstImg);
        map.put("secondImg", secondImg);
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String state, int requestCode) {
        showComplete();
        // Closes the screen on success; the returned state string is not inspected.
        finish();
    }

    @Override
    public void onPublicInterfaceError(String error, int requestCode) {
        showComplete();
        toast(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent skips the upload, leaving both slots unchanged.
        if (data != null) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

            // Only the first selected item is used, and its compressed path is taken because
            // setims enables compression.
            CutPath = images.get(0).getCompressPath();
            showLoading();
            // The upload is tagged with requestCodetype rather than the activity requestCode;
            // "multipartFile" is the form part name.
            fileOperationPresenetr.uploadSingleFileRequest(getActivity(), "multipartFile", new File(CutPath), ServerUrl.upload, requestCodetype);
        }
    }


    /**
     * The request code is passed as the activity request code; the camera opens directly, and
     * cropping shows a circular dimmed overlay.
     */
    private void setims(int requestCode) {
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .compress(true)
                .enableCrop(true)
                .circleDimmedLayer(true)
                .forResult(requestCode);
    }

}
