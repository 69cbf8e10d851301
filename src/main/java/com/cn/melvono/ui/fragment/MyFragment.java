/*
 * Shows the user's profile and links to the account screens. Each time the fragment resumes, or
 * becomes visible after initView, the presenter posts findUserInfo with an empty body.
 * onPublicInterfaceSuccess parses the reply into a UserBean and passes it to SaveUserBean. It then
 * fills the avatar, name, certification text, balance, counts, synopsis and progress bar from that
 * bean. Six SettingBar rows each open one activity. Request failures are ignored, so the last
 * values shown stay on screen.
 */
package com.cn.melvono.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.common.MyLazyFragment;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.activity.FeedbackAndHelpActivity;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.IAnswerQuestionsActivity;
import com.cn.melvono.ui.activity.MyAdviceActivity;
import com.cn.melvono.ui.activity.MybalanceActivity;
import com.cn.melvono.ui.activity.PersonalCertificateActivity;
import com.cn.melvono.ui.activity.SetActivity;
import com.cn.melvono.utils.DataUtils;
import com.hjq.bar.TitleBar;
import com.hjq.image.ImageLoader;
import com.hjq.widget.layout.SettingBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile screen. Fetches user info with findUserInfo each time it becomes visible or resumes,
 * then fills the header, counters and progress bar.
 */
public class MyFragment extends MyLazyFragment<HomeActivity> implements PublicInterfaceView {

    @BindView(R.id.text)
    TitleBar text;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.progress_bar_h)
    ProgressBar progressBarH;
    @BindView(R.id.tv_attestation)
    TextView tvAttestation;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.tv_issue)
    TextView tvIssue;
    @BindView(R.id.issue)
    TextView issue;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.answer)
    TextView answer;
    @BindView(R.id.My_personal_certificate)
    SettingBar MyPersonalCertificate;
    @BindView(R.id.view01)
    View view01;
    @BindView(R.id.My_answer)
    SettingBar MyAnswer;
    @BindView(R.id.My_advice)
    SettingBar MyAdvice;
    @BindView(R.id.My_balance)
    SettingBar MyBalance;
    @BindView(R.id.My_feedback)
    SettingBar MyFeedback;
    @BindView(R.id.My_set)
    SettingBar MySet;
    private PublicInterfaceePresenetr presenetr;
    /**
     * The label appended after the percentage. It persists across loads, so a percentage other
     * than 30, 60, 90 or 100 keeps the earlier label, or the empty string on the first load.
     */
    private String percentage = "";
    /**
     * The latest parsed user, replaced on each successful load.
     */
    UserBean userBata;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden does not trigger a request, and neither does a pager's call before
        // initView has made the presenter (its first load runs then).
        if (isVisibleToUser && presenetr != null) {
            initData();
        }

    }

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenetr != null) {
            initData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        // Only the presenter is created here; the null checks in setUserVisibleHint and onResume
        // depend on it.
        presenetr = new PublicInterfaceePresenetr(this);
    }

    @Override
    protected void initData() {
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.findUserInfo, Constant.findUserInfo);
    }

    @OnClick({R.id.My_personal_certificate, R.id.My_answer, R.id.My_advice, R.id.My_balance, R.id.My_feedback, R.id.My_set})
    public void onViewClicked(View view) {
        // Each row opens exactly one activity; the header and counters have no click handlers.
        switch (view.getId()) {
            case R.id.My_personal_certificate:
                //个人认证
                startActivity(PersonalCertificateActivity.class);
                break;
            case R.id.My_answer:
                //我的回答
                startActivity(IAnswerQuestionsActivity.class);
                break;
            case R.id.My_advice:
                //建议
                startActivity(MyAdviceActivity.class);
                break;
            case R.id.My_balance:
                //我的余额
                startActivity(MybalanceActivity.class);
                break;
            case R.id.My_feedback:
                //反馈
                startActivity(FeedbackAndHelpActivity.class);
                break;
            case R.id.My_set:
                //设置
                startActivity(SetActivity.class);
                break;
        }
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int requstcode) {
        Map<String, Object> map = new HashMap<>();
        switch (requstcode) {
            // findUserInfo sends an empty body; other codes return null.
            case Constant.findUserInfo:
                break;
            default:
                return null;
        }

        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String s, int requstcode) {
        switch (requstcode) {
            case Constant.findUserInfo:
                // The bean is parsed and handed to SaveUserBean before any view is updated.
                userBata = GsonUtils.getPerson(s, UserBean.class);
                SaveUserBean(userBata);
                // The avatar URL is loaded as a circular image into ivHead.
                ImageLoader.with(getActivity())
                        .circle()
                        .load(userBata.getAvatar())
                        .into(ivHead);
                tvName.setText(userBata.getNickname());
                // Only exact values pick a label. For example, 60 selects the second label and the
                // text shows 60% followed by it, while 45 keeps whatever label was set before.
                if (userBata.getPercentage() == 30) {
                    percentage = "达成基础认证";
                } else if (userBata.getPercentage() == 60) {
                    percentage = "达成初级认证";
                } else if (userBata.getPercentage() == 90) {
                    percentage = "达成中级认证";
                } else if (userBata.getPercentage() == 100) {
                    percentage = "达成高级认证";
                }
                tvAttestation.setText("您已完成认证的" + userBata.getPercentage() + "%" + percentage);
                tvBalance.setText(DataUtils.getMoney(userBata.getBalance()));
                // The counts are turned into Strings because setText with an int would look up a
                // string resource id.
                tvIssue.setText(userBata.getQuestionNum() + "");
                tvAnswer.setText(userBata.getAnswerNum() + "");
                textView3.setText(userBata.getSynopsis());
                // The raw percentage is used as the progress value, measured against the bar's own
                // maximum.
                progressBarH.setProgress(userBata.getPercentage());
                break;

        }
    }

    /**
     * No toast and no reset: the screen keeps showing the last successful load.
     */
    @Override
    public void onPublicInterfaceError(String s, int requstcode) {
    }
}
