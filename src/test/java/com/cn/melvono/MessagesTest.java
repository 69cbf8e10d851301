/*
 * Robolectric tests drive the messages tab inside HomeActivity and the InformationActivity lists
 * against the backend that the base class's call helper reaches. The first test connects the user
 * to RongIM and waits until the seeded group messages count as unread. It then checks each row's
 * unread dot against RongIMClient's own count, and checks where each kind of tap leads: an ended
 * group shows a dialog, a live group or a private chat opens a conversation URI, and the two
 * header links start InformationActivity with list type 0 or 1. The second test seeds feedback so
 * the system list spans two pages, then checks the first page, load-more and pull-down. The row
 * helper idles the main looper until a position is laid out, and first picks the index of the
 * first matching row.
 */
package com.cn.melvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.melvono.bean.InformationBean;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.InformationActivity;
import com.cn.melvono.ui.adapter.InformationAdapter;
import com.cn.melvono.ui.fragment.InformationFragment;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** The messages tab and the group and system message lists, through the app's own screens. */
public class MessagesTest extends AppTestBase {

    /**
     * Maps a list row to the Rong conversation behind it: type 0 is looked up as a group and any
     * other type as a private chat, with relationId as the target id in string form. For example,
     * a row of type 0 with relationId 101 asks for the GROUP count of "101".
     */
    private static int unread(InformationBean row) {
        return RongIMClient.getInstance().getUnreadCount(row.getType() == 0
                ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, "" + row.getRelationId());
    }

    /**
     * scrollToPosition only requests a layout, so the holder exists only after the main looper has
     * run a layout pass. The loop idles 20 ms at a time and fails with an AssertionError after 201
     * tries, so a row that never appears cannot hang the test.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        for (int i = 0; list.findViewHolderForAdapterPosition(position) == null; i++) {
            if (i > 200) throw new AssertionError("row " + position + " never laid out");
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A missing seeded case fails here with "no such row" instead of passing -1 on to a click.
     */
    private static int first(List<InformationBean> rows, Predicate<InformationBean> p) {
        for (int i = 0; i < rows.size(); i++) if (p.test(rows.get(i))) return i;
        throw new AssertionError("no such row");
    }

