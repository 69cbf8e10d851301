// Stand-in for the hjq template's base module BaseFragmentAdapter.
package com.hjq.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A FragmentPagerAdapter over a list of fragments added in page order. Uses the single-argument
 * (BEHAVIOR_SET_USER_VISIBLE_HINT) constructor, so pages receive setUserVisibleHint calls.
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> mFragments = new ArrayList<>();
    private F mCurrentFragment;

    @SuppressWarnings("deprecation")
    public BaseFragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
    }

    public void addFragment(F fragment) {
        mFragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (mCurrentFragment != object) {
            mCurrentFragment = (F) object;
        }
    }

    /** The page shown now, or null before the pager has laid out its first page. */
    public F getCurrentFragment() {
        return mCurrentFragment;
    }
}
