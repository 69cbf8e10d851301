/*
 * Exercises the group management screens under Robolectric. Each test first calls newGroup, which
 * gives a new owner with a paid question its own group. The server's groupChatDetail answer, read
 * through group, members and of, is the reference the screens are checked against after each tap.
 * Views are reached by position. right reads a settings row's second child, titleRight a title
 * bar's third child, and loading the topmost child of the content view. A screen is opened by
 * tapping a row on the details screen with opens, and then built from the recorded intent with
 * start, because Robolectric only records a start without running it.
 */
package com.cn.melvono;

import static com.cn.melvono.MessagesTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.bean.GroupChatMessageBean.GroupMembersDtoListBean;
import com.cn.melvono.bean.Overtime;
import com.cn.melvono.ui.activity.AddAdminActivity;
import com.cn.melvono.ui.activity.DetailsOnTheProblemActivity;
import com.cn.melvono.ui.activity.GroupChatMessageActivity;
import com.cn.melvono.ui.activity.GroupNameActivity;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.MembersOfTheGroupChatActivity;
import com.cn.melvono.ui.activity.NewAdministratorSettingsActivity;
import com.cn.melvono.ui.activity.OvertimeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Group details and group management (rename, admins, members, mute, overtime) through the app's
 * screens, each on a fresh group: a new user pays a question and owns its group.
 */
public class GroupTest extends AppTestBase {

