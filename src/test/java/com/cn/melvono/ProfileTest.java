/*
 * Robolectric tests cover the Me tab and every screen it opens, together with the static helpers
 * that MoneyTest imports. freshUser logs in on a phone number not used before and stores the
 * updated user in SPUtils, where the screens read it. start builds activities, and opened,
 * toastOf, text, rows and row read what a tap or a list produced. field and shown read private
 * state, including the model of an image view's Glide request. photo answers a PictureSelector
 * camera request with a real file, and fill walks a certification form through its checks in
 * order. The tests check the summary and row routing, the four certification forms and their
 * read-only records, the question and answer lists with paging and a tab race, feedback, profile
 * edits, and the settings and logout.
 */
package com.cn.melvono;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.melvono.bean.UserBean;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.ui.activity.*;
import com.cn.melvono.ui.fragment.MyFragment;
import com.cn.melvono.utils.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.*;
import com.hjq.dialog.widget.LoopView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import io.rong.imlib.RongIMClient;

/** The Me tab: summary, certification forms, my questions and answers, feedback, settings. */
public class ProfileTest extends AppTestBase {

    /**
     * Shared by every freshUser call in the JVM, whatever the prefix, so each call gets a new
     * suffix. For example, the third call with "13610" uses "13610000003".
     */
    private static int users;
    /**
     * The wall-clock time in milliseconds of the last camera tap; photo uses it to space taps
     * apart.
     */
    private static long lastShot;

    /** A user on a phone number nobody used, logged in, occupation picked. */
    static UserBean freshUser(String prefix) {
        UserBean u = loginAs(prefix + String.format("%06d", ++users));
        // The server's answer is stored under "UserBean", so screens that read the stored user see
        // the state after the update.
        SPUtils.putString("UserBean", call("POST", "api/updateUserInfo", "type=6&param=1"));
        return u;
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so its
     * views exist and its start requests have been sent.
     */
    static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException { // the screen a tap started
        return (T) start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).get();
    }

