/*
 * Robolectric tests cover the balance screen, RechargeActivity in both its recharge and withdraw
 * modes, and the withdrawal rules page, plus direct checks of DataUtils.getMoney and GsonUtils
 * parsing. The screen tests reuse ProfileTest's static helpers (freshUser, start, opened, toastOf,
 * text, rows, row) together with the base class's call and markPaid. userWithRecharges builds a
 * user whose balance is 1 + 2 + … + n yuan. The balance test uses n = 12, so the balance reads
 * "78.00" and there are 12 bill rows across two pages; a withdrawal of 8.50 must then leave
 * "69.50". The withdraw test starts RechargeActivity directly and walks its checks toast by toast.
 */
package com.cn.melvono;

import static com.cn.melvono.ProfileTest.*; // its helpers
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.melvono.bean.Recommend;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.ui.activity.MybalanceActivity;
import com.cn.melvono.ui.activity.RechargeActivity;
import com.cn.melvono.ui.activity.WithdrawalRulesActivity;
import com.cn.melvono.utils.DataUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Locale;

/** Balance (bill flow, rules, withdraw, recharge), the withdraw checks, getMoney and GsonUtils. */
public class MoneyTest extends AppTestBase {

    /** A new user with paid recharges of 1..n yuan; each payment is confirmed as the gateway would. */
    private static void userWithRecharges(int n) {
        // freshUser takes an unused number each time, so the balance starts from zero. With n =
        // 12, the loop pays 1 + 2 + … + 12 = 78 yuan.
        freshUser("13620");
        for (int yuan = 1; yuan <= n; yuan++) {
            call("POST", "api/paymentOrder", "orderType=1&paymentType=2&amt=" + yuan);
            markPaid();
        }
    }

    /**
     * Reads a text inside a row after ProfileTest.row has waited for the list to lay that row out.
     */
    private static String rowText(MybalanceActivity a, int position, int id) {
        return ((TextView) row(a, position).findViewById(id)).getText().toString();
    }

    @Test
    public void rechargeChecksTheAmountAndTheStandInsLeaveItUnpaid() throws Exception {
        freshUser("13620");
        MybalanceActivity[] refusedBalance = {null};
        // The screen is built while the base class's refused helper runs. The one-element array
        // carries the activity out of the lambda, because a lambda can only capture effectively
        // final locals.
        refused(() -> refusedBalance[0] = start(MybalanceActivity.class, null).get());
        for (int id : new int[]{R.id.tv_withdraw_deposit, R.id.tv_recharge, R.id.Withdrawal_rules}) {
            assertNull(opened(refusedBalance[0].findViewById(id))); // no balance known: nothing opens
        }
        MybalanceActivity balance = start(MybalanceActivity.class, null).get();
        // The balance is shown with two decimal places once the screen's request has answered.
        await(() -> text(balance, R.id.tv_money).equals("0.00"));
        // In recharge mode the block that withdraw mode shows stays hidden.
        RechargeActivity a = start(opened(balance.findViewById(R.id.tv_recharge)));
        assertEquals(View.GONE, a.findViewById(R.id.constraintLayout).getVisibility());
        View commit = a.findViewById(R.id.btn_login_commit);
        // An empty amount is refused with a toast before anything else is checked.
        assertEquals("请输入金额", toastOf(commit));
        type(a, R.id.et_money, "50");
        click(a.findViewById(R.id.radio1)); // WeChat, not installed here: the order stays unpaid
        click(commit);
        awaitNetworkIdle();
        // The screen stays open and the server still reports a balance of 0, so an unpaid order
        // adds nothing.
        assertFalse(a.isFinishing());
        assertEquals(0, json(call("POST", "api/findUserInfo", null)).get("balance").getAsDouble(), 0);
    }

    @Test
    public void balancePagesBillFlowShowsTheRulesAndShowsAWithdrawalOnReturn() throws Exception {
        userWithRecharges(12);
        ActivityController<MybalanceActivity> ctl = start(MybalanceActivity.class, null);
        MybalanceActivity balance = ctl.get();
        SmartRefreshLayout refresh = balance.findViewById(R.id.smart_refresh);
        RecyclerView list = balance.findViewById(R.id.recyclerView);
        // 12 recharges give a balance of 78.00, and the first page holds 10 of the 12 bill rows.
        await(() -> text(balance, R.id.tv_money).equals("78.00") && rows(balance) == 10);
        // Row 0 is the newest bill, the 12-yuan recharge.
        assertEquals("充值", rowText(balance, 0, R.id.tv_name));
        assertTrue(rowText(balance, 0, R.id.tv_price).endsWith("12.00"));
        awaitNetworkIdle(); // the start's answers are in before the load-more
        FeedTest.pullUpRefusedThenAgain(refresh, list);
        await(() -> rows(balance) == 12);
        // Calling the listener methods directly shows that a refresh goes back to the first 10
        // rows and that load-more adds the last 2.
        balance.onRefresh(refresh);
        await(() -> rows(balance) == 10);
        balance.onLoadMore(refresh); // paged on when the withdrawal screen opens
        await(() -> rows(balance) == 12);

        WithdrawalRulesActivity rules = start(opened(balance.findViewById(R.id.Withdrawal_rules)));
        // The rules page must show exactly the withdrawalRules string the server returns, fetched
        // here with the smallest page.
        String served = json(call("POST", "api/myBalance", "offset=1&limit=1")).get("withdrawalRules").getAsString();
        assertEquals(served, text(rules, R.id.withdrawal_rules_text));

        // In withdraw mode the screen receives the current balance, relabels the commit button and
        // shows the extra block.
        RechargeActivity a = start(opened(balance.findViewById(R.id.tv_withdraw_deposit)));
        assertEquals("78.00", text(a, R.id.tv_money));
        assertEquals("确认提现", text(a, R.id.btn_login_commit));
        assertEquals(View.VISIBLE, a.findViewById(R.id.constraintLayout).getVisibility());
        type(a, R.id.et_money, "8.5");
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_account, "zs@example.com");
        click(a.findViewById(R.id.btn_login_commit));
        // A successful withdrawal closes the screen.
        await(a::isFinishing);

