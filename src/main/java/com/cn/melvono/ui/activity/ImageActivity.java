/*
 * Shows a list of picture URLs full size, one per page, so the user can swipe between them. start
 * packs the list and the tapped index into the intent. initData drops empty URLs, maps the index
 * onto the shortened list, and closes with a toast when nothing is left. The pager adapter reads
 * the shared urls list, so urls is filled before the adapter is set, and each page loads its
 * picture when the pager creates it.
 */
package com.cn.melvono.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.hjq.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-size picture viewer: a ViewPager over the given URLs (empty entries skipped), opened at the
 * tapped picture, with an "n/m" indicator.
 */
public class ImageActivity extends MyActivity {

    /**
     * Intent keys shared by start and initData.
     */
    static final String EXTRA_URLS = "urls";
    static final String EXTRA_INDEX = "index";

    ViewPager viewPager;
    TextView tvIndicator;
    private final List<String> urls = new ArrayList<>();

    public static void start(Context context, ArrayList<String> urls, int index) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_INDEX, index);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.image_pager);
        tvIndicator = findViewById(R.id.image_indicator);
    }

    @Override
    protected void initData() {
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_URLS);
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // The index counts the given list; skipping empty entries shifts it down by the empty
        // entries before it.
        int start = 0;
        urls.clear();
        if (given != null) {
            for (int i = 0; i < given.size(); i++) {
                String url = given.get(i);
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                // For ["a", "", "b", "c"] and index 2: a sets start to 0, the empty entry is
                // skipped, b sets start to 1, and c is past the index, so the viewer opens on b as
                // 2/3. An index on an empty entry falls back to the nearest earlier picture, or to
                // the first when there is none; an index past the end selects the last picture.
                if (i <= index) {
                    start = urls.size();
                }
                urls.add(url);
            }
        }
        if (urls.isEmpty()) {
            toast("暂无图片");
            finish();
            return;
        }
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // false jumps without the scroll animation; the indicator is then set directly instead of
        // relying on onPageSelected for the first page.
        viewPager.setCurrentItem(start, false);
        showIndicator(start);
    }

    private void showIndicator(int position) {
        // Positions count from 0, so position 0 of 3 shows 1/3.
        tvIndicator.setText((position + 1) + "/" + urls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView itself, as instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A tap on the picture closes the viewer.
            imageView.setOnClickListener(v -> finish());
            ImageLoader.with(container.getContext()).load(urls.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page's view when the pager drops it.
            container.removeView((View) object);
        }
    }
}
