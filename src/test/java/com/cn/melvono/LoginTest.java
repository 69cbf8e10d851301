/*
 * Walks the app's sign-in flow on Robolectric against the test server: launch and the agreement
 * dialog, the SMS code request, phone/code validation and login, the occupation and interest
 * choice screens, then home with its tabs and back-press exit, ending with the routing rules of
 * RongIMUtils.Connect. The helpers click a view and then idle the main looper so posted work runs,
 * return the dialog still on screen, and wait for the next started activity. Tests that need a new
 * user take a phone number from a shared counter, so numbers do not repeat within a run. The
 * agreement flag in SPUtils decides whether the dialog shows, and loginScreen turns it off first.
 */
package com.cn.melvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cn.melvono.bean.UserBean;
import com.cn.melvono.common.MyApplication;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.InterestActivity;
import com.cn.melvono.ui.activity.NewLoginActivity;
import com.cn.melvono.ui.activity.ProfessionActivity;
import com.cn.melvono.utils.RongIMUtils;
import com.cn.melvono.utils.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import io.rong.imlib.RongIMClient;

/**
 * Start and the agreement dialog, the SMS code, login and its routing, occupation and interests,
 * home; then the rules they rest on (RongIMUtils.Connect routing, the agreement flag).
 */
public class LoginTest extends AppTestBase {

    /**
     * The start is a base plus (milliseconds mod 1000) times 1000, e.g. a clock ending in 437
     * gives 13970437000, so the starting block varies between runs; incrementAndGet then hands out
     * consecutive 11-digit numbers.
     */
    private static final AtomicLong PHONES = new AtomicLong(13970000000L + System.currentTimeMillis() % 1000 * 1000);

    /** A phone number no one has logged in with: a new user. */
    private static String freshPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    private static Dialog shownDialog() {
        // getLatestDialog can still return a dialog after it has been dismissed, so isShowing
        // decides whether one is actually on screen.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static void click(Dialog dialog, int id) {
        dialog.getWindow().getDecorView().findViewById(id).performClick();
        // Idling runs the tasks the click posted to the main looper before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static JsonObject me() {
        return JsonParser.parseString(call("POST", "api/findUserInfo", "")).getAsJsonObject();
    }

    /** Starts the launcher activity as the phone does, with the agreement already given. */
    private static NewLoginActivity loginScreen() {
        // A false flag skips the agreement dialog, which otherwise shows on a fresh start, as
        // agreementFlagKeptUntilAgreed checks.
        SPUtils.putBoolean("showDialog", false);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(NewLoginActivity.class, launch).setup().get();
    }

