/*
 * Drives the asking and paying screens under Robolectric. Taps on real views are mixed with direct
 * calls to the server behind AppTestBase's call, which set up a balance or check what was stored.
 * Small helpers wrap the repeated steps. tap idles the main looper before a click. awaitNext polls
 * until a start is recorded, then consumes it. grid and tapCell read and touch IssueActivity's
 * picture grid. pickPictures answers the picture picker through its static result listener. Each
 * test logs in with a random phone number, then walks one path: from category choice or form, to
 * payment, to the status screen.
 */
package com.cn.melvono;

import static com.cn.melvono.FeedTest.freshPhone;
import static com.cn.melvono.FeedTest.ids;
import static com.cn.melvono.FeedTest.next;
import static com.cn.melvono.FeedTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.pay.Payment;
import com.cn.melvono.ui.activity.ConfirmPaymentActivity;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.ImageActivity;
import com.cn.melvono.ui.activity.IssueActivity;
import com.cn.melvono.ui.activity.PayStatusActivity;
import com.cn.melvono.ui.fragment.IssueFragment;
import com.cn.melvono.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Asking and paying: categories on the ask tab, the question form with its pictures,
 * releaseQuestion, the payment screen (rules, balance, WeChat, Alipay) and the pay-status screen.
 */
public class AskAndPayTest extends AppTestBase {