        // Pause and resume make the balance screen reload: 78.00 − 8.50 = 69.50, the list is back
        // to a first page of 10, and the newest row is the pending withdrawal.
        ctl.pause().resume();
        await(() -> text(balance, R.id.tv_money).equals("69.50") && rows(balance) == 10
                && "提现处理中".equals(rowText(balance, 0, R.id.tv_name)));
        assertTrue(rowText(balance, 0, R.id.tv_price).endsWith("8.50"));
        // The withdrawal also produces a system message that carries the amount, the name and the
        // account.
        assertTrue(call("POST", "api/findMessageList", "offset=1&limit=100&type=1").contains("8.50元，张三 zs@example.com"));
    }

    @Test
    public void withdrawChecksRunInOrderAndSendNothingUntilAllPass() {
        freshUser("13620");
        // The "balance" extra of 10.0 is the limit the amount check compares against.
        RechargeActivity a = start(RechargeActivity.class, new Intent().putExtra("name", "提现").putExtra("balance", 10.0)).get();
        View commit = a.findViewById(R.id.btn_login_commit);
        assertEquals("请输入金额", toastOf(commit));
        // 10.01 exceeds the 10.0 balance. "." is not a number. Both are refused with the same
        // toast.
        type(a, R.id.et_money, "10.01");
        assertEquals("金额输入有误", toastOf(commit));
        type(a, R.id.et_money, ".");
        assertEquals("金额输入有误", toastOf(commit));
        // Exactly the balance passes the amount check, so the limit is inclusive; the next toast
        // asks for the name.
        type(a, R.id.et_money, "10");
        assertEquals("请输入已实名姓名", toastOf(commit));
        type(a, R.id.et_name, "张三");
        assertEquals("请输入支付宝账号", toastOf(commit));
        type(a, R.id.et_account, "zs@example.com");
        click(a.findViewById(R.id.radio1)); // another method clears the account typed for the first
        assertEquals("", text(a, R.id.et_account));
        // With the other method picked, the account prompt changes to match it.
        assertEquals("请输入微信账号", toastOf(commit));
        // No check passed all the way, so nothing was sent and the screen stays open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void getMoneyCutsToTwoPlacesAndGsonUtilsKeepsItsNullAndEmptyCases() {
        // getMoney always yields two decimals: 0.5 becomes "0.50".
        assertEquals("0.50", DataUtils.getMoney(0.5));
        assertEquals("12.34", DataUtils.getMoney(12.3456)); // cut, not rounded
        assertEquals("1.00", DataUtils.getMoney(0.999999)); // rounded at four places first
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a comma as the decimal separator
        try {
            // Even under a locale that writes a comma, the result keeps a dot.
            assertEquals("12.34", DataUtils.getMoney(12.3456));
        } finally {
            // Restoring the default in finally keeps the German locale from leaking into other
            // tests, even if the assertion fails.
            Locale.setDefault(locale);
        }

        // getPerson returns null for malformed or empty JSON rather than throwing.
        assertNull(GsonUtils.getPerson("{not json", Recommend.class));
        assertNull(GsonUtils.getPerson("", Recommend.class));
        // getPersons gives an empty list both for an empty string and for JSON that is an object
        // instead of an array.
        assertTrue(GsonUtils.getPersons("", Recommend.class).isEmpty());
        assertTrue(GsonUtils.getPersons("{\"id\":1}", Recommend.class).isEmpty());
        List<Recommend> kept = GsonUtils.getPersons("[{\"id\":1},5,{\"id\":2}]", Recommend.class);
        assertEquals(1, kept.size()); // a bad element ends the list, keeping what came before
        assertEquals(1, kept.get(0).getId());
        // listKeyMaps gives an empty list for malformed input. getResultMap returns null for empty
        // or malformed input.
        assertTrue(GsonUtils.listKeyMaps("{oops").isEmpty());
        assertNull(GsonUtils.getResultMap(""));
        assertNull(GsonUtils.getResultMap("{oops"));
        // Numbers in the result map come back as Double, so 5 reads as 5.0.
        assertEquals(5.0, GsonUtils.getResultMap("{\"n\":5}").get("n"));
        // getJsondata returns "" when the key is absent or the text is not JSON; otherwise it
        // returns the value as a string.
        assertEquals("", GsonUtils.getJsondata("{\"a\":1}", "amt"));
        assertEquals("", GsonUtils.getJsondata("not json", "amt"));
        assertEquals("3", GsonUtils.getJsondata("{\"amt\":3}", "amt"));
    }
}