    /** Waits for the list of a choice screen and taps the items at the given positions. */
    private static void pick(Activity activity, int... positions) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Taps need bound view holders, so this waits for items and a bound first row; a position
        // that is not laid out gives a null holder, and the click then throws.
        await(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        // Positions are tapped in the given order, so a repeated position taps the same item
        // twice.
        for (int p : positions) {
            list.findViewHolderForAdapterPosition(p).itemView.performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    // ------------------------------------------------------------------ screens

    @Test
    public void startShowsLoginAndAgreementUntilAgreed() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(NewLoginActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<NewLoginActivity> controller = Robolectric.buildActivity(NewLoginActivity.class, launch).setup();
        NewLoginActivity activity = controller.get();
        assertNotNull(activity.findViewById(R.id.et_phone));
        // With the form empty, login starts disabled.
        assertFalse(activity.findViewById(R.id.btn_login_commit).isEnabled());

        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        click(dialog, R.id.tv_agreement_agree);
        assertNull(shownDialog());
        assertFalse(SPUtils.getBoolean("showDialog", true));
        controller.pause().resume();
        assertNull("never again once agreed", shownDialog());
        // A new activity instance reads the stored flag, so the agreement outlives the screen it
        // was given on.
        Robolectric.buildActivity(NewLoginActivity.class, launch).setup();
        assertNull(shownDialog());
    }

    @Test
    public void smsCodeIsAskedForTheTypedPhoneOrThePhoneIsAskedFor() {
        NewLoginActivity activity = loginScreen();
        TextView countdown = activity.findViewById(R.id.cv_password_forget_countdown);
        // The idle countdown text is kept to prove that a tap with no phone neither starts the
        // countdown nor disables the button.
        CharSequence idle = countdown.getText();

        click(activity, R.id.cv_password_forget_countdown);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(idle, countdown.getText());
        assertTrue(countdown.isEnabled());

        String phone = freshPhone();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        click(activity, R.id.cv_password_forget_countdown);
        // The request counts as sent once the server has recorded an SMS code for this number.
        await(() -> server.lastSmsCode(phone) != null);
    }

    @Test
    public void loginWithTheLoggedCodeSavesUserConnectsAndGoesOn() {
        NewLoginActivity activity = loginScreen();
        EditText phone = activity.findViewById(R.id.et_phone);
        EditText code = activity.findViewById(R.id.et_auth_code);
        View login = activity.findViewById(R.id.btn_login_commit);
        String number = freshPhone();

        // Dropping the first digit leaves 10 digits (13970437001 becomes 3970437001), which must
        // keep login disabled even with a 6-digit code; the enabled case is 11 digits with 6.
        phone.setText(number.substring(1));
        code.setText("123456");
        assertFalse("10-digit phone", login.isEnabled());
        phone.setText(number);
        code.setText("12345");
        assertFalse("5-digit code", login.isEnabled());
        code.setText("123456");
        assertTrue(login.isEnabled());

        click(activity, R.id.cv_password_forget_countdown);
        await(() -> server.lastSmsCode(number) != null);
        String right = server.lastSmsCode(number);
        // Chooses a 6-digit code that always differs from the issued one, so the wrong-code path
        // runs whatever code the server sent.
        code.setText(right.equals("000000") ? "000001" : "000000");
        click(activity, R.id.btn_login_commit);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must leave no authorization stored.
        assertEquals("", SPUtils.getString("authorization", ""));

        code.setText(right);
        click(activity, R.id.btn_login_commit);
        // A new user is sent on to the occupation screen, and the login screen finishes.
        assertEquals(ProfessionActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        UserBean saved = new Gson().fromJson(SPUtils.getString("UserBean", ""), UserBean.class);
        // The saved UserBean must carry the stored authorization as its token, its id must be the
        // connected IM user, and a new user has occupation 0.
        assertEquals(SPUtils.getString("authorization", ""), saved.getToken());
        assertEquals(String.valueOf(saved.getId()), RongIMClient.getInstance().getCurrentUserId());
        assertEquals(0, saved.getOccupationId());
    }

    @Test
    public void professionThenInterestsThenHome() {
        loginAs(freshPhone());
        ProfessionActivity profession = Robolectric.buildActivity(ProfessionActivity.class).setup().get();
        ViewGroup content = profession.findViewById(android.R.id.content);
        pick(profession);
        // The child count is taken after the list has loaded, so a loading overlay added by a
        // request would show up as an extra layer.
        int layers = content.getChildCount();
        click(profession, R.id.btn_login_commit);
        assertEquals("请选择职业", ShadowToast.getTextOfLatestToast());
        assertEquals("nothing sent, no loading", layers, content.getChildCount());

        // Tapping 2 then 0 must leave 0 chosen, since the stored occupation is then compared with
        // the first category's id: one choice, and the later tap wins.
        pick(profession, 2, 0);
        click(profession, R.id.btn_login_commit);
        Intent next = awaitStarted(profession);
        assertEquals(InterestActivity.class.getName(), next.getComponent().getClassName());
        JsonObject first = JsonParser.parseString(call("POST", "api/occupationCategory", "")).getAsJsonArray()
                .get(0).getAsJsonObject();
        assertEquals(first.get("id").getAsInt(), me().get("occupationId").getAsInt());

        InterestActivity interest = Robolectric.buildActivity(InterestActivity.class, next).setup().get();
        pick(interest);
        click(interest, R.id.btn_login_commit);
        assertEquals("请选兴趣标签", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(interest).getNextStartedActivity());

        // Tapping 1, 3, 1, 2 toggles item 1 on and off again, leaving 3 and 2; the stored ids
        // follow list position (2 then 3), not tap order, comma-joined.
        pick(interest, 1, 3, 1, 2);
        click(interest, R.id.btn_login_commit);
        Intent home = awaitStarted(interest);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        assertNull("occupation just chosen: no warning", shownDialog());
        JsonArray cats = JsonParser.parseString(call("POST", "api/questionCategory", "")).getAsJsonArray();
        assertEquals(cats.get(2).getAsJsonObject().get("id").getAsInt() + ","
                + cats.get(3).getAsJsonObject().get("id").getAsInt(), me().get("interestIds").getAsString());
    }

    private static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait;
        // getNextStartedActivity consumes what it returns, so that intent is not returned again.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void homeTabsRefreshWarningAndBackTwice() {
        loginAs(freshPhone());
        // The user is renamed on the server before home opens; home is then expected to refresh
        // the stored UserBean with the new name.
        call("POST", "api/updateUserInfo", form("type", 1) + "&" + form("param", "新名字"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog warm = shownDialog();
        // A new user still has occupation 0, so home shows the warning dialog.
        assertNotNull("occupation 0 warns", warm);
        assertNotNull(warm.getWindow().getDecorView().findViewById(R.id.tv_content1));
        await(() -> SPUtils.getString("UserBean", "").contains("新名字"));

        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        BottomNavigationView bar = home.findViewById(R.id.bv_home_navigation);
        assertEquals(4, pager.getAdapter().getCount());
        int[] items = {R.id.menu_home, R.id.home_found, R.id.home_message, R.id.home_me};
        // Tabs are visited out of order, checking the mapping both ways: selecting a menu item
        // moves the pager, and moving the pager selects the matching item.
        for (int i : new int[]{2, 1, 3, 0}) {
            bar.setSelectedItemId(items[i]);
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
        }
        for (int i : new int[]{3, 1, 2, 0}) {
            pager.setCurrentItem(i);
            ShadowLooper.idleMainLooper();
            assertEquals(items[i], bar.getSelectedItemId());
        }

        click(warm, R.id.tv_content1);
        // Three idle seconds after closing the warning let the first back press start a fresh exit
        // window.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        back(home);
        assertEquals(home.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The test expects the exit window to be shorter than 2 seconds but longer than 500 ms:
        // the press after 2 s restarts it, and the press 500 ms later finishes the activity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        back(home);
        assertFalse("a late second press only hints again", home.isFinishing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        back(home);
        // Finishing is checked after another 300 ms of idling, to let work posted by the press
        // run.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(home.isFinishing());
    }

    private static void back(Activity activity) {
        // Down and up are both dispatched, as a real key press delivers them, so a handler acting
        // on either one sees the press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    // ------------------------------------------------------------------ rules

    /** Interests before home; the caller finishes; a refused token stays and says so. */
    @Test
    public void connectRoutesByWhatTheUserLacks() {
        // Each case holds an occupation id, interest ids and the expected next screen: an
        // occupation with empty interests goes to interests, both set goes home.
        String[][] cases = {{"3", "", InterestActivity.class.getName()},
                {"3", "1,2", HomeActivity.class.getName()}};
        UserBean user = loginAs(freshPhone());
        for (String[] c : cases) {
            // The logged-in user is copied through JSON, so only occupationId and interestIds
            // change from case to case.
            JsonObject json = JsonParser.parseString(new Gson().toJson(user)).getAsJsonObject();
            json.addProperty("occupationId", Integer.parseInt(c[0]));
            json.addProperty("interestIds", c[1]);
            NewLoginActivity activity = loginScreen();
            RongIMUtils.Connect(user.getJiguangid(), new Gson().fromJson(json, UserBean.class), activity);
            assertEquals(c[2], awaitStarted(activity).getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
        NewLoginActivity activity = loginScreen();
        Object[] status = new Object[1];
        // The listener records the connection status, so the refused token is detected by status
        // rather than by timing.
        RongIMClient.setConnectionStatusListener(s -> status[0] = s);
        // Clearing toasts means the asserted toast can only come from this refused connect.
        ShadowToast.reset();
        RongIMUtils.Connect("no-such-token", user, activity);
        await(() -> status[0] == RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("聊天服务连接失败，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** Unset means show; back can't cancel it; refusing keeps the flag, so the next start asks again. */
    @Test
    public void agreementFlagKeptUntilAgreed() {
        // Reading with a default of true makes an unset flag count as show.
        assertTrue(SPUtils.getBoolean("showDialog", true));
        Robolectric.buildActivity(NewLoginActivity.class).setup();
        Dialog dialog = shownDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        click(dialog, R.id.tv_agreement_disagree);
        assertTrue(SPUtils.getBoolean("showDialog", true));
        Robolectric.buildActivity(NewLoginActivity.class).setup();
        assertNotNull(shownDialog());
    }
}