    @Test
    public void messagesTabShowsChatsWithUnreadDotsAndOpensThem() {
        // The user's jiguangid is passed as the Rong connect token. The callbacks stay empty
        // because the test waits on the unread count, not on the connection result.
        UserBean me = loginAs("13800000001");
        RongIM.connect(me.getJiguangid(), new RongIMClient.ConnectCallback() {
            @Override public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) { }
            @Override public void onSuccess(String userId) { }
            @Override public void onError(RongIMClient.ConnectionErrorCode errorCode) { }
        });
        // The seeded group messages of the others arrive as unread.
        await(() -> RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.GROUP, "101") > 0);

        // The instance is discarded; the call only has to return without throwing while the
        // fragment has no view.
        InformationFragment.newInstance().setUserVisibleHint(true); // as a pager may, before its view exists
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_message).performClick();
        // The loop keeps the last InformationFragment the manager holds. If there is none, tab
        // stays null and the getView call below fails the test.
        InformationFragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof InformationFragment) tab = (InformationFragment) f;
        }
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        InformationAdapter adapter = (InformationAdapter) list.getAdapter();
        // The adapter is filled from a network answer after the screen starts, so its data is read
        // only after rows have arrived.
        await(() -> adapter.getItemCount() > 0);
        List<InformationBean> rows = adapter.getData();
        boolean dot = false, none = false;
        // Each row must be a group (type 0) or a private chat (type 2), and its tv dot must be
        // visible exactly when Rong reports unread messages for it.
        for (int i = 0; i < rows.size(); i++) {
            assertTrue(rows.get(i).getType() == 0 || rows.get(i).getType() == 2);
            boolean shown = row(list, i).findViewById(R.id.tv).getVisibility() == View.VISIBLE;
            assertEquals(unread(rows.get(i)) > 0, shown);
            dot |= shown;
            none |= !shown;
        }
        // The seed data must yield at least one dotted row and one undotted row, so that both
        // outcomes of the comparison above were checked.
        assertTrue(dot && none);

        // An ended group (status 0) shows the dissolved dialog and opens nothing.
        row(list, first(rows, r -> r.getType() == 0 && r.getStatus() == 0)).performClick();
        // The dissolved dialog is recognised by its tv_dissolve_confirm view. No started activity
        // means the tap opened no conversation.
        Dialog dissolved = ShadowDialog.getLatestDialog();
        assertTrue(dissolved.isShowing() && dissolved.findViewById(R.id.tv_dissolve_confirm) != null);
        assertNull(shadowOf(home).getNextStartedActivity());

        InformationBean group = rows.get(first(rows, r -> r.getType() == 0 && r.getStatus() == 1));
        row(list, rows.indexOf(group)).performClick();
        // The conversation is matched by its URI: the last path segment is the conversation type's
        // name and the targetId query parameter is the row's relationId.
        Uri uri = shadowOf(home).getNextStartedActivity().getData();
        assertEquals(Conversation.ConversationType.GROUP.getName(), uri.getLastPathSegment());
        assertEquals("" + group.getRelationId(), uri.getQueryParameter("targetId"));

        InformationBean chat = rows.get(first(rows, r -> r.getType() == 2));
        row(list, rows.indexOf(chat)).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Conversation.ConversationType.PRIVATE.getName(), opened.getData().getLastPathSegment());
        assertEquals("" + chat.getRelationId(), opened.getData().getQueryParameter("targetId"));
        // A private chat also passes the row's endTime as a string extra.
        assertEquals(chat.getEndTime(), opened.getStringExtra("endTime"));

        // Each header link starts InformationActivity. The extra key "tepy" is read exactly as it
        // is spelled.
        click(tab.getView().findViewById(R.id.tv_Group_messaging));
        Intent groups = shadowOf(home).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), groups.getComponent().getClassName());
        assertEquals(0, groups.getIntExtra("tepy", -1)); // sent as the list's type: groups only
        click(tab.getView().findViewById(R.id.tv_xitong));
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("tepy", -1));
        // Logging out here keeps this test's Rong session out of later tests.
        RongIM.getInstance().logout();
    }

    @Test
    public void messageListsRefreshAndLoadMorePages() {
        // A new phone number on each run keeps earlier runs' feedback out of this user's list. For
        // example, nanoTime 5_123_456_789_000 becomes 5_123_456_789 microseconds, which mod
        // 100_000_000 is 23_456_789, giving "13923456789".
        loginAs("139" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000L));
        for (int i = 0; i < 10; i++) call("POST", "api/feedBack", form("content", "反馈" + i));
        // The server's whole list, fetched with limit 100, serves as the expected total after
        // paging.
        int all = JsonParser.parseString(call("POST", "api/findMessageList", "offset=1&limit=100&type=1"))
                .getAsJsonArray().size();
        assertTrue(all > 10 && all < 20); // two pages of 10

        InformationActivity notices = Robolectric.buildActivity(InformationActivity.class,
                new Intent().putExtra("tepy", 1)).setup().get();
        InformationAdapter adapter = (InformationAdapter) ((RecyclerView) notices.findViewById(R.id.recyclerView)).getAdapter();
        SmartRefreshLayout refresh = notices.findViewById(R.id.smart_refresh);
        // The first page holds exactly 10 rows, so the remaining all - 10 rows must come from
        // load-more.
        await(() -> adapter.getItemCount() == 10);
        awaitNetworkIdle(); // the start's answers are in before the load-more
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        FeedTest.pullUpRefusedThenAgain(refresh, list);
        await(() -> adapter.getItemCount() == all);
        // Every loaded row has type 1, so the system list pulls in no group or chat rows.
        for (InformationBean b : adapter.getData()) assertEquals(1, b.getType());
        FeedTest.pullDown(refresh); // the screen registered its refresh listener
        // After a pull-down the count returns to 10, so a refresh replaces the rows instead of
        // appending to them.
        await(() -> adapter.getItemCount() == 10);
    }
}
