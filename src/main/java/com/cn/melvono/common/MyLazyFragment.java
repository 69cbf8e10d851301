package com.cn.melvono.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.cn.melvono.bean.UserBean;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

/**
 * The app's fragment base. The view is inflated from getLayoutId() and bound
 * with ButterKnife; once it exists, the first TitleBar in it is listened to and initView then
 * initData run once. Subclasses may call initData again (setUserVisibleHint, onResume).
 */
public abstract class MyLazyFragment<A extends MyActivity> extends Fragment implements OnTitleBarListener {

    private A mActivity;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getActivity() instanceof MyActivity) {
            mActivity = (A) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The fragment bindings only have the (target, View source) constructor.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TitleBar titleBar = MyActivity.findTitleBar(view);
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
            // The host window is immersive; setTitleBar only pads once per bar, so pages that call
            // it again in initView are not padded twice.
            if (getActivity() != null) {
                ImmersionBar.setTitleBar(getActivity(), titleBar);
            }
        }
        initView();
        initData();
    }

    /**
     * The host activity, or null while the fragment is not attached.
     */
    public A getAttachActivity() {
        return mActivity;
    }

    @Override
    public void onLeftClick(View v) {
        // tab pages have no back action
    }

    @Override
    public void onTitleClick(View v) {
        // the title itself has no action
    }

    @Override
    public void onRightClick(View v) {
        // no default action; pages with a right title override this
    }

    /**
     * Key events the host passes to the current page; false lets the host handle them.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void showLoading() {
        if (mActivity != null) {
            mActivity.showLoading();
        }
    }

    public void showComplete() {
        if (mActivity != null) {
            mActivity.showComplete();
        }
    }

    public UserBean userBean() {
        return MyActivity.readUserBean();
    }

    public void SaveUserBean(UserBean userBean) {
        MyActivity.writeUserBean(userBean);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(requireContext(), cls));
    }

    /**
     * Finishes the host activity.
     */
    public void finish() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }
}
