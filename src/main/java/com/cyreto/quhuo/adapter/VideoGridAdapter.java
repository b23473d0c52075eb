/*
 * Fills the cells of a two-column video grid from VideoBean items and opens the detail list on a
 * cell tap. convert picks an animated or still cover from a stored flag and sizes the cover from
 * the device width. It sets the follow icon and counters. When a buy URL exists, it swaps the
 * comment icon for a shop icon that opens that URL. onItemClick hands the whole data list and the
 * tapped position to VideoDetailListAct.
 */
package com.cyreto.quhuo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.cyreto.compass.znzlibray.utils.ActivityStackManager;
import com.cyreto.compass.znzlibray.views.imageloder.Circle;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.ui.video.VideoDetailListAct;

import java.io.Serializable;
import java.util.List;

/**
 * As in the detail adapter, the bound views are fields on the adapter, so each convert call writes
 * to whatever views they currently hold.
 */
public class VideoGridAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.ivUserHeader)
    Circle ivUserHeader;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.tvTagName)
    TextView tvTagName;
    @Bind(R.id.iv_talk)
    ImageView iv_talk;
    @Bind(R.id.iv_add)
    ImageView iv_add;
    @Bind(R.id.tv_talk)
    TextView tv_talk;
    @Bind(R.id.tv_good)
    TextView tv_good;
    @Bind(R.id.iv_shop)
    ImageView iv_shop;
    @Bind(R.id.tvShareCount)
    TextView tvShareCount;
    @Bind(R.id.tvFavCount)
    TextView tvFavCount;

    /**
     * Cells are inflated from item_gv_video.
     */
    public VideoGridAdapter(@Nullable List<VideoBean> data) {
        super(R.layout.item_gv_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item, List items) {
        // Registers this adapter as its own item click listener again on every bind.
        setOnItemClickListener(this);
        // A true DONGTAI_ENABLE flag loads the gif URL; otherwise the still image URL is used.
        if (mDataManager.readBooleanTempData("DONGTAI_ENABLE")) {
            ivImage.loadGifImage(item.getGif_url());
        } else {
            ivImage.loadVerImage(item.getImg_url());
        }
        ivUserHeader.loadHeaderImage(item.getChild().getHead_img_path());
        // The cover is half the device width and 1.4 times as tall. For example, a 1080-pixel-wide
        // device gives a 540 by 756 cover.
        int width = mDataManager.getDeviceWidth(mContext) / 2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (int) (width * 1.4));//此处两个值可以根据自己的需求进行设置
        ivImage.setLayoutParams(layoutParams);
        // Only "1" counts as followed.
        iv_add.setImageResource("1".equals(item.getIs_focus())?R.mipmap.follow_select:R.mipmap.follow);
        tvTagName.setText(item.getCategoryName());
        tvShareCount.setText(item.getShare_number());
        tv_talk.setText(item.getComment_number()     );
        tv_good.setText(item.getPoint_like_number());
        // The empty string concatenation turns the follow count into text before it is set.
        tvFavCount.setText(item.getFollow_count()+"");     //关注的人数
        mDataManager.setValueToView(tvNickName, item.getChild().getNick_name());
        // Without a buy URL, a blank comment count shows as "0" and the shop icon is hidden.
        if(TextUtil.isEmpty(item.getBuy_url())){
            tv_talk.setText(TextUtil.isEmpty(item.getComment_number())?"0":item.getComment_number());
            iv_talk.setVisibility(View.VISIBLE);
            iv_shop.setVisibility(View.GONE);
        }else{
            tv_talk.setText("");
            iv_talk.setVisibility(View.GONE);
            iv_shop.setVisibility(View.VISIBLE);

            // Opens the buy URL with ACTION_VIEW from the top activity of the stack.
            iv_shop.setOnClickListener(view -> {
                // If starting the activity throws, for example because nothing handles the URL, a
                // short toast is shown and the stack trace is printed.
                try{
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(item.getBuy_url()));
                Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
                topActivity.startActivity(intent);
                }catch (Exception e){
                    ToastUtil.toastShortMessage("商品上架中");
                    e.printStackTrace();
                }
            });
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The cast to Serializable throws at runtime if the list implementation does not implement
        // it.
        bundle.putSerializable("list", (Serializable) mDataList);
        bundle.putInt("position", position);
        gotoActivity(VideoDetailListAct.class, bundle);
    }
}
