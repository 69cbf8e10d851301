/*
 * Loads the occupation list from the server, shows it in a three-column grid, lets the user mark
 * one, and submits it as the user's occupation. initView sets up the grid, adapter and presenter,
 * and initData then requests occupationCategory. The answer replaces professions and fills the
 * adapter. Taps change only the selection flags on those list items. The commit button sends
 * updateUserInfo only when one item is marked, and its success stores the returned user and opens
 * InterestActivity. Both requests report back through the PublicInterfaceView callbacks, which
 * tell them apart by requestCode.
 */
package com.cn.melvono.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.bean.ProfessionBean;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.ProfessionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets the user pick one occupation from a three-column grid and submit it. occupationCategory
 * loads the list and updateUserInfo saves the choice.
 */
public class ProfessionActivity extends MyActivity implements BaseQuickAdapter.OnItemClickListener, PublicInterfaceView {
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_login_commit)
    AppCompatButton btnLoginCommit;
    /**
     * Created in initView with no data; items reach it only through setNewData.
     */
    ProfessionAdapter professionAdapter;
    /**
     * Replaced wholesale when occupationCategory succeeds. The selection state lives on these
     * items, not in the adapter.
     */
    private List<ProfessionBean> professions=new ArrayList<>();
    /**
     * Created in initView. initData and onViewClicked both call it, so they need initView to have
     * run first.
     */
    private PublicInterfaceePresenetr presenetr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profession;
    }

    @Override
    protected void initView() {
      recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        professionAdapter= new ProfessionAdapter();
        recyclerView.setAdapter(professionAdapter);
        professionAdapter.setOnItemClickListener(this);
        presenetr =new PublicInterfaceePresenetr(this);
    }

    @Override
    protected void initData() {
        // The loading view stays up until the success or error callback calls showComplete.
        showLoading();
        // setPublicInterfaceData returns null for this request code.
        presenetr.getPostRequest(getActivity(), ServerUrl.occupationCategory,Constant.occupationCategory);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears every flag before setting the tapped one, so at most one occupation is marked at
        // a time. Tapping the marked item again leaves it marked.
        for (int i = 0; i <professions.size() ; i++) {
            professions.get(i).setaBoolean(false);
        }
        professions.get(position).setaBoolean(true);
        // Hands the same list back so the grid redraws the changed flags; the list's contents and
        // order stay the same.
        adapter.setNewData(professions);
    }

    /**
     * Only updateUserInfo gets a map; any other code, occupationCategory included, gets null.
     */
    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        Map<String, Object> map =new HashMap<>();
        switch (requestCode){
            case Constant.updateUserInfo:
                // param yields an empty string when nothing is selected. onViewClicked checks for
                // that before updateUserInfo is sent.
                map.put("param",param(professions));
                // type is fixed at 6 for the update sent from this screen.
                map.put("type",6);
                return map;

        }
        return null;
    }

    /**
     * Returns the marked item's id as text: a marked item with id 7 gives "7", and no mark gives
     * an empty string. If several items were flagged, the last in list order would win, but
     * onItemClick keeps it to one.
     */
    private String  param(List<ProfessionBean> list){
        String id ="";
        for (ProfessionBean bean:list){
            if (bean.isaBoolean()){
                id=bean.getId()+"";
            }
        }
        return  id;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int requestCode) {
        showComplete();
        switch (requestCode) {
            case Constant.occupationCategory:
                // The whole list is replaced rather than appended to, so any earlier mark is
                // dropped with the old items.
                professions = GsonUtils.getPersons(data, ProfessionBean.class);
                professionAdapter.setNewData(professions);
                break;
            case Constant.updateUserInfo:
                // The answer is the updated user: stored, so HomeActivity sees the occupation.
                SaveUserBean(GsonUtils.getPerson(data, UserBean.class));
                startActivity(InterestActivity.class);

                break;

        }
    }

    @Override
    public void onPublicInterfaceError(String error, int requestCode) {
        // Ends the loading view for either request and shows the error text as received.
        showComplete();
        toast(error);
    }

    @OnClick(R.id.btn_login_commit)
    public void onViewClicked() {
       // Runs the same param check that builds the request body, so both an empty grid and a grid
       // with no tap end at the prompt to choose an occupation.
       if (TextUtils.isEmpty(param(professions))){
           toast("请选择职业");
       }else {
           showLoading();
           presenetr.getPostTokenRequest(getActivity(),ServerUrl.updateUserInfo,Constant.updateUserInfo);
       }
    }
}
