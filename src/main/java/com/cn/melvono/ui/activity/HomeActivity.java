/*
 * Runs the app's main screen, where a ViewPager of four fragment pages is kept in step with a
 * bottom navigation bar, and fetches the signed-in user once. initView wires the listeners and
 * creates the presenter, which initData then uses to build the pages and send the findUserInfo
 * request. A swipe selects the matching bar item in onPageSelected, and a bar tap moves the pager
 * in onNavigationItemSelected; both map the same four menu ids to indexes 0–3. The presenter asks
 * setPublicInterfaceData for the request body and hands the reply to onPublicInterfaceSuccess,
 * which parses, saves and forwards the user.
 */
package com.cn.melvono.ui.activity;

import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cn.melvono.R;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.common.MyLazyFragment;
import com.cn.melvono.helper.ActivityStackManager;
import com.cn.melvono.helper.DoubleClickHelper;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.other.KeyboardWatcher;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.dialog.WarmDialog;
import com.cn.melvono.ui.fragment.HomePageFragment;
import com.cn.melvono.ui.fragment.InformationFragment;
import com.cn.melvono.ui.fragment.IssueFragment;
import com.cn.melvono.ui.fragment.MyFragment;
import com.cn.melvono.utils.RongIMUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.base.BaseFragmentAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 *    @描述  :程序主页
 */
public final class HomeActivity extends MyActivity
        implements ViewPager.OnPageChangeListener,
        BottomNavigationView.OnNavigationItemSelectedListener,
        KeyboardWatcher.SoftKeyboardStateListener ,PublicInterfaceView {

    @BindView(R.id.vp_home_pager)
    ViewPager mViewPager;
    @BindView(R.id.bv_home_navigation)
    BottomNavigationView mBottomNavigationView;

    /**
     * Pages are added as HomePage, Issue, Information, My, which gives indexes 0–3; both switch
     * statements rely on this order, so adding or reordering a fragment means updating them too.
     */
    private BaseFragmentAdapter<MyLazyFragment> mPagerAdapter;
    private PublicInterfaceePresenetr presenetr;
    /**
     * Holds the user parsed from the last successful findUserInfo reply, and stays null until
     * then.
     */
    UserBean userBata;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        mViewPager.addOnPageChangeListener(this);
        presenetr = new PublicInterfaceePresenetr(this);
        // A null tint list removes the tint, so each icon draws in its own drawable colors.
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        // Lets the keyboard callbacks below hide and show the bottom bar.
        KeyboardWatcher.with(this).setListener(this);
        //主页通知栏字体深色
        getStatusBarConfig().statusBarDarkFont(true);
    }

    @Override
    protected void initData() {
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        mPagerAdapter.addFragment(HomePageFragment.newInstance());
        mPagerAdapter.addFragment(IssueFragment.newInstance());
        mPagerAdapter.addFragment(InformationFragment.newInstance());
        mPagerAdapter.addFragment(MyFragment.newInstance());
        mViewPager.setAdapter(mPagerAdapter);
        // WarmDialog appears only when a stored user exists and its occupation id is 0.
        if (userBean()!=null){
            if (userBean().getOccupationId() == 0) {
                new WarmDialog.Builder(getActivity()).show();
            }
        }

        // A limit equal to the page count (4 here) keeps every fragment alive instead of tearing
        // down pages that are off screen.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        // findUserInfo links this call to its case in setPublicInterfaceData and
        // onPublicInterfaceSuccess.
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.findUserInfo,Constant.findUserInfo);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // There is no default, so a position outside 0–3 leaves the bar selection unchanged.
        switch (position){
            case 0:
                mBottomNavigationView.setSelectedItemId(R.id.menu_home);
                break;
            case 1:
                mBottomNavigationView.setSelectedItemId(R.id.home_found);
                break;
            case 2:
                mBottomNavigationView.setSelectedItemId(R.id.home_message);
                break;
            case 3:
                mBottomNavigationView.setSelectedItemId(R.id.home_me);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true shows the tapped item as selected; an unknown id returns false and the
        // selection stays where it was.
        switch (item.getItemId()) {
            case R.id.menu_home:
                mViewPager.setCurrentItem(0);
                return true;
            case R.id.home_found:
                mViewPager.setCurrentItem(1);
                return true;
            case R.id.home_message:
                mViewPager.setCurrentItem(2);
                return true;
            case R.id.home_me:
                mViewPager.setCurrentItem(3);
                return true;
        }
        return false;
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        // GONE takes the bar out of the layout, so the page can use that space while the keyboard
        // is up.
        mBottomNavigationView.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        mBottomNavigationView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The visible fragment sees each key first, and the activity's default handling runs only
        // when the fragment returns false.
        return mPagerAdapter.getCurrentFragment().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // A first press only shows the exit hint; a press that counts as a double click sends the
        // task to the background and finishes every activity 300 ms later.
        if (DoubleClickHelper.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(() -> ActivityStackManager.getInstance().finishAllActivities(), 300);
        } else {
            toast(R.string.home_exit_hint);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches this activity from the pager and the bar before super.onDestroy.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.setAdapter(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(null);
        super.onDestroy();
    }

    /**
     * findUserInfo sends an empty parameter map. Every other code returns null.
     */
    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        Map<String, Object> map = new HashMap<>();
        switch (requestCode) {
            case Constant.findUserInfo:
                break;
            default:
                return null;
        }
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int requestCode) {
        switch (requestCode) {
            case Constant.findUserInfo:
                // The reply is saved first and then pushed to RongIMUtils, both as the current
                // user and into its user-info cache.
                userBata = GsonUtils.getPerson(data, UserBean.class);
                    SaveUserBean(userBata);
                    RongIMUtils.setuser(userBata);
                    RongIMUtils.setrefreshUserInfoCache(userBata);
                break;
        }
    }

    /**
     * On a failed findUserInfo, nothing is saved, userBata keeps its old value and no message is
     * shown.
     */
    @Override
    public void onPublicInterfaceError(String data, int requestCode) {
    }
}