    /** Taps the view; returns the screen it started, or null. */
    static Intent opened(View v) {
        // Clearing the queue first keeps an earlier start from being returned as this tap's
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(v);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String toastOf(View v) { // the toast a tap showed
        // Resetting first means a tap that shows no toast yields the string "null", never an older
        // toast's text.
        ShadowToast.reset();
        click(v);
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** The row's view once the list has laid it out (frames need the clock to move on). */
    static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        // Each poll idles the main looper by 20 ms, so layout frames run between the checks.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static UserBean stored() {
        // An empty stored value makes Gson return null, not an empty user.
        return new Gson().fromJson(SPUtils.getString("UserBean", ""), UserBean.class);
    }

    /**
     * Only fields declared on the object's own class are found, not inherited ones. Any reflection
     * failure becomes an AssertionError that fails the test.
     */
    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The address last requested for the image view (its Glide request's model). */
    static String shown(ImageView v) {
        // Glide keeps its request as a tag under this id. Reading the request's model field gives
        // the address it loads, and "" means no request was made.
        Object request = v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request == null ? "" : String.valueOf(field(request, "model"));
    }

    /**
     * Taps `tap`, which opens PictureSelector's camera for a result, answers with the Intent
     * PictureSelector returns (a real compressed file) and waits until the upload fills `slot`.
     */
    static String photo(Activity a, View tap, ImageView slot) throws Exception {
        // Sleeps until 850 ms after the previous tap. For example, if the last tap was at 1000 and
        // it is now 1300, the thread sleeps 550 ms; if more than 850 ms have passed, it sleeps 0.
        Thread.sleep(Math.max(0, lastShot + 850 - System.currentTimeMillis())); // it drops taps within 800 ms
        click(tap);
        lastShot = System.currentTimeMillis();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PictureSelectorCameraEmptyActivity.class.getName(), camera.intent.getComponent().getClassName());
        File shot = File.createTempFile("shot", ".jpg");
        // The timestamp in the content makes each file's bytes different.
        Files.write(shot.toPath(), ("photo " + lastShot).getBytes());
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getPath());
        // Marked as compressed, with its compress path set to the same file, so the screen uploads
        // this file whichever path it reads.
        media.setCompressed(true);
        media.setCompressPath(shot.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>(List.of(media));
        // receiveResult delivers onActivityResult with the intent built by PictureSelector's own
        // putIntentResult.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        // The slot is filled once its Glide model points at an upload under the server's files/up-
        // path; that address is returned.
        await(() -> shown(slot).startsWith(server.baseUrl() + "files/up-"));
        return shown(slot);
    }

    /**
     * Fills a certification form as its checks ask, in their order: each step is the toast the
     * commit shows, then a field and its text, or a photo slot and null. Then sends it.
     */
    static List<String> fill(Activity form, Object... steps) throws Exception {
        View commit = form.findViewById(R.id.btn_login_commit);
        List<String> shots = new ArrayList<>();
        // The steps come in triples: the expected toast, a view id, and then the text or null.
        // Tapping commit before each field proves the checks run in this order. A null entry takes
        // a photo, with the same view used as both the tap and the slot.
        for (int i = 0; i < steps.length; i += 3) {
            assertEquals(steps[i], toastOf(commit));
            int id = (Integer) steps[i + 1];
            if (steps[i + 2] == null) shots.add(photo(form, form.findViewById(id), form.findViewById(id)));
            else type(form, id, (String) steps[i + 2]);
        }
        // Once every check has passed, commit sends the form, and success closes it.
        click(commit);
        await(form::isFinishing);
        return shots;
    }

    /**
     * A depth-first walk that adds each view of the given type and, when text is not null, whose
     * text matches exactly. The cast means type must be a TextView kind whenever text is given.
     */
    static List<View> find(View root, Class<?> type, String text, List<View> into) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) into.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            find(((ViewGroup) root).getChildAt(i), type, text, into);
        }
        return into;
    }

    @Test
    public void meTabShowsTheUserOpensEachRowAndShowsCertificationOnReturn() {
        UserBean u = freshUser("13610");
        MyFragment.newInstance().setUserVisibleHint(true); // as a pager may, before its view exists
        ActivityController<HomeActivity> home = start(HomeActivity.class, null);
        ((BottomNavigationView) home.get().findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_me);
        View me = home.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get().getView();
        await(() -> u.getNickname().equals(text(me, R.id.tv_name)));
        // A fresh user shows a 0.00 balance, zero questions and answers, and 0% certification.
        assertEquals("0.00 0 0 您已完成认证的0%", text(me, R.id.tv_balance) + " " + text(me, R.id.tv_issue) + " "
                + text(me, R.id.tv_answer) + " " + text(me, R.id.tv_attestation));
        // Row ids and the activity classes they must start, paired, which is why the loop steps by
        // 2.
        Object[] rows = {R.id.My_personal_certificate, PersonalCertificateActivity.class, R.id.My_answer, IAnswerQuestionsActivity.class,
                R.id.My_advice, MyAdviceActivity.class, R.id.My_balance, MybalanceActivity.class,
                R.id.My_feedback, FeedbackAndHelpActivity.class, R.id.My_set, SetActivity.class};
        for (int i = 0; i < rows.length; i += 2) {
            assertEquals(((Class<?>) rows[i + 1]).getName(), opened(me.findViewById((Integer) rows[i])).getComponent().getClassName());
        }
        awaitNetworkIdle(); // an earlier findUserInfo answering late would show the old level again
        // Adding one certification of type 3 with an image moves the level to 30%, which resume
        // must show.
        call("POST", "api/addMyAuth", "type=3&firstImg=files/q-1.jpg");
        home.pause().resume();
        await(() -> text(me, R.id.tv_attestation).equals("您已完成认证的30%达成基础认证"));
        assertEquals(30, ((ProgressBar) me.findViewById(R.id.progress_bar_h)).getProgress());
    }

    @Test
    public void certificationFormsCheckInOrderSendPhotosAndShowTheRecordReadOnlyOnReturn() throws Exception {
        freshUser("13610");
        PersonalCertificateActivity[] refusedCert = {null};
        refused(() -> refusedCert[0] = start(PersonalCertificateActivity.class, null).get());
        assertNull(opened(refusedCert[0].findViewById(R.id.v_personal_certificate))); // no status known: nothing opens
        ActivityController<PersonalCertificateActivity> ctl = start(PersonalCertificateActivity.class, null);
        PersonalCertificateActivity cert = ctl.get();
        // The private status field is set once the status request answers. Rows opened before that
        // would not know whether a record exists.
        await(() -> field(cert, "userWorkAuthDtoBata") != null);
        // Element 0 is the row to tap; the rest are fill's triples. The last form has only a
        // photo.
        Object[][] forms = { // row, then the steps of fill()
                {R.id.v_personal_certificate, "请输入姓名", R.id.et_name, "王小明", "请输入身份证号", R.id.et_ID_number,
                        "11010119900307123X", "请上传身份证正面", R.id.iv_id_card, null, "请上传身份证反面", R.id.iv_id_card_no, null},
                {R.id.education_certification, "请输入学校", R.id.et_school, "浙江大学", "请输入专业", R.id.et_major, "计算机",
                        "请输入学位", R.id.et_Certification_of_degree, "学士", "请上传毕业证", R.id.iv_id_card, null,
                        "请上传学位证", R.id.iv_id_card_no, null, "请上传学信网截图", R.id.iv_certificate_of_degree, null},
                {R.id.Professional_certification, "请输入行业", R.id.et_school, "互联网", "请输入公司", R.id.et_company, "云帆科技",
                        "请输入职位", R.id.et_position, "工程师", "相关证件", R.id.iv_id_card, null, "名片", R.id.iv_id_card_no, null},
                {R.id.zhuangye, "请上传图片", R.id.iv_id_card, null}};
        List<List<String>> shots = new ArrayList<>();
        for (Object[] form : forms) {
            Intent row = opened(cert.findViewById((Integer) form[0]));
            // With no extras the form opens empty, in input mode.
            assertTrue(row.getExtras() == null || row.getExtras().isEmpty()); // not certified yet: an empty form
            shots.add(fill(start(row), Arrays.copyOfRange(form, 1, form.length)));
        }
        // Back on the status screen it reloads, and each row opens its record read-only.
        Object before = field(cert, "userWorkAuthDtoBata");
        ctl.pause().resume();
        await(() -> field(cert, "userWorkAuthDtoBata") != before);
        for (int f = 0; f < forms.length; f++) {
            Activity form = start(opened(cert.findViewById((Integer) forms[f][0])));
            // Starting at i = 3 visits each triple's value, with its view id at i − 1 and its
            // toast at i − 2, which is skipped. shot walks the uploaded photo addresses in the
            // order fill took them.
            for (int i = 3, shot = 0; i < forms[f].length; i += 3) {
                View v = form.findViewById((Integer) forms[f][i - 1]);
                if (forms[f][i] != null) {
                    assertEquals(forms[f][i], ((TextView) v).getText().toString());
                    // A read-only record shows the sent text in a field that cannot take focus.
                    assertFalse(v.isFocusable());
                } else {
                    assertEquals(shots.get(f).get(shot++), shown((ImageView) v));
                    assertNull(opened(v)); // no camera on a certified record
                }
            }
            // Only the first three forms are checked for a hidden commit button.
            if (f < 3) assertEquals(View.GONE, form.findViewById(R.id.btn_login_commit).getVisibility());
        }
    }

    @Test
    public void myQuestionsAndMyAnswersTabsRefreshPagingAndDetails() throws Exception {
        freshUser("13610");
        int newest = 0;
        // 11 paid questions make a page of 10 plus 1 for load-more. newest holds the id of the
        // last question released.
        for (int i = 1; i <= 11; i++) {
            newest = json(call("POST", "api/releaseQuestion", "questionCategoryIds=1&title=问题" + i
                    + "&content=内容&amt=3")).get("questionId").getAsInt();
            call("POST", "api/paymentOrder", "orderType=0&paymentType=1&questionId=" + newest);
            markPaid(); // test-only: as if the gateway confirmed a real payment
        }
        MyAdviceActivity a = start(MyAdviceActivity.class, null).get();
        SmartRefreshLayout refresh = a.findViewById(R.id.smart_refresh);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        await(() -> rows(a) == 10);
        awaitNetworkIdle(); // the start's answers are in before the load-more
        FeedTest.pullUpRefusedThenAgain(refresh, list);
        await(() -> rows(a) == 11);
        a.onRefresh(refresh);
        await(() -> rows(a) == 10);
        // Row 0 is the newest question; its detail screen gets that id and the list's name.
        Intent details = opened(row(a, 0));
        assertEquals(newest, details.getIntExtra("id", 0));
        assertEquals("我的咨询", details.getStringExtra("name"));
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        await(() -> rows(a) == 0); // none of them has ended
        tabs.getTabAt(0).select();
        await(() -> rows(a) == 10);
        FeedTest.pullUp(refresh, list); // the ended tab's short page does not end paging here
        await(() -> rows(a) == 11);

        // Tabs switched faster than the answers come: the one for the tab left behind shows its
        // rows for a moment, and a tap then opens the row it shows.
        tabs.getTabAt(1).select();
        await(() -> rows(a) == 0);
        tabs.getTabAt(0).select();
        while (calls().runningCallsCount() > 0) Thread.sleep(10); // answered, not yet delivered
        tabs.getTabAt(1).select();
        while (calls().runningCallsCount() > 0) Thread.sleep(10);
        // Runs queued main-looper tasks one at a time until the list holds the 10 rows of the tab
        // left behind, and fails after 100 tasks.
        for (int i = 0; rows(a) != 10; i++) {
            assertTrue(i < 100);
            shadowOf(Looper.getMainLooper()).runOneTask(); // the first answer only
        }
        // A manual measure and layout stands in for the next frame, so that row 0's holder exists
        // before the tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom()); // the frame showing it
        assertEquals(newest, opened(list.findViewHolderForAdapterPosition(0).itemView).getIntExtra("id", 0));
        // My answers: the same two tabs, each row opening the question it answers.
        loginAs("13800000003");
        // The server's own lists for both tabs give the expected row counts and first ids.
        JsonArray ing = JsonParser.parseString(call("POST", "api/myAnswerIng", "offset=1&limit=10")).getAsJsonArray();
        JsonArray end = JsonParser.parseString(call("POST", "api/myAnswerEnd", "offset=1&limit=10")).getAsJsonArray();
        IAnswerQuestionsActivity b = start(IAnswerQuestionsActivity.class, null).get();
        await(() -> rows(b) == ing.size());
        details = opened(row(b, 0));
        assertEquals(ing.get(0).getAsJsonObject().get("id").getAsInt(), details.getIntExtra("id", 0));
        assertEquals("我的回答", details.getStringExtra("name"));
        ((TabLayout) b.findViewById(R.id.tab_layout)).getTabAt(1).select();
        await(() -> rows(b) == end.size());
        assertEquals(end.get(0).getAsJsonObject().get("id").getAsInt(), opened(row(b, 0)).getIntExtra("id", 0));

        // Paging them: user 2 is in the groups of the questions above.
        loginAs("13800000002");
        // A single request with limit 20 gives the ids that the two pages loaded on screen must
        // equal.
        String twoPages = call("POST", "api/myAnswerIng", "offset=1&limit=20");
        IAnswerQuestionsActivity c = start(IAnswerQuestionsActivity.class, null).get();
        RecyclerView answers = c.findViewById(R.id.recyclerView);
        SmartRefreshLayout answersRefresh = c.findViewById(R.id.smart_refresh);
        await(() -> rows(c) == 10);
        awaitNetworkIdle();
        FeedTest.pullUpRefusedThenAgain(answersRefresh, answers);
        await(() -> FeedTest.ids(answers).equals(FeedTest.ids(twoPages)));
    }

    @Test
    public void feedbackChecksCountsAndSends() {
        freshUser("13610");
        FeedbackAndHelpActivity f = start(FeedbackAndHelpActivity.class, null).get();
        View commit = f.findViewById(R.id.btn_login_commit);
        assertEquals("请输入内容", toastOf(commit));
        type(f, R.id.et_concrete, "希望增加夜间模式");
        // The counter shows the typed length over the 500 limit: the text has 8 characters.
        assertEquals("8/500", text(f, R.id.tv_mun));
        click(commit);
        await(f::isFinishing);
        // The success toast is shown as the screen closes.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** Opens a ModifyTheNicknameActivity row, types the value and saves it ("保存"). */
    private static void modify(Activity profile, int rowId, int input, String value) throws Exception {
        Activity m = start(opened(profile.findViewById(rowId)));
        type(m, input, value);
        // The third child of the tib title bar is the save action.
        click(((ViewGroup) m.findViewById(R.id.tib)).getChildAt(2));
        await(m::isFinishing);
    }

    private static String right(Activity a, int settingBar) {
        // A setting bar's second child is its value text.
        return ((TextView) ((ViewGroup) a.findViewById(settingBar)).getChildAt(1)).getText().toString();
    }

    @Test
    public void profileEditSavesEachFieldAndShowsItOnReturn() throws Exception {
        freshUser("13610");
        ActivityController<BasicNformationActivity> ctl = start(BasicNformationActivity.class, null);
        BasicNformationActivity p = ctl.get();
        modify(p, R.id.user_name, R.id.et_name, "新昵称");
        modify(p, R.id.user_place_of_abode, R.id.et_name, "杭州市");
        modify(p, R.id.view01, R.id.editText2, "喜欢读书");
        // Resume refreshes the profile from the stored user, so the new nickname shows.
        ctl.pause().resume();
        assertEquals("新昵称", right(p, R.id.user_name));

        click(p.findViewById(R.id.user_sex));
        Dialog sex = ShadowDialog.getLatestDialog();
        ((LoopView) sex.findViewById(R.id.rv_menu_list)).setCurrentPosition(1);
        click(sex.findViewById(R.id.tv_menu_cancel));
        // After tv_menu_cancel is tapped, the stored user's sex becomes 1, the value of wheel
        // position 1.
        await(() -> stored().getSex() == 1);

        click(p.findViewById(R.id.user_birthday));
        View date = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> wheels = find(date, LoopView.class, null, new ArrayList<>());
        ((LoopView) wheels.get(0)).setCurrentPosition(1990 - (Calendar.getInstance().get(Calendar.YEAR) - 100));
        ((LoopView) wheels.get(1)).setCurrentPosition(4);
        ((LoopView) wheels.get(2)).setCurrentPosition(6);
        click(find(date, TextView.class, "确定", new ArrayList<>()).get(0));
        // The birthday is stored without zero padding, as "1990-5-7".
        await(() -> "1990-5-7".equals(stored().getBirthday()));

        click(p.findViewById(R.id.View));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The avatar goes through the camera entry of the menu that the head row opens.
        String avatar = photo(p, find(menu, TextView.class, "拍照上传", new ArrayList<>()).get(0), p.findViewById(R.id.iv_head));
        await(() -> avatar.equals(stored().getAvatar()));

        // The server record must hold every edited value, with sex as the number 1 and the
        // uploaded avatar address.
        JsonObject user = json(call("POST", "api/findUserInfo", null));
        assertEquals("新昵称 杭州市 喜欢读书 1 1990-5-7 " + avatar, user.get("nickname").getAsString() + " "
                + user.get("address").getAsString() + " " + user.get("synopsis").getAsString() + " "
                + user.get("sex").getAsInt() + " " + user.get("birthday").getAsString() + " " + user.get("avatar").getAsString());
        ctl.pause().resume(); // the profile shows the stored user again
        // Sex 1 is shown as its label, not as the number.
        assertEquals("新昵称 杭州市 喜欢读书 女 1990-5-7", right(p, R.id.user_name) + " " + right(p, R.id.user_place_of_abode)
                + " " + text(p, R.id.tv_individual_resume) + " " + right(p, R.id.user_sex) + " " + right(p, R.id.user_birthday));
        assertEquals(avatar, shown(p.findViewById(R.id.iv_head)));
    }

    @Test
    public void settingsShowPagesCopyTheNumberShowAboutAndLogOut() throws Exception {
        UserBean u = freshUser("13610");
        HomeActivity home = start(HomeActivity.class, null).get();
        SetActivity set = start(SetActivity.class, null).get();
        // Rows and urls are parallel arrays: row i must load urls[i] in its WebView.
        int[] rows = {R.id.user_agreement, R.id.privacy_policy};
        String[] urls = {ServerUrl.agreent, ServerUrl.privacy};
        for (int i = 0; i < rows.length; i++) {
            Activity web = start(opened(set.findViewById(rows[i])));
            assertEquals(urls[i], shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
        click(set.findViewById(R.id.copy_btn));
        ClipboardManager clip = (ClipboardManager) set.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(text(set, R.id.service_tv).endsWith("123456789"));

        Activity about = start(opened(set.findViewById(R.id.About_Us)));
        assertEquals("Melvono v1.0", text(about, R.id.tv_app));
        assertEquals(ServerUrl.about, shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());

        // Connecting to Rong first lets the logout check show that the current user id is cleared.
        RongIMClient.connect(u.getJiguangid(), null);
        await(() -> RongIMClient.getInstance().getCurrentUserId() != null);
        // Logging out starts NewLoginActivity, finishes the open screens, empties the stored user
        // and leaves Rong with no current user.
        assertEquals(NewLoginActivity.class.getName(), opened(set.findViewById(R.id.btn_login_commit)).getComponent().getClassName());
        assertTrue(set.isFinishing() && home.isFinishing() && about.isFinishing());
        assertEquals("", SPUtils.getString("UserBean", ""));
        assertNull(RongIMClient.getInstance().getCurrentUserId());
    }
}
