/*
 * Fetches one question from the server and fills a details screen with it. initView binds the
 * views, sets up the picture grid and the follow-up button, and creates the presenter. initData
 * then shows the loading view and sends the questionDetail request, whose body
 * setPublicInterfaceData builds from id. onPublicInterfaceSuccess parses the reply into a
 * Recommend, keeps the raw JSON in data and hands the bean to show, which fills the texts, the
 * pictures and the answer. The imgs list is shared by show and the grid's click listener, and the
 * Jzvd players are released on pause.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.bean.Recommend;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.SeeMoreDetailsAdapter;
import com.cn.melvono.utils.DataUtils;
import com.hjq.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Question details: loads questionDetail for the "id" extra and shows the question,
 * its pictures and its answer. Opened as "我的咨询" it offers the follow-up ("追问"), which opens
 * OvertimeActivity with name "追问支付", the question JSON as "data" and "questionId".
 */
public class DetailsOnTheProblemActivity extends MyActivity implements PublicInterfaceView {

    TextView tvTitle;
    ImageView ivHead;
    TextView tvName;
    TextView tvTime;
    TextView tvContent;
    TextView tvPrice;
    RecyclerView recyclerView;
    TextView tvAnswer;
    ImageView ivAnswer;
    FrameLayout flVideo;
    Button btnAskAgain;