    /**
     * Returns null when no toast has appeared since the last reset, which is how the form test
     * sees a case that shows no message.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void tap(Activity a, int id) {
        ShadowLooper.idleMainLooper(); // ButterKnife lets one click through per frame
        a.findViewById(id).performClick();
    }

    /**
     * Starting the next screen can wait for a server answer, so this polls with peek, which leaves
     * the start queued. It then takes the start with next, which removes it, so a later next sees
     * only later starts.
     */
    private static Intent awaitNext(Activity a) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }

    /**
     * Copies the adapter's data, so an assertion compares a snapshot rather than a list the
     * adapter keeps changing. An empty string is the add tile, so a new form reads [""].
     */
    private static List<String> grid(IssueActivity issue) {
        RecyclerView list = issue.findViewById(R.id.recyclerView);
        return new ArrayList<>(((BaseQuickAdapter<String, ?>) list.getAdapter()).getData());
    }

    private static void tapCell(IssueActivity issue, int cell, int viewId) {
        row(issue.findViewById(R.id.recyclerView), cell).findViewById(viewId).performClick();
    }

    /** Taps the cell, which opens PictureSelector, and answers as it does: n picked real files. Returns its cap. */
    private static int pickPictures(IssueActivity issue, int cell, int n) throws Exception {
        Thread.sleep(850); // PictureSelector drops a second open within 800 ms
        tapCell(issue, cell, R.id.iv_particulars);
        // next consumes the picker's start here, so later starts from this form are checked on
        // their own.
        assertEquals(PictureSelectorActivity.class.getName(), next(issue).getComponent().getClassName());
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each pick is its own temporary copy of one sample file, so the n paths differ.
            Path f = Files.createTempFile("pick", ".jpg");
            Files.copy(Paths.get("stubs/server/files/q-3.jpg"), f, StandardCopyOption.REPLACE_EXISTING);
            LocalMedia m = new LocalMedia();
            m.setPath(f.toString());
            m.setCompressPath(f.toString());
            picked.add(m);
        }
        // Expected picture count after the pick is the non-empty cells already present plus n. For
        // example, a grid of [a, b, ""] with n = 2 gives 4.
        int pictures = (int) grid(issue).stream().filter(u -> !u.isEmpty()).count() + n;
        // Hands the picks to the listener the app registered on PictureSelectionConfig, which is
        // the way the picker reports a result.
        PictureSelectionConfig.listener.onResult(picked);
        // The add tile stays as a last cell only while fewer than 9 pictures are held. So 4
        // pictures mean 5 cells, and 9 pictures mean exactly 9 cells.
        await(() -> grid(issue).size() == (pictures < 9 ? pictures + 1 : pictures));
        // Read after the cell opened the picker, so this is the cap the app set for that open. It
        // is 9 on an empty grid and 2 with seven pictures already in it.
        return PictureSelectionConfig.getInstance().maxSelectNum;
    }

    /** Taps the 《扣费说明》 link and returns the text of the dialog it opens. */
    private static String rulesDialog(TextView line) {
        Spanned text = (Spanned) line.getText();
        // The link is the first ClickableSpan in the line, and calling its onClick does what a tap
        // on the link would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(line);
        // Runs pending main-thread work, so the dialog opened by the click is up before
        // ShadowDialog is read.
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Parses the server's answer as a JSON object. form may be null for calls without parameters,
     * as the myBalance call passes.
     */
    private static JsonObject mine(String path, String form) {
        return JsonParser.parseString(call("POST", path, form)).getAsJsonObject();
    }

    @Test
    public void askWithPicturesPayByBalanceAndReturnHome() throws Exception {
        loginAs(freshPhone());
        // A 10-yuan order that markPaid settles into the balance. The 5-yuan reward paid later
        // should leave 5.
        call("POST", "api/paymentOrder", "orderType=1&paymentType=2&amt=10");
        markPaid(); // setup: 10 yuan of balance

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // home_found switches to the ask tab, whose fragment is then found by type among those the
        // manager holds.
        home.findViewById(R.id.home_found).performClick();
        Fragment ask = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof IssueFragment).findFirst().get();
        RecyclerView categories = ask.getView().findViewById(R.id.recyclerView);
        // The categories come from the server, so the test waits for all 8 rows before clicking
        // any of them.
        await(() -> categories.getAdapter().getItemCount() == 8);
        // With no category selected, submitting only shows a toast and starts nothing.
        ask.getView().findViewById(R.id.btn_login_commit).performClick();
        assertEquals("请选择标签", toast());
        assertNull(next(home));
        // Selecting rows 0 and 2 sends "1,3" as the form's param: the ids of the two picked
        // categories, joined by a comma.
        row(categories, 0).performClick();
        row(categories, 2).performClick();
        ask.getView().findViewById(R.id.btn_login_commit).performClick();
        Intent form = next(home);
        assertEquals("1,3", form.getStringExtra("param"));

        IssueActivity issue = Robolectric.buildActivity(IssueActivity.class, form).setup().get();
        assertEquals(List.of(""), grid(issue));
        // Two pictures fill cells 0 and 1, which moves the add tile to cell 2.
        pickPictures(issue, 0, 2);
        List<String> urls = grid(issue);
        // The picked files were uploaded, so the grid now holds server URLs under files/ instead
        // of local paths.
        assertTrue(urls.get(0).startsWith(server.baseUrl() + "files/") && urls.get(2).isEmpty());
        // Tapping a picture opens the viewer at that picture, so cell 1 of two pictures shows 2/2.
        tapCell(issue, 1, R.id.iv_particulars);
        assertEquals("2/2", text(Robolectric.buildActivity(ImageActivity.class, next(issue)).setup().get(), R.id.image_indicator));
        // Deleting cell 0 shifts the second picture to the front and keeps the add tile last.
        tapCell(issue, 0, R.id.iv_dele);
        assertEquals(List.of(urls.get(1), ""), grid(issue));
        type(issue, R.id.et_Question_title, "租房押金不退怎么办？");
        type(issue, R.id.et_concrete, "房东以墙面有划痕为由扣全部押金。");
        type(issue, R.id.et_money, "5");
        tap(issue, R.id.btn_login_commit);
        Intent toPay = awaitNext(issue);
        // The payment screen receives releaseQuestion's answer as its data extra, and questionId
        // identifies the saved question.
        int questionId = JsonParser.parseString(toPay.getStringExtra("data")).getAsJsonObject().get("questionId").getAsInt();
        // Only the remaining picture's URL was stored as imgs; the deleted one was not sent.
        assertEquals(urls.get(1), mine("api/questionDetail", "id=" + questionId).get("imgs").getAsString());

        ConfirmPaymentActivity confirm = Robolectric.buildActivity(ConfirmPaymentActivity.class, toPay).setup().get();
        // The reward typed as 5 is shown with two decimals.
        assertEquals("5.00", text(confirm, R.id.et_money));
        TextView rules = confirm.findViewById(R.id.tv_Deduction_shows_that);
        // The rules line is filled from the server, so the test waits for its full text before
        // clicking its link.
        await(() -> rules.getText().toString().equals("支付即代表您已阅读并同意《扣费说明》"));
        assertTrue(rulesDialog(rules).startsWith("1. 悬赏金额在提问时一次性支付"));
        tap(confirm, R.id.btn_login_commit1); // 余额支付 is checked from the start
        // A balance payment goes straight to the status screen and closes the payment screen.
        Intent status = awaitNext(confirm);
        assertEquals(PayStatusActivity.class.getName(), status.getComponent().getClassName());
        assertTrue(confirm.isFinishing());
        // The paid question is now among the user's questions in progress, and the balance went
        // from 10 to 5.
        assertTrue(ids(call("POST", "api/myQuestionIng", "offset=1&limit=10")).contains(questionId));
        assertEquals(5, mine("api/myBalance", null).get("balance").getAsDouble(), 0.001);

        // The button returns home with every earlier screen closed...
        PayStatusActivity paid = Robolectric.buildActivity(PayStatusActivity.class, status).setup().get();
        // The amount reaches the status screen through the intent's Money extra.
        assertEquals("5.00", text(paid, R.id.tv_money));
        tap(paid, R.id.btn_login_commit1);
        assertEquals(HomeActivity.class.getName(), next(paid).getComponent().getClassName());
        assertTrue(home.isFinishing() && issue.isFinishing() && paid.isFinishing());
        // ...and so does the countdown, left alone for five seconds.
        HomeActivity home2 = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PayStatusActivity waiting = Robolectric.buildActivity(PayStatusActivity.class, status).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), next(waiting).getComponent().getClassName());
        assertTrue(home2.isFinishing() && waiting.isFinishing());
    }

    @Test
    public void askFormChecksTitleThenContentThenAmountOfAtLeastThree() {
        loginAs(freshPhone());
        IssueActivity issue = Robolectric.buildActivity(IssueActivity.class, new Intent().putExtra("param", "2")).setup().get();
        // Each case is title, content, amount and the expected toast. The checks run in that
        // order, so each case fails only on the field it leaves empty or too low. 2.99 and a lone
        // "." both get the minimum message. The last case, exactly 3, shows no toast and is sent.
        String[][] cases = {{"", "内容", "5", "请输入问题标题"}, {"标题", "", "5", "请输入问题的具体内容"},
                {"标题", "内容", "", "请输入金额"}, {"标题", "内容", "2.99", "最低3元"}, {"标题", "内容", ".", "最低3元"},
                {"标题", "内容", "3", null}};
        for (String[] c : cases) {
            type(issue, R.id.et_Question_title, c[0]);
            type(issue, R.id.et_concrete, c[1]);
            type(issue, R.id.et_money, c[2]);
            // Reset, so that a case showing no toast reads null instead of the previous case's
            // message.
            ShadowToast.reset();
            tap(issue, R.id.btn_login_commit);
            assertEquals(c[3], toast());
        }
        // Only the last, complete form was sent.
        assertEquals(ConfirmPaymentActivity.class.getName(), awaitNext(issue).getComponent().getClassName());
        // That start was consumed, and no other was recorded, so none of the failing cases reached
        // the payment screen.
        assertNull(next(issue));
    }

    @Test
    public void pictureGridHoldsNineWithTheAddTileLastWhileRoomIsLeft() throws Exception {
        loginAs(freshPhone());
        IssueActivity issue = Robolectric.buildActivity(IssueActivity.class, new Intent().putExtra("param", "2")).setup().get();
        // An empty grid opens the picker with a cap of 9. Seven picks leave the add tile at cell
        // 7.
        assertEquals(9, pickPictures(issue, 0, 7));
        assertEquals("", grid(issue).get(7));
        // Only the room left can be picked; the ninth picture takes the add tile's place.
        assertEquals(2, pickPictures(issue, 7, 2));
        List<String> nine = grid(issue);
        assertEquals(9, nine.size());
        assertTrue(!nine.contains(""));
        // The last cell is now a picture: it opens the viewer, not the gallery.
        tapCell(issue, 8, R.id.iv_particulars);
        assertEquals("9/9", text(Robolectric.buildActivity(ImageActivity.class, next(issue)).setup().get(), R.id.image_indicator));
        // Deleting from the full grid brings the add tile back, with room for one.
        tapCell(issue, 0, R.id.iv_dele);
        // Deleting cell 0 of nine leaves pictures 1 to 8 in order, with the add tile appended as
        // cell 8.
        List<String> eight = new ArrayList<>(nine.subList(1, 9));
        eight.add("");
        assertEquals(eight, grid(issue));
        // The cap reflects the room left: 9 minus 8 pictures is 1.
        assertEquals(1, pickPictures(issue, 8, 1));
        // containsAll rather than equals, so only the surviving eight are checked, whatever URL
        // the new picture got.
        assertTrue(grid(issue).size() == 9 && grid(issue).containsAll(nine.subList(1, 9)));
    }

    @Test
    public void weChatAndAlipayStayUnpaidAndOnlyWeChatsAnswerCodeDecides() {
        loginAs(freshPhone());
        // The question is released through the API, and its answer is passed as the same data
        // extra the form would send. amt=4 reappears later as 4.00.
        String data = call("POST", "api/releaseQuestion", "questionCategoryIds=4&title=t&content=c&amt=4");
        String questionId = JsonParser.parseString(data).getAsJsonObject().get("questionId").getAsString();
        ConfirmPaymentActivity confirm = Robolectric.buildActivity(ConfirmPaymentActivity.class,
                new Intent().putExtra("data", data)).setup().get();
        TextView rules = confirm.findViewById(R.id.tv_Deduction_shows_that);
        // Waits for the rules line, so the screen has finished loading before a method is chosen.
        await(() -> rules.getText().length() > 0);
        // radio3 on this new account is refused with the insufficient-balance toast.
        tap(confirm, R.id.radio3);
        tap(confirm, R.id.btn_login_commit1);
        await(() -> "余额不足，请先充值或选择其他支付方式".equals(toast()));
        // radio1 first checks whether the WeChat package is installed and stops there when it is
        // not.
        tap(confirm, R.id.radio1);
        tap(confirm, R.id.btn_login_commit1);
        await(() -> "您还没有安装微信".equals(toast()));
        // With WeChat installed, an order it cannot read fails with the app's message.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(confirm.getPackageManager()).installPackage(weChat);
        // pay is called directly to reach the path taken once WeChat is installed. The package is
        // removed afterwards, so the radio2 step runs with WeChat absent again.
        new Payment(confirm, 1, "", confirm, confirm).pay();
        assertEquals("支付失败", toast());
        shadowOf(confirm.getPackageManager()).deletePackage("com.tencent.mm");
        // radio2 places an order that ends in the app's failure toast.
        tap(confirm, R.id.radio2);
        tap(confirm, R.id.btn_login_commit1);
        await(() -> "支付失败".equals(toast()));
        // None of the three attempts started a screen or put the question among those in progress,
        // so it stays unpaid.
        assertNull(next(confirm));
        assertFalse(ids(call("POST", "api/myQuestionIng", "offset=1&limit=10")).contains(Integer.parseInt(questionId)));
        // After the orders the link still explains the rules, not an order's answer.
        assertTrue(rulesDialog(rules).startsWith("1. 悬赏金额在提问时一次性支付"));

        // WeChat's answer reaches Payment through WXPayEntryActivity: cancel only says so...
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get();
        // The entry activity closes itself after handing the answer on.
        assertTrue(entry.isFinishing());
        assertEquals("用户已取消", toast());
        // An auth-denied answer starts no screen from the payment screen.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_AUTH_DENIED)).setup();
        assertNull(next(confirm));
        // ...and a paid answer (simulated here; the stand-ins never pay) opens the status screen.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK)).setup();
        // The success answer starts the status screen with the amount 4.00 and closes the payment
        // screen, as a balance payment does.
        Intent status = next(confirm);
        assertEquals(PayStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("4.00", status.getStringExtra("Money"));
        assertTrue(confirm.isFinishing());
    }

    /** The intent WeChat sends back to <package>.wxapi.WXPayEntryActivity after a payment. */
    private static Intent weChatAnswer(int errCode) {
        // errCode is written into extras through the response's own toBundle, so the entry
        // activity can read it back.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // content is used both as the message content extra and as input to the checksum extra, so
        // the two must stay the same string.
        String content = "weixin://sendresp";
        return new Intent().putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0, "com.tencent.mm"));
    }
}
