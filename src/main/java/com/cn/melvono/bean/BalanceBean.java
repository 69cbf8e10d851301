package com.cn.melvono.bean;

import java.util.ArrayList;
import java.util.List;

/** The balance, one page of bill flow (newest first) and the withdrawal rules text. */
public class BalanceBean {
    private double balance;
    private List<BillFlowListBean> billFlowList;
    private String withdrawalRules;

    public double getBalance() {
        return balance;
    }

    public List<BillFlowListBean> getBillFlowList() {
        if (billFlowList == null) {
            billFlowList = new ArrayList<>();
        }
        return billFlowList;
    }

    public String getWithdrawalRules() {
        return withdrawalRules;
    }

    /** type 0 recharge, 1 withdrawal (status 0 failed, 1 done, 2 processing), 2 payment. */
    public static class BillFlowListBean {
        private double amt;
        private int type;
        private int status;

        public double getAmt() {
            return amt;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }
    }
}
