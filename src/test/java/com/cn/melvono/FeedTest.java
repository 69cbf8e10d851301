package com.cn.melvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.bean.Recommend;
import com.cn.melvono.ui.activity.DetailsOnTheProblemActivity;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.ImageActivity;
import com.cn.melvono.ui.activity.OvertimeActivity;
import com.cn.melvono.ui.activity.RecommendActivity;
import com.cn.melvono.ui.adapter.RecommendAdapter;
import com.cn.melvono.ui.fragment.HomePageFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Home feed: category tabs with hot and related lists, pull to refresh, "more" into
 * RecommendActivity (paging, refresh, category switch) and an item into the question details.
 */
public class FeedTest extends AppTestBase {

    static String freshPhone() {
        return "139" + String.format("%08d", new Random().nextInt(100_000_000));
    }

    /** Setup: releases a question as the logged-in user and pays it by Alipay, settled by markPaid. */
    static int publish(int category, String title) {
        int id = JsonParser.parseString(call("POST", "api/releaseQuestion", form("questionCategoryIds", category)
                + "&" + form("title", title) + "&content=c&amt=3")).getAsJsonObject().get("questionId").getAsInt();
        call("POST", "api/paymentOrder", "orderType=0&paymentType=2&questionId=" + id);
        markPaid();
        return id;
    }