    /** A new user (who stays logged in) pays a question of category 1; returns {group id, question id}. */
    private static String[] newGroup() {
        // The phone is 139 plus eight digits taken from the clock in microseconds, so tests run
        // one after another get different users. For example, 123456789012 % 100000000 gives
        // 56789012, so the phone is 13956789012.
        loginAs("139" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000L));
        // A 100-yuan order settled by markPaid, which gives the balance the question and the
        // overtime test draw on.
        call("POST", "api/paymentOrder", "orderType=1&paymentType=1&amt=100");
        markPaid();
        String q = json(call("POST", "api/releaseQuestion", "questionCategoryIds=1&amt=10&content=c&"
                + form("title", "群管理测试"))).get("questionId").getAsString();
        // No markPaid follows this order; the group is read from the message list straight
        // afterwards.
        call("POST", "api/paymentOrder", "orderType=0&paymentType=0&questionId=" + q);
        // The first entry of type 0 is taken as the new group, and its relationId is the group id.
        String group = JsonParser.parseString(call("POST", "api/findMessageList", "type=0&offset=1&limit=1"))
                .getAsJsonArray().get(0).getAsJsonObject().get("relationId").getAsString();
        return new String[]{group, q};
    }

    private static JsonObject group(String id) {
        return json(call("POST", "api/groupChatDetail", "groupId=" + id));
    }

    private static List<JsonObject> members(String group) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : group(group).getAsJsonArray("groupMembersDtoList")) out.add(e.getAsJsonObject());
        return out;
    }

    /**
     * Returns -1 when no member has that user id, so a member the server drops and a status of -1
     * read the same.
     */
    private static int of(String group, int userId, String key) {
        for (JsonObject m : members(group)) if (m.get("userId").getAsInt() == userId) return m.get(key).getAsInt();
        return -1;
    }

    /**
     * Returns true for an empty member list. The tests pass 0 for all muted and 1 for all free.
     */
    private static boolean allMuted(String group, int status) {
        for (JsonObject m : members(group)) if (m.get("status").getAsInt() != status) return false;
        return true;
    }

    /** Logs in as a seeded user of rank 2 in the group. */
    private static void loginAsAMember(String group) {
        // Only members of rank 2 with a single-digit id are used, whose phone is 1380000000
        // followed by the id. If none is found, the current login stays.
        for (JsonObject m : members(group)) {
            if (m.get("officialRank").getAsInt() == 2 && m.get("userId").getAsInt() <= 5) {
                loginAs("1380000000" + m.get("userId"));
                return;
            }
        }
    }

    private static ActivityController<GroupChatMessageActivity> details(String group) {
        // Waits until the member list has loaded, so callers can read rows at once. The controller
        // is returned so a test can pause and resume the screen.
        ActivityController<GroupChatMessageActivity> c = Robolectric.buildActivity(GroupChatMessageActivity.class,
                new Intent().putExtra("groupChatId", group)).setup();
        await(() -> !data(c.get(), R.id.recyclerView).isEmpty());
        return c;
    }

    /** Taps a row of the details screen; returns what it starts. */
    private static Intent opens(GroupChatMessageActivity details, int rowId, Class<?> screen) {
        click(details.findViewById(rowId));
        // getNextStartedActivity consumes the start, so successive opens on one details screen
        // each see only their own.
        Intent i = shadowOf(details).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static <A extends Activity> A start(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static MembersOfTheGroupChatActivity membersScreen(String group, int rowId) {
        return start(MembersOfTheGroupChatActivity.class,
                opens(details(group).get(), rowId, MembersOfTheGroupChatActivity.class));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String right(Activity a, int settingBarId) {
        // A settings row shows its value in its second child.
        return text(((ViewGroup) a.findViewById(settingBarId)).getChildAt(1));
    }

    private static View titleRight(Activity a) {
        // The title bar's third child is its right-hand action, whose text changes with the
        // screen's mode.
        return ((ViewGroup) a.findViewById(R.id.titleBar)).getChildAt(2);
    }

    private static List<?> data(Activity a, int listId) {
        // Returns the adapter's own list, so later reads see the adapter's current data.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(listId)).getAdapter()).getData();
    }

    private static int userAt(Activity a, int listId, int position) {
        return ((GroupMembersDtoListBean) data(a, listId).get(position)).getUserId();
    }

    /** The app's loading overlay (a clickable layer over the content) is up. */
    private static boolean loading(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1).isClickable();
    }

    private static void assertMuteShown(View row, boolean muted) {
        // The mute icon and the lift link are shown and hidden together.
        int shown = muted ? View.VISIBLE : View.GONE;
        assertEquals(shown, row.findViewById(R.id.iv_jin_yan).getVisibility());
        assertEquals(shown, row.findViewById(R.id.tv_lift_a_ban).getVisibility());
    }

    @Test
    public void groupDetailsShowTheGroupAndOpenEachScreen() {
        String[] g = newGroup();
        GroupChatMessageActivity a = details(g[0]).get();
        // The details list holds every member the server reports.
        assertEquals(members(g[0]).size(), data(a, R.id.recyclerView).size());
        assertEquals("群管理测试", right(a, R.id.Group_name));
        // The owner alone counts as one; after one admin is named, the same row reads 共2人.
        assertEquals("共1人", right(a, R.id.Setup_manager));
        // A new group starts with more than 23 hours on its countdown.
        assertTrue(((CountdownView) a.findViewById(R.id.countdownView)).getRemainTime() > 23 * 3_600_000L);
        assertEquals(View.VISIBLE, a.findViewById(R.id.overtime).getVisibility());

        Class<?> members = MembersOfTheGroupChatActivity.class;
        assertEquals("群聊成员", opens(a, R.id.tv_bank, members).getStringExtra("name"));
        assertEquals("群内禁言", opens(a, R.id.banned_to_post, members).getStringExtra("name"));
        // The rename screen gets the id as an int extra, so it is turned back into a string to
        // compare with the group id.
        assertEquals(g[0], "" + opens(a, R.id.Group_name, GroupNameActivity.class).getIntExtra("id", 0));
        assertEquals(g[0], opens(a, R.id.Setup_manager, NewAdministratorSettingsActivity.class).getStringExtra("groupChatId"));
        assertEquals(g[1], "" + opens(a, R.id.Details_on_the_problem, DetailsOnTheProblemActivity.class).getIntExtra("id", 0));
        assertEquals(g[1], "" + opens(a, R.id.overtime, OvertimeActivity.class).getIntExtra("questionId", 0));

        // When the countdown runs out the app goes back home.
        ShadowLooper.idleMainLooper(25, TimeUnit.HOURS);
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // A member of rank 2 is not offered the overtime row.
        loginAsAMember(g[0]);
        assertEquals(View.GONE, details(g[0]).get().findViewById(R.id.overtime).getVisibility());
    }

    @Test
    public void renameRefusesAnEmptyNameAndTheDetailsShowTheNewName() {
        String[] g = newGroup();
        ActivityController<GroupChatMessageActivity> details = details(g[0]);
        Intent intent = opens(details.get(), R.id.Group_name, GroupNameActivity.class);
        // The details screen is paused while the rename screen runs, and resuming it reloads the
        // group, which is how the new name reaches it.
        details.pause();
        GroupNameActivity rename = start(GroupNameActivity.class, intent);
        // The rename screen's save action is the third child of its title bar.
        View save = ((ViewGroup) rename.findViewById(R.id.tib)).getChildAt(2);
        save.performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());
        ((EditText) rename.findViewById(R.id.et_name)).setText("改过的群名");
        save.performClick();
        // The screen closes only after the server has accepted the name.
        await(rename::isFinishing);
        details.resume();
        await(() -> right(details.get(), R.id.Group_name).equals("改过的群名"));

        // An ordinary member is refused with the server's message and stays on the screen.
        loginAsAMember(g[0]);
        // The same intent is reused, now as an ordinary member.
        GroupNameActivity refused = start(GroupNameActivity.class, intent);
        ((EditText) refused.findViewById(R.id.et_name)).setText("不该改");
        ((ViewGroup) refused.findViewById(R.id.tib)).getChildAt(2).performClick();
        await(() -> "只有群主或管理员可以修改群名称".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
    }

    @Test
    public void ownerAddsAnAdminAndRemovesItInEditMode() {
        String[] g = newGroup();
        int size = members(g[0]).size();
        NewAdministratorSettingsActivity admins = start(NewAdministratorSettingsActivity.class,
                new Intent().putExtra("groupChatId", g[0]));
        View count = admins.findViewById(R.id.tv_Administrator);
        await(() -> text(count).equals("0人"));
        click(admins.findViewById(R.id.add_admin));
        Intent add = shadowOf(admins).getNextStartedActivity();
        AddAdminActivity adding = start(AddAdminActivity.class, add);
        // The add list offers every member except the owner, so size - 1 rows.
        await(() -> data(adding, R.id.recyclerView_Administrator1).size() == size - 1);
        int picked = userAt(adding, R.id.recyclerView_Administrator1, 0);
        // Tapping a row names that member admin and closes the screen; the server then reports
        // rank 1 for them.
        row(adding.findViewById(R.id.recyclerView_Administrator1), 0).performClick();
        await(adding::isFinishing);
        assertEquals(1, of(g[0], picked, "officialRank"));
        // The result is handed from AddAdminActivity to the settings screen by hand, since the two
        // were built separately. The count then reloads to 1人.
        shadowOf(admins).receiveResult(add, shadowOf(adding).getResultCode(), shadowOf(adding).getResultIntent());
        await(() -> text(count).equals("1人"));

        // The title action enters edit mode, which shows 完成 and a delete button on each admin row.
        titleRight(admins).performClick();
        assertEquals("完成", text(titleRight(admins)));
        View remove = row(admins.findViewById(R.id.recyclerView_Administrator), 0).findViewById(R.id.ib_delete);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        await(() -> text(count).equals("0人"));
        // Removal puts the member back to rank 2.
        assertEquals(2, of(g[0], picked, "officialRank"));
    }

    @Test
    public void ownerSelectsAndDeletesMembersTwice() {
        String[] g = newGroup();
        int size = members(g[0]).size();
        MembersOfTheGroupChatActivity m = membersScreen(g[0], R.id.tv_bank);
        RecyclerView list = m.findViewById(R.id.member_recyler);
        // The first tap enters select mode labelled 删除. A second tap with nothing selected only
        // shows a toast.
        titleRight(m).performClick();
        assertEquals("删除", text(titleRight(m)));
        titleRight(m).performClick();
        assertEquals("请选择成员", ShadowToast.getTextOfLatestToast());
        for (int n = 1; n <= 2; n++) {
            // Row 1 is deleted in both rounds; after the first deletion another member moves into
            // it. left is the count expected after round n: size - 1, then size - 2.
            int left = size - n, userId = userAt(m, R.id.member_recyler, 1);
            assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.cb).getVisibility());
            row(list, 1).performClick();
            titleRight(m).performClick();
            await(() -> list.getAdapter().getItemCount() == left);
            assertEquals(-1, of(g[0], userId, "status"));
            assertEquals(left, members(g[0]).size());
        }
    }

    @Test
    public void ownerMutesSelectedMembersLiftsOneAndMutesAll() {
        String[] g = newGroup();
        MembersOfTheGroupChatActivity m = membersScreen(g[0], R.id.banned_to_post);
        RecyclerView list = m.findViewById(R.id.member_recyler);
        SwitchButton all = m.findViewById(R.id.switch_button);
        assertEquals(View.VISIBLE, m.findViewById(R.id.relativeLayout).getVisibility());
        assertFalse(all.isChecked()); // nobody is muted yet

        titleRight(m).performClick();
        assertEquals("完成", text(titleRight(m)));
        int userId = userAt(m, R.id.member_recyler, 1);
        row(list, 1).performClick();
        titleRight(m).performClick();
        // Waits for both the server's status 0 and the overlay to go, so the rows have been
        // redrawn.
        await(() -> of(g[0], userId, "status") == 0 && !loading(m));
        assertMuteShown(row(list, 1), true);
        // Row 2 was not selected and stays free to speak.
        assertMuteShown(row(list, 2), false);

        // Lift it from the row's menu.
        row(list, 1).findViewById(R.id.tv_lift_a_ban).performClick();
        // The row's menu opens as a dialog whose list holds its choices.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu_dialog_list);
        assertEquals("解除禁言", text(items.getChildAt(0)));
        items.getChildAt(0).performClick();
        await(() -> of(g[0], userId, "status") == 1 && !loading(m));
        assertMuteShown(row(list, 1), false);
    }

    private static long endTime(String group) throws Exception {
        // Parsed in the default time zone; only the difference between two readings is checked, so
        // the zone cancels out.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(group(group).get("endTime").getAsString()).getTime();
    }

    private static BigDecimal balance() {
        // BigDecimal keeps the balance exact for the subtraction checked after the overtime
        // purchase.
        return json(call("POST", "api/myBalance", "offset=1&limit=1")).get("balance").getAsBigDecimal();
    }

    @Test
    public void ownerBuysOvertimeWithTheFirstOptionPreselected() throws Exception {
        String[] g = newGroup();
        Intent intent = opens(details(g[0]).get(), R.id.overtime, OvertimeActivity.class);
        OvertimeActivity buy = start(OvertimeActivity.class, intent);
        // The overtime screen lists four options for the owner.
        await(() -> data(buy, R.id.recyclerView).size() == 4);
        Overtime first = (Overtime) data(buy, R.id.recyclerView).get(0);
        assertTrue(first.isaBoolean());
        assertEquals("延时1小时", first.getParamKey());
        long end = endTime(g[0]);
        BigDecimal balance = balance();
        click(buy.findViewById(R.id.btn_login_commit1)); // by balance, checked at the start
        await(buy::isFinishing);
        // The preselected hour moves endTime by 3,600,000 ms and takes 2 from the balance.
        assertEquals(end + 3_600_000L, endTime(g[0]));
        assertEquals(0, balance.subtract(BigDecimal.valueOf(2)).compareTo(balance()));

        // A follow-up lists its own options; by WeChat (not installed here) its order stays unpaid.
        OvertimeActivity ask = start(OvertimeActivity.class, new Intent(intent).putExtra("name", "追问支付"));
        await(() -> data(ask, R.id.recyclerView).size() == 3);
        // Tapping row 1 moves the selection off row 0, so only one option is selected at a time.
        row(ask.findViewById(R.id.recyclerView), 1).performClick();
        assertFalse(((Overtime) data(ask, R.id.recyclerView).get(0)).isaBoolean());
        assertTrue(((Overtime) data(ask, R.id.recyclerView).get(1)).isaBoolean());
        click(ask.findViewById(R.id.radio1));
        click(ask.findViewById(R.id.btn_login_commit1));
        // After the network settles, endTime is unchanged and the screen is still open.
        awaitNetworkIdle();
        assertEquals(end + 3_600_000L, endTime(g[0]));
        assertFalse(ask.isFinishing());
    }

    @Test
    public void ownerAndAdminsCountAsAdminsButOnlyAdminsAreListedForRemoval() {
        String[] g = newGroup();
        // The second member in the server's list is made admin directly through the API.
        int size = members(g[0]).size(), admin = members(g[0]).get(1).get("userId").getAsInt();
        call("POST", "api/groupOfficia", "type=2&toGroupId=" + g[0] + "&userIds=" + admin);

        // The details count includes the owner as well as the admin.
        assertEquals("共2人", right(details(g[0]).get(), R.id.Setup_manager));
        NewAdministratorSettingsActivity admins = start(NewAdministratorSettingsActivity.class,
                new Intent().putExtra("groupChatId", g[0]));
        await(() -> data(admins, R.id.recyclerView_Administrator).size() == 1);
        assertEquals(admin, userAt(admins, R.id.recyclerView_Administrator, 0));
        assertEquals("1人", text(admins.findViewById(R.id.tv_Administrator)));
        AddAdminActivity add = start(AddAdminActivity.class, new Intent().putExtra("groupChatId", g[0]));
        // The add list leaves out both owner and admin, so size - 2 rows.
        await(() -> data(add, R.id.recyclerView_Administrator1).size() == size - 2);
        MembersOfTheGroupChatActivity m = membersScreen(g[0], R.id.tv_bank);
        assertEquals("2人", text(m.findViewById(R.id.tv_Administrator)));
        RecyclerView top = m.findViewById(R.id.recyclerView_Administrator);
        // The top list shows the owner first, then the admin.
        assertEquals("群主", text(row(top, 0).findViewById(R.id.tv_officialRank)));
        assertEquals("管理员", text(row(top, 1).findViewById(R.id.tv_officialRank)));
    }

    @Test
    public void muteIsStatusZeroOnTheSwitchAndTheRowsAndTheSwitchOffLiftsAll() {
        String[] g = newGroup();
        List<JsonObject> all = members(g[0]);
        // Builds a list of 0 followed by the ids of every member except the last, then mutes them
        // through the API with type=0.
        StringBuilder ids = new StringBuilder("0");
        for (int i = 0; i < all.size() - 1; i++) ids.append(",").append(all.get(i).get("userId"));
        call("POST", "api/groupForbidden", "type=0&toGroupId=" + g[0] + "&" + form("userIds", ids));
        MembersOfTheGroupChatActivity m = membersScreen(g[0], R.id.banned_to_post);
        SwitchButton button = m.findViewById(R.id.switch_button);
        assertFalse(button.isChecked()); // the last member may still speak
        RecyclerView list = m.findViewById(R.id.member_recyler);
        // Rows follow the server's member order, so every row except the last shows muted.
        for (int i = 0; i < all.size(); i++) assertMuteShown(row(list, i), i < all.size() - 1);
        // Switching on mutes every member; a screen opened afterwards shows the switch on.
        button.toggle();
        await(() -> allMuted(g[0], 0) && !loading(m));
        assertTrue(((SwitchButton) membersScreen(g[0], R.id.banned_to_post).findViewById(R.id.switch_button)).isChecked());
        // Switching off lifts the mute for every member, and every row hides its mute marks.
        button.toggle();
        await(() -> allMuted(g[0], 1) && !loading(m));
        for (int i = 0; i < all.size(); i++) assertMuteShown(row(list, i), false);
    }
}
