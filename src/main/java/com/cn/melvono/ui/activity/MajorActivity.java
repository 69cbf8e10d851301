/*
 * Gathers one image and submits it. A tap on the image opens the camera only when no existing
 * record came in the intent. The cropped, compressed photo is uploaded in onActivityResult, and
 * FileOperationSuccess stores the returned string in zhuanyeImg and shows it. The commit button
 * then posts addMyAuth with a body built by setPublicInterfaceData from zhuanyeImg, and a
 * successful reply closes the screen. A loading indicator is shown before each network call and
 * hidden again by the matching callbacks.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
 * Lets the user photograph one image and uploads it. The value returned by the upload is then
 * submitted as addMyAuth with type 3.
 */
public class MajorActivity extends MyActivity implements PublicInterfaceView, FileOperationView{
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.iv_id_card)
    ImageView ivIdCard;
    @BindView(R.id.btn_login_commit)
    AppCompatButton btnLoginCommit;
    /**
     * Request code passed to the camera and reused to tag the upload. It is set to 1 before the
     * camera opens, and FileOperationSuccess only acts on 1.
     */
    private int requestCodetype;
    private String CutPath;
    private PublicInterfaceePresenetr presenetr;
    /**
     * Starts empty, so the commit button is rejected until an upload has succeeded and stored its
     * returned value here.
     */
    private String zhuanyeImg="";
    /**
     * Existing record read from the intent. When it is non-null, its first image is shown and
     * tapping the image does nothing.
     */
    UserWorkAuthDtoBata.UserBookAuthDtoBean.UserAuthBeanXX bookAuthDtoBean;
    private FileOperationPresenetr fileOperationPresenetr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_major;
    }

    @Override
    protected void initView() {
        bookAuthDtoBean = getIntent().getParcelableExtra("userBookAuthDto");
        fileOperationPresenetr = new FileOperationPresenetr(this);
        presenetr = new PublicInterfaceePresenetr(this);
        setdata();
    }

    private void setdata() {
        if (bookAuthDtoBean!=null){
            setImageView(ivIdCard,bookAuthDtoBean.getImgFirst());

        }
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_id_card, R.id.btn_login_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_id_card:
                // A new photo can be taken only when no existing record was passed in.
                if (bookAuthDtoBean == null){
                    requestCodetype = 1;
                    setims(requestCodetype);
                }
                break;
            case R.id.btn_login_commit:
                if (TextUtils.isEmpty(zhuanyeImg)){
                    toast("请上传图片");
                    return;
                }
                showLoading();
                // The request body comes from setPublicInterfaceData. The reply goes to
                // onPublicInterfaceSuccess or onPublicInterfaceError, and each of them hides the
                // loading indicator.
                presenetr.getPostTokenRequest(getActivity(), ServerUrl.addMyAuth, Constant.addMyAuth);
                break;
        }
    }

    @Override
    public void FileOperationSuccess(Object data, int requestCode) {
        // Only the upload started with code 1 is accepted. The returned data is cast to a String
        // and also loaded into the image view.
        if (requestCode == 1){
            zhuanyeImg = (String) data;
            setImageView(ivIdCard,zhuanyeImg);
        }
    }

    @Override
    public void FileOperationProgress(float progress, int requestCode) {
        // Hides the loading indicator as soon as any progress is reported.
        showComplete();
    }

    @Override
    public void FileOperationError(String error, int requestCode) {
        showComplete();
        toast(error);
    }
    /**
     * Loads img into iv and hides the loading indicator. After an upload, this ends the wait that
     * onActivityResult started.
     */
    private void setImageView(ImageView iv,String img){
        ImageLoader.with(getActivity())
                .load(img)
                .into(iv);
        showComplete();
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        Map<String,Object> map = new HashMap<>();
        map.put("type",3);
        map.put("firstImg",zhuanyeImg);
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int requestCode) {
        showComplete();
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
        // Only a non-null result intent is processed. The first selected item's compressed path is
        // uploaded under the form field multipartFile and tagged with requestCodetype.
        if (data!=null){
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            CutPath = selectList.get(0).getCompressPath();
            showLoading();
            fileOperationPresenetr.uploadSingleFileRequest(getActivity(), "multipartFile", new File(CutPath), ServerUrl.upload, requestCodetype);
        }

    }

    /**
     * Opens the camera for one image with compression on, so onActivityResult can read
     * getCompressPath. Cropping is shown under a circular dimmed layer.
     */
    private void setims(int requestCode){
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .compress(true)
                .enableCrop(true)
                .circleDimmedLayer(true)
                .forResult(requestCode);
    }
}