    static List<Integer> ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) ids.add(((Recommend) o).getId());
        return ids;
    }

    static List<Integer> ids(String json) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) ids.add(e.getAsJsonObject().get("id").getAsInt());
        return ids;
    }

    /** The server's questionList pages 1..n of a category (type 0 = hot), joined. */
    static List<Integer> pages(int category, int n) {
        List<Integer> ids = new ArrayList<>();
        for (int p = 1; p <= n; p++) ids.addAll(ids(call("POST", "api/questionList", "type=0&limit=10&id=" + category + "&offset=" + p)));
        return ids;
    }

    /** The home feed as the server gives it: [hot ids, related ids]. */
    static List<List<Integer>> feed(int category) {
        JsonObject o = JsonParser.parseString(call("POST", "api/recommend", "offset=1&limit=5&id=" + category)).getAsJsonObject();
        return List.of(ids(o.get("hotRecommend").toString()), ids(o.get("relevantRecommend").toString()));
    }

    /** Drags a SmartRefreshLayout's content down 600 px, as a finger does, and lets go. */
    static void pullDown(SmartRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 700; y += 20) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    /** Scrolls the list to its end and drags the content up 600 px, as a finger does: a load-more. */
    static void pullUp(SmartRefreshLayout layout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 700, 0));
        for (int y = 680; y >= 100; y -= 20) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /**
     * A pull-up the server refuses (expired login) shows its message; the footer then closes and
     * the same page is still the next, so a second pull-up loads it.
     */
    static void pullUpRefusedThenAgain(SmartRefreshLayout layout, RecyclerView list) {
        assertEquals("登录已失效，请重新登录", refused(() -> pullUp(layout, list)));
        pullUp(layout, list);
    }

    /** Swipes the list from its top to its end (a load-more's footer closes 200 ms after its answer). */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        list.scrollBy(0, 100_000);
    }

    /** Row i of a list, after pending frames have laid it out. */
    static View row(RecyclerView list, int i) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void homeFeedTabsRefreshMoreAndItem() {
        loginAs("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof HomePageFragment) root = f.getView();
        TabLayout tabs = root.findViewById(R.id.tab_layout);
        RecyclerView hot = root.findViewById(R.id.recyclerView_hot);
        RecyclerView related = root.findViewById(R.id.recyclerView_correlation);
        await(() -> tabs.getTabCount() == 9 && feed(0).equals(List.of(ids(hot), ids(related))));
        assertEquals("推荐", tabs.getTabAt(0).getText());
        tabs.getTabAt(1).view.performClick();
        await(() -> feed(1).equals(List.of(ids(hot), ids(related))));

        // Someone publishes a question in 职场 (one of this user's interests); a pull (relevantRecommend) shows it.
        loginAs(freshPhone());
        int fresh = publish(1, "刷新后出现的问题");
        loginAs("13800000001");
        SmartRefreshLayout refresh = root.findViewById(R.id.smallLabel);
        pullDown(refresh);
        await(() -> !ids(related).isEmpty() && ids(related).get(0) == fresh);
        assertEquals(feed(1), List.of(ids(hot), ids(related)));

        row(related, 0).performClick();
        Intent details = next(home);
        assertEquals(DetailsOnTheProblemActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(fresh, details.getIntExtra("id", 0));
        row(hot, 1).performClick();
        assertEquals((int) ids(hot).get(1), next(home).getIntExtra("id", 0));

        root.findViewById(R.id.tv_hot_add).performClick();
        Intent more = next(home);
        assertEquals(RecommendActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("热门推荐", more.getStringExtra("name"));
        ShadowLooper.idleMainLooper(); // ButterKnife lets one click through per frame
        root.findViewById(R.id.tv_correlation_add).performClick();
        assertEquals("相关推荐", next(home).getStringExtra("name"));
    }

    @Test
    public void recommendListPagesRefreshesAndRestartsOnCategorySwitch() {
        loginAs(freshPhone());
        for (int i = 0; i < 11; i++) publish(6, "理财问题" + i);
        loginAs("13800000001");
        RecommendActivity more = Robolectric.buildActivity(RecommendActivity.class,
                new Intent().putExtra("name", "热门推荐")).setup().get();
        TabLayout tabs = more.findViewById(R.id.tab_layout);
        RecyclerView list = more.findViewById(R.id.recyclerView);
        await(() -> ids(list).equals(pages(0, 1)));
        SmartRefreshLayout refresh = more.findViewById(R.id.smart_refresh);
        assertEquals("登录已失效，请重新登录", refused(() -> pullUp(refresh, list)));
        scrollToEnd(list); // the footer closed after the refusal; this loads page 2 and appends it
        await(() -> ids(list).size() > 10);
        assertEquals(pages(0, 2), ids(list));

        // A category switch after paging starts again at page 1 of 理财 and pages on in it,
        // though the previous category had run out.
        tabs.getTabAt(6).view.performClick();
        assertEquals("理财", tabs.getTabAt(6).getText());
        await(() -> ids(list).equals(pages(6, 1)));
        assertEquals(10, ids(list).size());
        scrollToEnd(list);
        await(() -> ids(list).size() > 10);
        assertEquals(pages(6, 2), ids(list));

        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        pullDown(refresh);
        await(() -> ids(list).equals(pages(6, 1)));
        row(list, 2).performClick();
        assertEquals((int) ids(list).get(2), next(more).getIntExtra("id", 0));

        // A row bound again for a question without an answer hides the previous one's answer picture.
        RecommendAdapter adapter = (RecommendAdapter) list.getAdapter();
        adapter.setNewData(new ArrayList<>(List.of(new Gson().fromJson("{\"id\":1,\"answerInfo\":{\"status\":1,\"content\":\"a.jpg\"}}", Recommend.class))));
        View answered = row(list, 0);
        assertEquals(View.VISIBLE, answered.findViewById(R.id.iv_content).getVisibility());
        adapter.setNewData(new ArrayList<>(List.of(new Gson().fromJson("{\"id\":2}", Recommend.class))));
        assertSame(answered, row(list, 0));
        assertEquals(View.GONE, answered.findViewById(R.id.iv_content).getVisibility());
    }

    @Test
    public void detailsShowQuestionPicturesAnswerAndFollowUp() {
        loginAs("13800000001");
        // Question 2 (another user's): one picture and a text answer; no follow-up offered.
        DetailsOnTheProblemActivity other = Robolectric.buildActivity(DetailsOnTheProblemActivity.class, new Intent().putExtra("id", 2)).setup().get();
        await(() -> "合同到期公司不续签，能要求赔偿吗？".equals(text(other, R.id.details_title)));
        assertTrue(text(other, R.id.details_answer).startsWith("可以。"));
        assertEquals(1, ((RecyclerView) other.findViewById(R.id.details_imgs)).getAdapter().getItemCount());
        assertEquals(View.GONE, other.findViewById(R.id.details_ask_again).getVisibility());

        // Question 6 is this user's own, opened from "我的咨询": two pictures, no answer yet, follow-up.
        DetailsOnTheProblemActivity mine = Robolectric.buildActivity(DetailsOnTheProblemActivity.class,
                new Intent().putExtra("id", 6).putExtra("name", "我的咨询")).setup().get();
        await(() -> text(mine, R.id.details_title).startsWith("家里老人"));
        assertTrue(text(mine, R.id.details_content).startsWith("父母六十多岁"));
        assertEquals("¥8.00", text(mine, R.id.details_price));
        assertEquals("林晓", text(mine, R.id.details_name));
        assertTrue(text(mine, R.id.details_time).endsWith("发布的问题"));
        assertEquals("暂无回答", text(mine, R.id.details_answer));
        RecyclerView pictures = mine.findViewById(R.id.details_imgs);
        assertEquals(2, pictures.getAdapter().getItemCount());
        row(pictures, 1).performClick();
        Intent viewer = next(mine);
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("2/2", text(Robolectric.buildActivity(ImageActivity.class, viewer).setup().get(), R.id.image_indicator));

        View followUp = mine.findViewById(R.id.details_ask_again);
        assertEquals(View.VISIBLE, followUp.getVisibility());
        followUp.performClick();
        Intent overtime = next(mine);
        assertEquals(OvertimeActivity.class.getName(), overtime.getComponent().getClassName());
        assertEquals("追问支付", overtime.getStringExtra("name"));
        assertEquals(6, overtime.getIntExtra("questionId", 0));
        assertEquals(6, JsonParser.parseString(overtime.getStringExtra("data")).getAsJsonObject().get("id").getAsInt());
        RecyclerView options = Robolectric.buildActivity(OvertimeActivity.class, overtime).setup().get().findViewById(R.id.recyclerView);
        await(() -> options.getAdapter().getItemCount() > 0); // the follow-up price options
    }
}
