/*
 * Collects a question's title, body and amount plus pictures, uploads each picture as soon as it
 * is picked, and then posts the question. The image list is also the grid's data: uploaded URLs
 * sit at the front and one empty string at the end marks the add slot that opens the picker.
 * Submit checks the three fields, and the presenter then calls back setPublicInterfaceData to
 * build the body from the fields, the category id from the launching intent and the joined URLs. A
 * successful post hands the response to the payment screen, and each success or error callback
 * clears the loading view.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.FileOperationPresenetr;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.FileOperationView;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.NineImgAdapter;
import com.cn.melvono.utils.GlideEngine;
import com.cn.melvono.widget.EditTextaddTextChangedListener;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IssueActivity extends MyActivity
        implements BaseQuickAdapter.OnItemChildClickListener, PublicInterfaceView, FileOperationView, OnTitleBarListener {
    @BindView(R.id.tv_cancel)
    TitleBar tvCancel;
    @BindView(R.id.tv_Problem_category)
    TextView tvProblemCategory;
    @BindView(R.id.tv_Question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.et_Question_title)
    EditText etQuestionTitle;
    @BindView(R.id.tv_title_mun)
    TextView tvTitleMun;
    @BindView(R.id.tv_concrete)
    TextView tvConcrete;
    @BindView(R.id.et_concrete)
    EditText etConcrete;
    @BindView(R.id.tv_concrete_mun)
    TextView tvConcreteMun;
    @BindView(R.id.tv_0)
    TextView tv0;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money0)
    TextView tvMoney0;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_upload_pictures)
    TextView tvUploadPictures;
    @BindView(R.id.btn_bank)
    AppCompatButton btnBank;
    @BindView(R.id.btn_login_commit)
    AppCompatButton btnLoginCommit;
    @BindView(R.id.lineralayout)
    LinearLayout lineralayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    NineImgAdapter adapter;
    EditTextaddTextChangedListener editTextaddTextChangedListener;
    EditTextaddTextChangedListener getEditTextaddTextChangedListener;
    /**
     * Shared by the adapter, the delete handler and the upload callback; the "" entry is the add
     * slot and stays last because uploads are inserted at index 0.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Rebuilt from scratch on each call to getimg_urls, so it never keeps URLs of deleted
     * pictures.
     */
    private String img_urls = "";
    private PublicInterfaceePresenetr presenetr;
    private FileOperationPresenetr fileOperationPresenetr;
    /**
     * Category id from the "param" extra, sent as questionCategoryIds; it is null when the intent
     * has no such extra.
     */
    private String param;

    @Override
    protected void initView() {
        param = getIntent().getStringExtra("param");
        // Three columns, so the at most nine pictures fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new NineImgAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Body and title each get their edit text, the text view beside it and a limit, 500 for
        // the body and 30 for the title.
        editTextaddTextChangedListener = new EditTextaddTextChangedListener(etConcrete, tvConcreteMun, 500);
        getEditTextaddTextChangedListener = new EditTextaddTextChangedListener(etQuestionTitle, tvTitleMun, 30);
        presenetr = new PublicInterfaceePresenetr(this);
        fileOperationPresenetr = new FileOperationPresenetr(this);
    }

    @Override
    protected void initData() {
        // Seeds the single add slot. The picker opens only when the add slot is tapped.
        imgList.add("");
        adapter.setNewData(imgList);
    }

    @OnClick({R.id.btn_bank, R.id.btn_login_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bank:
                finish();
                break;
            case R.id.btn_login_commit:
                if (TextUtils.isEmpty(etQuestionTitle.getText().toString())) {
                    toast("请输入问题标题");
                    return;
                }
                if (TextUtils.isEmpty(etConcrete.getText().toString())) {
                    toast("请输入问题的具体内容");
                    return;
                }
                if (TextUtils.isEmpty(etMoney.getText().toString())) {
                    toast("请输入金额");
                    return;
                }
                // Minimum amount is 3; text that is no number counts as below it. The request sends
                // the text as typed, not this parsed value.
                if (!etMoney.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")
                        || Double.parseDouble(etMoney.getText().toString())<3) {
                    toast("最低3元");
                    return;
                }

                // Cleared again by showComplete in onPublicInterfaceSuccess or
                // onPublicInterfaceError.
                showLoading();
                // releaseQuestion must match the case in setPublicInterfaceData, which builds the
                // request body.
                presenetr.getPostTokenRequest(getActivity(), ServerUrl.releaseQuestion, Constant.releaseQuestion);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_dele:
                imgList.remove(position);
                // Puts the add slot back once a full grid loses a picture, e.g. nine URLs and no
                // slot, delete one, giving eight URLs plus "" at the end.
                if (!imgList.contains("")) imgList.add("");
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_particulars:
                // The empty entry is the add slot; any other position opens the image viewer.
                if (TextUtils.isEmpty(imgList.get(position))) {
                    PictureSelector.create(getActivity())
                            .openGallery(PictureMimeType.ofImage())
                            .compress(true)
                            .enableCrop(true)
                            .maxSelectNum(10 - imgList.size())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    List<String> imgs = new ArrayList<>();
                                    for (LocalMedia localMedia : result) {
                                        // The compressed copy is what gets uploaded, since
                                        // compress(true) was set above.
                                        imgs.add(localMedia.getCompressPath());
                                    }
                                    setimg(imgs);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else {
                    //大图查看
                    ImageActivity.start(this, imgList, position);
                }
                break;
        }
    }

    /**
     * Sends one upload per picked file, all tagged upload. Each returned URL is added in
     * FileOperationSuccess.
     */
    private void setimg(List<String> imgs) {
        // One loading view covers all uploads, while each upload result calls showComplete.
        showLoading();
        for (String img : imgs) {
            fileOperationPresenetr.uploadSingleFileRequest(getActivity(), "multipartFile", new File(img), ServerUrl.upload, Constant.upload);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue;
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        finish();
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        Map<String, Object> map = new HashMap<>();
        switch (requestCode) {
            case Constant.releaseQuestion:
                // Only releaseQuestion gets a body; any other request code returns null.
                map.put("questionCategoryIds", param);
                map.put("title", etQuestionTitle.getText().toString());
                map.put("content", etConcrete.getText().toString());
                map.put("amt", etMoney.getText().toString());
                // Pictures go as one comma-joined string with the add slot left out.
                map.put("imgs", getimg_urls(imgList));
                return map;
            default:
                break;
        }
        return null;
    }

    /**
     * Joins non-empty entries with commas, e.g. ["b", "a", ""] gives "b,a", and a list with only
     * the slot gives "".
     */
    private String getimg_urls(ArrayList<String> list) {
        img_urls = "";
        for (String img : list) {
            if (!TextUtils.isEmpty(img)) {
                if (TextUtils.isEmpty(img_urls)) {
                    img_urls = img;
                } else {
                    img_urls += "," + img;
                }
            }
        }
        return img_urls;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int requestCode) {
        showComplete();
        // The response is passed on as is, whatever the request code, and this screen stays open
        // beneath the payment screen.
        startActivity(new Intent(getActivity(), ConfirmPaymentActivity.class).putExtra("data",data));
    }

    @Override
    public void onPublicInterfaceError(String message, int requestCode) {
        showComplete();
        toast(message);
    }

    @Override
    public void FileOperationSuccess(Object data, int requestCode) {
        showComplete();
        switch (requestCode) {
            case Constant.upload:
                // Newest URL goes first, which keeps the "" slot at the end of the list.
                imgList.add(0, (String) data);
                // A tenth entry can only be the ninth picture plus the slot, so index 9 is the
                // slot, e.g. eight URLs plus "" gains one URL and then drops ""; the grid is full.
                if (imgList.size() == 10) {
                    imgList.remove(9);
                }
                adapter.setNewData(imgList);
                break;
        }
    }

    @Override
    public void FileOperationError(String data, int requestCode) {
        showComplete();
        toast(data);
    }

    @Override
    public void FileOperationProgress(float progress, int requestCode) {

    }
}
