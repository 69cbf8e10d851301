package com.cn.melvono.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.InformationBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Message list with three row types: 1 uses a plain title layout, while 0 and 2 share the
 * conversation layout for group and private chats.
 */
public class InformationAdapter extends BaseMultiItemQuickAdapter<InformationBean, BaseViewHolder> {
    public InformationAdapter(List<InformationBean> data) {
        super(data);
        addItemType(1, R.layout.item_inforation);
        addItemType(0, R.layout.item_inforation1);
        addItemType(2, R.layout.item_inforation1);
    }

    /**
     * Set on every bind before the unread query and shared by all rows, so it holds only the type
     * of the last row bound.
     */
    Conversation.ConversationType conversationType;

    @Override
    protected void convert(final BaseViewHolder helper, InformationBean item) {
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_content, item.getTitle());
        } else if (item.getItemType() == 0 || item.getItemType() == 2) {
            //有个小红点
            if (item.getItemType() == 0) {
                conversationType = Conversation.ConversationType.GROUP;
            } else if (item.getItemType() == 2) {
                conversationType = Conversation.ConversationType.PRIVATE;
            }
            // The unread count arrives through a callback. A count of 0 hides the red dot tv and
            // anything above shows it. The relation id is passed in its string form.
            RongIM.getInstance().getUnreadCount(conversationType, item.getRelationId() + "", new RongIMClient.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer count) {
                    if (count == 0) {
                        helper.setGone(R.id.tv, false);
                    } else {
                        helper.setGone(R.id.tv, true);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
            helper.setText(R.id.tv_name, item.getTitle());
        }
    }
}
