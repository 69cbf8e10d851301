package com.cn.melvono.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.hjq.image.ImageLoader;

/**
 * Picture list for a details page, one image per URL string.
 */
public class SeeMoreDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public SeeMoreDetailsAdapter(Context context) {
        super(R.layout.item_see_more_details);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_particulars = helper.getView(R.id.iv_particulars);
        // TextUtils.isEmpty covers both null and empty, so neither is passed to the loader; such a
        // row is cleared instead.
        if (!TextUtils.isEmpty(item)) {
            ImageLoader.with(context).load(item).into(iv_particulars);
        } else {
            iv_particulars.setImageDrawable(null);
        }
    }
}
