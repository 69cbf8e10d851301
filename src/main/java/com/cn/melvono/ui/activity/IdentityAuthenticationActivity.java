/*
 * Collects a real-name verification made of a name, an ID number and photos of both sides of the
 * ID card, or shows an existing record read-only. With no record passed in, tapping a card image
 * opens the camera through PictureSelector with requestCodetype 0 for the front or 1 for the back.
 * onActivityResult uploads the compressed picture through FileOperationPresenetr, and
 * FileOperationSuccess stores the returned string in firstImg or secondImg and displays it. The
 * submit button checks all four inputs, then sends addMyAuth with a body built by
 * setPublicInterfaceData, and a successful reply closes the screen.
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

/**
 *    @描述  :实名认证
 */
public class IdentityAuthenticationActivity extends MyActivity implements PublicInterfaceView, FileOperationView {

    @BindView(R.id.tv_01)
    TextView tv01;

    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_identic)
    View viewIdentic;
    @BindView(R.id.iv_id_card)
    ImageView ivIdCard;
    @BindView(R.id.view_identic1)
    View viewIdentic1;
    @BindView(R.id.iv_id_card_no)
    ImageView ivIdCardNo;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_ID_number)
    TextView tvIDNumber;
    @BindView(R.id.et_ID_number)
    EditText etIDNumber;
    @BindView(R.id.btn_login_commit)
    AppCompatButton btnLoginCommit;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * When non-null the screen is read-only: submit is hidden, the text fields cannot take focus
     * and tapping an image does nothing.
     */
    UserWorkAuthDtoBata.UserInfoAuthDtoBean.UserAuthBeanXXX userInfoAuthDtoBean;

    private PublicInterfaceePresenetr presenetr;
    private FileOperationPresenetr fileOperationPresenetr;
    /**
     * Only FileOperationSuccess sets these, so each stays null until its upload succeeds, and
     * submit refuses while either is empty.
     */
    private String firstImg,secondImg;

    /**
     * Records which side was requested; onActivityResult uses this field, not its own requestCode,
     * to tag the upload.
     */
    private int requestCodetype;
    private String CutPath;
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_authentication;
    }

    @Override
    protected void initView() {
        // The existing record arrives under the "userWorkAuthDtoBata" extra; when it is absent the
        // screen stays editable.
        userInfoAuthDtoBean= getIntent().getParcelableExtra("userWorkAuthDtoBata");
        fileOperationPresenetr = new FileOperationPresenetr(this);
        presenetr = new PublicInterfaceePresenetr(this);
        setdata();
    }

    private void setdata() {
        if (userInfoAuthDtoBean != null) {
            btnLoginCommit.setVisibility(View.GONE);
            etName.setText(userInfoAuthDtoBean.getName());
            etIDNumber.setText(userInfoAuthDtoBean.getIdentification());
            setImageView(ivIdCard, userInfoAuthDtoBean.getImgFirst());
            setImageView(ivIdCardNo, userInfoAuthDtoBean.getImgSecond());
            // With focus disabled the shown values cannot be edited.
            etName.setFocusable(false);
            etIDNumber.setFocusable(false);
        }
    }

    @OnClick({R.id.btn_login_commit, R.id.iv_id_card, R.id.iv_id_card_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_commit://下一步
                // Checks run in order, and only the first empty input gets a toast.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    toast("请输入姓名");
                }else if(TextUtils.isEmpty(etIDNumber.getText().toString())){
                    toast("请输入身份证号");
                }else if(TextUtils.isEmpty(firstImg)){
                    toast("请上传身份证正面");
                }else if(TextUtils.isEmpty(secondImg)){
                    toast("请上传身份证反面");
                }else {
                    // The loading state is cleared by showComplete in both request callbacks.
                    showLoading();
                    presenetr.getPostTokenRequest(getActivity(), ServerUrl.addMyAuth,Constant.addMyAuth);
                }
                break;
            case R.id.iv_id_card:
                if (userInfoAuthDtoBean == null){
                    requestCodetype =0;
                    setims(requestCodetype);
                }
                break;
            case R.id.iv_id_card_no:
                if (userInfoAuthDtoBean == null){
                    requestCodetype =1;
                    setims(requestCodetype);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no result intent comes back, nothing is uploaded.
        if (data != null) {
            //获取图片集合
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            //得到图片地址
            CutPath = list.get(0).getCompressPath();
            File file = new File(CutPath);
            // Passing requestCodetype as the request code lets FileOperationSuccess tell front
            // from back.
            fileOperationPresenetr.uploadSingleFileRequest(getActivity(),"multipartFile",file, ServerUrl.upload,requestCodetype);
        }
    }

    private void setims(int requestcode) {
        // Opens the camera for a single image, then crops it with a circular dimmed overlay and
        // compresses it.
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .compress(true)
                .enableCrop(true)
                .circleDimmedLayer(true)
                .forResult(requestcode);
    }
    @Override
    public void FileOperationSuccess(Object data, int requestCode) {
        showComplete();
        switch (requestCode){
            // Code 0 fills the front image and code 1 fills the back; any other code is ignored.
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

    private void setImageView(ImageView imageView, String data) {
        ImageLoader.with(getActivity())
                .load(data)
                .into(imageView);
    }

    @Override
    public void FileOperationProgress(float progress, int requestCode) {
        // Any progress report clears the loading state.
        showComplete();
    }

    @Override
    public void FileOperationError(String data, int requestCode) {
        showComplete();
        toast(data);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("type",0);
        // firstParam carries the typed name and secondParam the ID number, next to the two
        // uploaded image strings.
        map.put("firstParam",etName.getText().toString());
        map.put("secondParam",etIDNumber.getText().toString());
        map.put("firstImg", firstImg);
        map.put("secondImg", secondImg);
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int requestCode) {
        showComplete();
        // The screen closes on success without reading the reply.
        finish();
    }

    @Override
    public void onPublicInterfaceError(String data, int requestCode) {
        showComplete();
        toast(data);
    }
}
