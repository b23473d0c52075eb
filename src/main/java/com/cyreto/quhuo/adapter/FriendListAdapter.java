/*
 * Lists FriendBean contacts in item_lv_friend rows with avatar, nickname and phone, and switches
 * the action area on the item's isFriend value. convert also hides the divider on the last row and
 * registers taps on llGuanzhu through the holder. The adapter's own item-click callback is empty.
 */
package com.cyreto.quhuo.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.FriendBean;

import java.util.List;

public class FriendListAdapter extends BaseQuickAdapter<FriendBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.line)
    View line;
    @Bind(R.id.ivHeader)
    HttpImageView ivHeader;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.llGuanzhu)
    LinearLayout llGuanzhu;
    @Bind(R.id.tvInvite)
    TextView tvInvite;
    @Bind(R.id.tvYiGuanZhu)
    TextView tvYiGuanZhu;

    public FriendListAdapter(@Nullable List<FriendBean> data) {
        super(R.layout.item_lv_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean item, List payloads) {
        setOnItemClickListener(this);
        // The divider is hidden only at the last position, size - 1.
        if (helper.getAdapterPosition() == mDataList.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        ivHeader.loadHeaderImage(item.getHead_img_path());
        mDataManager.setValueToView(tvName, item.getNick_name());
        mDataManager.setValueToView(tvPhone, item.getPhone());
        // A blank isFriend shows the action box with the text 邀请 and hides the 已添加 label.
        if (StringUtil.isBlank(item.getIsFriend())) {
            llGuanzhu.setVisibility(View.VISIBLE);
            tvYiGuanZhu.setVisibility(View.GONE);
            tvInvite.setText("邀请");
        } else {
            // "1" shows only the 已添加 label, while "2" and "3" share the action box with the text
            // 好友. Any other value matches no case and leaves both views as the row's previous
            // binding set them.
            switch (item.getIsFriend()) {
                case "1":
                    llGuanzhu.setVisibility(View.GONE);
                    tvYiGuanZhu.setVisibility(View.VISIBLE);
                    tvYiGuanZhu.setText("已添加");
                    break;
                case "2":
                case "3":
                    llGuanzhu.setVisibility(View.VISIBLE);
                    tvYiGuanZhu.setVisibility(View.GONE);
                    tvInvite.setText("好友");
                    break;
            }
        }

        // Registered for every row, whatever isFriend holds.
        helper.addOnClickListener(R.id.llGuanzhu);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
