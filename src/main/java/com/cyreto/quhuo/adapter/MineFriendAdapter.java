/*
 * Shows a list of FriendBean rows as friend items with an avatar, nickname, signature and an
 * action button styled by the item's state. Taps on the button, the row body and the delete area
 * go to one OnContactClickListener, with the row's layout position. The views are held in
 * adapter-level fields marked for ButterKnife binding rather than taken from the holder passed to
 * convert, so convert writes to whichever views those fields point to when it runs. The listener
 * is optional, and taps are dropped while none is set.
 */
package com.cyreto.quhuo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.RowSwipeMenuLayout;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.FriendBean;

import java.util.List;

public class MineFriendAdapter extends BaseQuickAdapter<FriendBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Stays null until setOnContactClickListener is called, and each click handler checks it
     * before forwarding.
     */
    private OnContactClickListener onContactClickListener;

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvIntro)
    TextView tvIntro;
    @Bind(R.id.tvConfirm)
    TextView tvConfirm;
    @Bind(R.id.llDelete)
    LinearLayout llDelete;
    @Bind(R.id.ivHeader)
    HttpImageView ivHeader;
    @Bind(R.id.swipeMenuLayout)
    RowSwipeMenuLayout swipeMenuLayout;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    @Bind(R.id.line)
    View line;

    /**
     * Every row uses the item_lv_mine_friend layout, and the list is handed to the base adapter as
     * its data.
     */
    public MineFriendAdapter(List<FriendBean> datas) {
        super(R.layout.item_lv_mine_friend, datas);
    }

    @Override
    protected void convert(final BaseViewHolder holder, FriendBean item, List payloads) {

        ivHeader.loadHeaderImage(item.getHead_img_path());
        mDataManager.setValueToView(tvName, item.getNick_name());
        mDataManager.setValueToView(tvIntro, item.getSignature());
        // Swiping is enabled on each bind, so a row never keeps a disabled state from earlier use.
        swipeMenuLayout.setSwipeEnable(true);

        // A blank state hides the button outright, and the switch below is skipped.
        if (StringUtil.isBlank(item.getState())) {
            tvConfirm.setVisibility(View.GONE);
        } else {
            tvConfirm.setVisibility(View.VISIBLE);
            // Visibility and clickability are reset before the switch, so state "2" inherits them
            // and state "3" has to turn clickability off again. A non-blank value other than "1",
            // "2" or "3" matches no case and keeps whatever text, background and colour the button
            // already had.
            tvConfirm.setClickable(true);
            switch (item.getState()) {
                // State "1" hides the button again after it was made visible just above.
                case "1":
                    tvConfirm.setVisibility(View.GONE);
                    break;
                case "2":
                    tvConfirm.setText("同意");
                    tvConfirm.setBackgroundResource(R.drawable.bg_round_yellow_4);
                    tvConfirm.setTextColor(mDataManager.getColor(R.color.purple));
                    break;
                case "3":
                    // State "3" uses a gray background, white text and no click, so onOptionClick
                    // never fires for it.
                    tvConfirm.setText("已过期");
                    tvConfirm.setClickable(false);
                    tvConfirm.setBackgroundResource(R.drawable.bg_round_gray_4);
                    tvConfirm.setTextColor(mDataManager.getColor(R.color.white));
                    break;
            }
        }
        // The listeners are replaced on each bind. getLayoutPosition is read at click time, so the
        // callback gets the row's current position even after items move.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContactClickListener != null) {
                    onContactClickListener.onOptionClick(holder.getLayoutPosition());
                }
            }
        });
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContactClickListener != null) {
                    onContactClickListener.onContainerClick(holder.getLayoutPosition());
                }
            }
        });
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContactClickListener != null) {
                    onContactClickListener.onDeleteClick(holder.getLayoutPosition());
                }
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Replaces any earlier listener, and passing null turns all three callbacks off.
     */
    public void setOnContactClickListener(OnContactClickListener onContactClickListener) {
        this.onContactClickListener = onContactClickListener;
    }

    /**
     * Every callback receives the layout position of the tapped row, which the receiver can use as
     * an index into the data list.
     */
    public interface OnContactClickListener {
        void onOptionClick(int position);

        void onDeleteClick(int position);

        void onContainerClick(int position);
    }

}
