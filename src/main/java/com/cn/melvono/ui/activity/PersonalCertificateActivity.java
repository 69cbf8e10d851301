/*
 * Lists the user's certification entries: identity, education, professional and one more clickable
 * view. Each entry opens its matching screen. Every time the screen resumes, initData asks
 * PublicInterfaceePresenetr for the auth summary at ServerUrl.myAuth. The presenter calls back
 * with either success, whose JSON is parsed into userWorkAuthDtoBata, or error. Clicks read that
 * stored object: an entry whose status is 1 opens its screen with the saved auth record as an
 * extra, and any other status opens it with no extra.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.bean.UserWorkAuthDtoBata;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.hjq.bar.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>个人认证
 */
public class PersonalCertificateActivity extends MyActivity implements PublicInterfaceView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.v_personal_certificate)
    View vPersonalCertificate;
    @BindView(R.id.tv_personal_certificate)
    TextView tvPersonalCertificate;
    @BindView(R.id.tv_is_certificate)
    TextView tvIsCertificate;
    @BindView(R.id.education_certification)
    View educationCertification;
    @BindView(R.id.tv_education_certification)
    TextView tvEducationCertification;
    @BindView(R.id.tv_is_certificate_education)
    TextView tvIsCertificateEducation;
    @BindView(R.id.Professional_certification)
    View ProfessionalCertification;
    @BindView(R.id.tv_Professional_certification)
    TextView tvProfessionalCertification;
    @BindView(R.id.tv_is_certificate_Professional)
    TextView tvIsCertificateProfessional;
    /**
     * Created in initView and reused by every initData call.
     */
    public PublicInterfaceePresenetr presenetr;
    /**
     * Null until the first successful response; an error callback leaves whatever was last parsed
     * in place.
     */
    UserWorkAuthDtoBata userWorkAuthDtoBata;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_certificate;
    }

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
    }

    @Override
    protected void initData() {
        showComplete();
        // myAuth tags this request; the callbacks get the same code back, though this screen
        // ignores it.
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.myAuth, Constant.myAuth);
    }

    @Override
    protected void onResume() {
        // Refetching on every resume keeps the stored statuses current after another screen has
        // been on top.
        super.onResume();
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * zhuangye has no bound field, only this click route. Until the auth data has arrived a tap
     * does nothing.
     */
    @OnClick({R.id.Professional_certification, R.id.zhuangye, R.id.education_certification,R.id.v_personal_certificate})
    public void onViewClicked(View view) {
        if (userWorkAuthDtoBata == null) return;
        switch (view.getId()) {
            case R.id.Professional_certification:
                // Each case reads one nested DTO. Only status 1 forwards its getUserAuth() record;
                // every other status starts the target screen with no extra.
                if (userWorkAuthDtoBata.getUserWorkAuthDto().getStatus() == 1) {
                    startActivity(new Intent(getActivity(), WorkCertificateActivity.class).putExtra("userWorkAuthDtoBata", userWorkAuthDtoBata.getUserWorkAuthDto().getUserAuth()));
                } else {
                    startActivity(WorkCertificateActivity.class);
                }
                break;
            case R.id.zhuangye:
                // This case sends its record under the key "userBookAuthDto", while the other
                // three use "userWorkAuthDtoBata", so the receiving screen must read the matching
                // key.
                if (userWorkAuthDtoBata.getUserBookAuthDto().getStatus() == 1) {
                    startActivity(new Intent(getActivity(),MajorActivity.class).putExtra("userBookAuthDto", userWorkAuthDtoBata.getUserBookAuthDto().getUserAuth()));
                } else {
                    startActivity(MajorActivity.class);
                }
                break;
            case R.id.education_certification:
                if (userWorkAuthDtoBata.getUserStudyAuthDto().getStatus() == 1) {
                    startActivity(new Intent(getActivity(),EducationCertificationActivity.class).putExtra("userWorkAuthDtoBata", userWorkAuthDtoBata.getUserStudyAuthDto().getUserAuth()));
                } else {
                    startActivity(EducationCertificationActivity.class);
                }
                break;
            case R.id.v_personal_certificate:
                if (userWorkAuthDtoBata.getUserInfoAuthDto().getStatus() == 1) {
                    startActivity(new Intent(getActivity(), IdentityAuthenticationActivity.class).putExtra("userWorkAuthDtoBata", userWorkAuthDtoBata.getUserInfoAuthDto().getUserAuth()));
                } else {
                    startActivity(IdentityAuthenticationActivity.class);
                }
                break;
        }
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        return new HashMap<>();
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int requestCode) {
        // Both callbacks end with showComplete, whichever requestCode arrives.
        showComplete();
        // GsonUtils.getPerson maps the response text into the DTO that onViewClicked reads.
        userWorkAuthDtoBata = GsonUtils.getPerson(data, UserWorkAuthDtoBata.class);
    }

    @Override
    public void onPublicInterfaceError(String error, int requestCode) {
        showComplete();
    }
}
