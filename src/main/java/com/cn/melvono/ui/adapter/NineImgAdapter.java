package com.cn.melvono.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.hjq.image.ImageLoader;

/**
 * Picture grid where each cell can be opened or deleted. Both taps go to the host's item-child
 * click listener.
 */
public class NineImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;


    public NineImgAdapter(Context context) {
        super(R.layout.adapter_more_pictures);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.iv_particulars);
        helper.addOnClickListener(R.id.iv_dele);
        // An empty URL hides the delete icon. The error drawable tj is what shows when a load
        // fails.
        if (TextUtils.isEmpty(item)) {
            helper.setGone(R.id.iv_dele, false);
        } else {
            helper.setGone(R.id.iv_dele, true);
        }
        ImageView iv_particulars = helper.getView(R.id.iv_particulars);
        ImageLoader.with(context).load(item).circle(5).
                error(context.getResources().getDrawable(R.mipmap.tj))
                .into(iv_particulars);

    }
}
