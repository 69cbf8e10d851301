/*
 * Shows the user's balance and a paged list of bill-flow rows, both taken from the
 * token-authenticated myBalance request sent through the presenter. Paging state lives in offset,
 * limit and isUpRefresh. Resume and pull-to-refresh reset to page 1, load-more moves offset
 * forward, and setPublicInterfaceData returns the current offset and limit for the request. The
 * success handler either replaces or extends billFlowListBeans, depending on isUpRefresh, and the
 * error handler steps offset back. The stored balanceBean feeds the withdraw, recharge and rules
 * buttons.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.bean.BalanceBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.BalanceAdapter;
import com.cn.melvono.utils.DataUtils;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the balance and a paged bill-flow list. One request, myBalance, returns both, so every page
 * load also refreshes the balance.
 */
public class MybalanceActivity extends MyActivity implements PublicInterfaceView, OnRefreshListener, OnLoadMoreListener {

    /**
     * These view fields are assigned by MybalanceActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.Withdrawal_rules)
    TextView WithdrawalRules;
    @BindView(R.id.tv_withdraw_deposit)
    TextView tvWithdrawDeposit;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.Bills_running_water)
    TextView BillsRunningWater;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_hint_icon)
    HintLayout ivHintIcon;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Page size sent with each request. It is also the threshold below which a returned page
     * counts as the last one.
     */
    private int limit = 10;
    /**
     * Page index starting at 1. It is reset to 1 on refresh and resume, raised by onLoadMore, and
     * lowered on error while above 1. For example, after two load-mores it is 3, and if that
     * request fails it drops back to 2.
     */
    private int offset = 1;

    /**
     * True makes the next myBalance success replace the rows. False makes it append them.
     */
    private boolean isUpRefresh = true;
    /**
     * Rows gathered across every page loaded since the last reset. The whole list goes to the
     * adapter after each success.
     */
    private List<BalanceBean.BillFlowListBean> billFlowListBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mybalance;
    }


    private PublicInterfaceePresenetr presenetr;
    /**
     * The latest parsed myBalance response. It stays null until the first success.
     */
    private BalanceBean balanceBean;

    @Override
    protected void initView() {
        // The presenter is given this activity as its view, so the request callbacks below arrive
        // here.
        presenetr = new PublicInterfaceePresenetr(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        balanceAdapter = new BalanceAdapter(getActivity());
        recyclerView.setAdapter(balanceAdapter);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including after returning from RechargeActivity, so a
        // new bill shows at the top of a fresh list instead of a load-more page appended again.
        isUpRefresh = true;
        offset = 1;
        initData();
    }

    @Override
    protected void initData() {
        // First load, refresh and load-more all send this same request. Only offset and
        // isUpRefresh differ between them.
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.myBalance, Constant.myBalance);
    }


    /**
     * All three targets read balanceBean, which is set only by a successful myBalance response;
     * until then a tap does nothing.
     */
    @OnClick({R.id.tv_withdraw_deposit, R.id.tv_recharge, R.id.Withdrawal_rules})
    public void onViewClicked(View view) {
        if (balanceBean == null) return;
        switch (view.getId()) {
            case R.id.tv_withdraw_deposit:
                // Withdraw and recharge both open RechargeActivity with the current balance. Only
                // the name extra tells the two apart.
                startActivity(new Intent(getActivity(), RechargeActivity.class).putExtra("name", "提现")
                        .putExtra("balance", balanceBean.getBalance()));
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(getActivity(), RechargeActivity.class).putExtra("name", "充值")
                        .putExtra("balance", balanceBean.getBalance()));
                break;
            case R.id.Withdrawal_rules:
                startActivity(new Intent(getActivity(), WithdrawalRulesActivity.class).putExtra("withdrawalRules",
                        balanceBean.getWithdrawalRules()));
                break;
        }
    }


    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("limit", limit);
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String response, int requestCode) {
        if (requestCode == Constant.myBalance) {
            balanceBean = GsonUtils.getPerson(response, BalanceBean.class);
            // The balance label is updated from every page, not only page 1.
            tvMoney.setText(DataUtils.getMoney(balanceBean.getBalance()));
            // This closes whichever refresh header or load-more footer started this request.
            smartRefresh.closeHeaderOrFooter();
            if (isUpRefresh) {
                // Clearing before the addAll below makes a refresh show only the new page 1.
                billFlowListBeans.clear();
            }
            // A page shorter than limit rows is taken as the last one, and load-more is then
            // closed with no more data.
            if (balanceBean.getBillFlowList().size() < limit) {
                smartRefresh.finishLoadMore(200, true, true);
            }
            billFlowListBeans.addAll(balanceBean.getBillFlowList());
            // The full accumulated list is handed over each time, not just the page just received.
            balanceAdapter.setNewData(billFlowListBeans);


        }
    }

    @Override
    public void onPublicInterfaceError(String response, int requestCode) {
        // Hides any loading state before the error toast is shown.
        showComplete();
        smartRefresh.closeHeaderOrFooter();
        // A failed load-more leaves offset on the page it could not load.
        if (offset > 1) offset--;
        toast(response);
    }

    BalanceAdapter balanceAdapter;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag is set before the request so the success handler appends. For example, from
        // offset 1 the next request asks for offset 2 with limit 10.
        isUpRefresh = false;
        offset++;
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down resets to page 1 and marks the result to replace the current rows.
        isUpRefresh = true;
        offset = 1;
        initData();
    }
}