    /**
     * Created in initView and used by initData, so initView has to run first.
     */
    private PublicInterfaceePresenetr presenetr;
    private SeeMoreDetailsAdapter adapter;
    /**
     * Question id, first taken from the "id" extra (0 if missing), then replaced by the loaded
     * question's id when that is non-zero; it goes into the request body and is passed on as
     * "questionId".
     */
    private int id;
    /**
     * The "name" extra; only the value "我的咨询" makes the follow-up button visible.
     */
    private String name;
    /** The questionDetail payload exactly as received; handed on to OvertimeActivity. */
    private String data;
    /**
     * Cleaned picture URLs of the current question, filled by show; the click listener hands this
     * list to ImageActivity, so its positions must match the grid's.
     */
    private final ArrayList<String> imgs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_on_the_problem;
    }

    @Override
    protected void initView() {
        id = getIntent().getIntExtra("id", 0);
        name = getIntent().getStringExtra("name");

        tvTitle = findViewById(R.id.details_title);
        ivHead = findViewById(R.id.details_head);
        tvName = findViewById(R.id.details_name);
        tvTime = findViewById(R.id.details_time);
        tvContent = findViewById(R.id.details_content);
        tvPrice = findViewById(R.id.details_price);
        recyclerView = findViewById(R.id.details_imgs);
        tvAnswer = findViewById(R.id.details_answer);
        ivAnswer = findViewById(R.id.details_answer_img);
        flVideo = findViewById(R.id.details_answer_video);
        btnAskAgain = findViewById(R.id.details_ask_again);

        // Three pictures per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new SeeMoreDetailsAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // A tapped picture opens the viewer on that picture.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                ImageActivity.start(getActivity(), imgs, position);
            }
        });

        // The button appears once the question has loaded, and only for "我的咨询".
        btnAskAgain.setVisibility(View.GONE);
        btnAskAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is still null before a question has loaded, but the button stays hidden
                // until show runs, which happens only after data is set.
                startActivity(new Intent(getActivity(), OvertimeActivity.class)
                        .putExtra("name", "追问支付")
                        .putExtra("data", data)
                        .putExtra("questionId", id));
            }
        });
        presenetr = new PublicInterfaceePresenetr(this);
    }

    @Override
    protected void initData() {
        showLoading();
        // Constant.questionDetail is the code that setPublicInterfaceData and
        // onPublicInterfaceSuccess check to recognise this request.
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.questionDetail, Constant.questionDetail);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int code) {
        if (code == Constant.questionDetail) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            return map;
        }
        // Any other code gets no body.
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int code) {
        // The loading view is closed for every reply, before the code is checked.
        showComplete();
        if (code != Constant.questionDetail) {
            return;
        }
        Recommend recommend = GsonUtils.getPerson(data, Recommend.class);
        // When GsonUtils gives null, the screen and data stay as they were and only the toast
        // shows.
        if (recommend == null) {
            toast("问题不存在");
            return;
        }
        // Stored only for a question that parsed, so the follow-up gets the same JSON that is on
        // screen.
        this.data = data;
        show(recommend);
    }

    @Override
    public void onPublicInterfaceError(String message, int code) {
        showComplete();
        toast(message);
    }

    private void show(Recommend recommend) {
        // An id of 0 in the reply keeps the one from the extra.
        if (recommend.getId() != 0) {
            id = recommend.getId();
        }
        tvTitle.setText(recommend.getTitle());
        tvContent.setText(recommend.getContent());
        tvPrice.setText(getString(R.string.test01) + DataUtils.getMoney(recommend.getAmt()));
        tvName.setText(recommend.getNickName());
        // An empty creation time leaves the line blank instead of showing the suffix alone.
        tvTime.setText(TextUtils.isEmpty(recommend.getCreataTime()) ? "" : recommend.getCreataTime() + "  发布的问题");
        ImageLoader.with(getActivity()).circle().load(recommend.getAvatar()).into(ivHead);

        // Pictures: a comma-separated list; empty entries are skipped.
        imgs.clear();
        if (!TextUtils.isEmpty(recommend.getImgs())) {
            // Entries are trimmed and blank ones dropped: the pieces "a.jpg", " " and " b.jpg "
            // become "a.jpg" and "b.jpg".
            for (String s : DataUtils.getStringList(recommend.getImgs())) {
                if (!TextUtils.isEmpty(s.trim())) {
                    imgs.add(s.trim());
                }
            }
        }
        // The adapter gets its own copy, so clearing and refilling imgs on a later load does not
        // touch the list it holds; the order stays the same as the viewer's.
        List<String> shown = new ArrayList<>(imgs);
        adapter.setNewData(shown);
        // The grid is hidden when no picture is left after cleaning.
        recyclerView.setVisibility(imgs.isEmpty() ? View.GONE : View.VISIBLE);

        // Answer: 0 text, 1 image, 2 video; none -> "暂无回答".
        Recommend.AnswerInfoBean answer = recommend.getAnswerInfo();
        // Every answer view is reset first, so a second load does not keep the image or player of
        // the first.
        ivAnswer.setVisibility(View.GONE);
        flVideo.setVisibility(View.GONE);
        // Drops any player added by an earlier call before a new one may be added.
        flVideo.removeAllViews();
        tvAnswer.setVisibility(View.VISIBLE);
        // Empty content counts as no answer whatever the status; statuses other than 1 and 2 show
        // the content as text.
        if (answer == null || TextUtils.isEmpty(answer.getContent())) {
            tvAnswer.setText("暂无回答");
        } else if (answer.getStatus() == 1) {
            tvAnswer.setVisibility(View.GONE);
            ivAnswer.setVisibility(View.VISIBLE);
            ImageLoader.with(getActivity()).load(answer.getContent()).into(ivAnswer);
        } else if (answer.getStatus() == 2) {
            // A new player is built on each call and added full width and 200 dp high.
            JzvdStd player = new JzvdStd(getActivity());
            player.setUp(answer.getContent(), "");
            flVideo.addView(player, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));
            flVideo.setVisibility(View.VISIBLE);
            tvAnswer.setVisibility(View.GONE);
        } else {
            tvAnswer.setText(answer.getContent());
        }

        btnAskAgain.setVisibility("我的咨询".equals(name) ? View.VISIBLE : View.GONE);
    }

    /**
     * Converts dp to pixels, rounding to the nearest: 200 dp at density 2.75 is 550.5, which the
     * cast makes 550.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onBackPressed() {
        // When Jzvd reports that it handled the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases the players whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
