/*
 * Lists searched users with avatar, nickname, video count and fan count, and shows one of two
 * relationship labels depending on the isFriend code and on whether the row is the signed-in user.
 * Tapping a row sends a signed-out visitor to LoginAct, sends the signed-in user to MineInfoAct
 * for their own row, and otherwise opens UserDetailAct with that user's id. Taps on tvIsFan are
 * only registered here as child clicks, and the code that sets the child click listener handles
 * them.
 */
package com.cyreto.quhuo.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.SearchFriendBean;
import com.cyreto.quhuo.ui.login.LoginAct;
import com.cyreto.quhuo.ui.mine.MineInfoAct;
import com.cyreto.quhuo.ui.mine.UserDetailAct;

import java.util.List;

public class UserListAdapter extends BaseQuickAdapter<SearchFriendBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.ivHeader)
    HttpImageView ivHeader;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.tvVideoCount)
    TextView tvVideoCount;
    @Bind(R.id.tvFavCount)
    TextView tvFavCount;
    @Bind(R.id.tvIsFan)
    TextView tvIsFan;
    @Bind(R.id.tvIsFaned)
    TextView tvIsFaned;

    public UserListAdapter(@Nullable List<SearchFriendBean> data) {
        super(R.layout.item_lv_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFriendBean item, List payloads) {
        setOnItemClickListener(this);
        ivHeader.loadHeaderImage(item.getHead_img_path());
        mDataManager.setValueToView(tvNickName, item.getNick_name());
        mDataManager.setValueToView(tvVideoCount, "作品：" + item.getVideo_count());
        mDataManager.setValueToView(tvFavCount, "粉丝：" + item.getFans_count());
        // Both labels get their default texts again on every bind, because a reused row may still
        // show the text that case "2" wrote for an earlier item.
        tvIsFan.setText("好友");
        tvIsFaned.setText("已添加");
        // A blank isFriend code hides tvIsFan and shows tvIsFaned, and this happens before the
        // own-user check is made.
        if (StringUtil.isBlank(item.getIsFriend())) {
            tvIsFan.setVisibility(View.GONE);
            tvIsFaned.setVisibility(View.VISIBLE);
        } else {
            // The signed-in user's own row shows neither label; user_id is read from the data
            // manager's temporary store, and getUser_id must be non-null or equals throws.
            if (item.getUser_id().equals(mDataManager.readTempData("user_id"))) {
                tvIsFan.setVisibility(View.GONE);
                tvIsFaned.setVisibility(View.GONE);
            } else {
                // Codes "1" and "2" show only tvIsFaned, with "2" also replacing its text, while
                // "3" shows only tvIsFan; any other non-blank code matches no case and keeps the
                // visibility left from the row's previous bind.
                switch (item.getIsFriend()) {
                    case "1":
                        tvIsFan.setVisibility(View.GONE);
                        tvIsFaned.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        tvIsFan.setVisibility(View.GONE);
                        tvIsFaned.setVisibility(View.VISIBLE);
                        tvIsFaned.setText("邀请中");
                        break;
                    case "3":
                        tvIsFan.setVisibility(View.VISIBLE);
                        tvIsFaned.setVisibility(View.GONE);
                        break;
                }
            }
        }
        // Registered on every bind so a tap on tvIsFan is reported as a child click for this row's
        // position.
        helper.addOnClickListener(R.id.tvIsFan);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!mDataManager.isLogin()) {
            gotoActivity(LoginAct.class);
            return;
        }
        SearchFriendBean bean = mDataList.get(position);
        // Uses the same own-user test as convert, comparing the row's id with the stored user_id.
        if (bean.getUser_id().equals(mDataManager.readTempData("user_id"))) {
            gotoActivity(MineInfoAct.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getUser_id());
            gotoActivity(UserDetailAct.class, bundle);
        }
    }
}
