/*
 * Shows videos in a grid: each VideoBean is drawn into new_item_gv_video, and tapping an item
 * opens VideoDetailListAct with the whole data list and the tapped position. convert fills view
 * fields held on the adapter itself, filled and cleared by NewVideoGridAdapter$$ViewBinder, rather
 * than reading them from the helper. It picks an animated or still preview from a temp flag in
 * mDataManager, sizes the image from the device width, and sets follow state and counts. The
 * adapter also registers itself as its own item click listener from inside convert.
 */
package com.cyreto.quhuo.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.views.imageloder.Circle;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.ui.video.VideoDetailListAct;

import java.io.Serializable;
import java.util.List;

//自定义一个Adapter继承自BaseQuickAdapter(参数(实体类型,viewHolder))
public class NewVideoGridAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * These fields are set by the matching ViewBinder and nulled by its unbind, and convert writes
     * to them directly.
     */
    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.ivUserHeader)
    Circle ivUserHeader;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.tvTagName)
    TextView tvTagName;
    @Bind(R.id.tvFavCount)
    TextView tvFavCount;
    @Bind(R.id.iv_add)
    ImageView iv_add;
    @Bind(R.id.tv_talk)
    TextView tv_talk;
    @Bind(R.id.tvShareCount)
    TextView tvShareCount;
    @Bind(R.id.tv_good)
    TextView tv_good;

    //在构造方法中进行一些配置(参数:布局id,解析出来集合)
    public NewVideoGridAdapter(@Nullable List data) {
        super(R.layout.new_item_gv_video, data);
    }


    //和ListView的adapter使用的方法类似
    @Override
    protected void convert(BaseViewHolder helper, VideoBean item, List list) {
        // Runs on every convert call, so taps reach onItemClick below.
        setOnItemClickListener(this);
        //开启动态时加载动态图，否则加载首图
        if (mDataManager.readBooleanTempData("DONGTAI_ENABLE")) {
            ivImage.loadGifImage(item.getGif_url());
        } else {
            ivImage.loadVerImage(item.getImg_url());
        }

        // getChild() must be non-null here and again for the nickname, or binding throws a
        // NullPointerException.
        ivUserHeader.loadHeaderImage(item.getChild().getHead_img_path());
        // Despite its name this is half the device width, and the height is 1.4 times that: on a
        // 1080 px wide device the image is 540 by (int)(540*1.4)=756.
        int screenWidth = mDataManager.getDeviceWidth(mContext) / 2;
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth * 1.4));
        ivImage.setLayoutParams(layoutParams);
        // Is_focus is compared as the string "1"; any other value, null included, shows the
        // unfollowed icon.
        iv_add.setImageResource("1".equals(item.getIs_focus()) ? R.mipmap.follow_select : R.mipmap.follow);
        tvTagName.setText(item.getCategoryName());
        tvShareCount.setText(item.getShare_number());
        tv_talk.setText(item.getComment_number());
        tv_good.setText(item.getPoint_like_number());
        // Appending "" turns the follow count into text before it is set.
        tvFavCount.setText(item.getFollow_count() + "");

        mDataManager.setValueToView(tvNickName, item.getChild().getNick_name());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The cast needs the list's runtime type to implement Serializable, or it throws
        // ClassCastException; position indexes into that same list.
        bundle.putSerializable("list", (Serializable) mDataList);
        bundle.putInt("position", position);
        gotoActivity(VideoDetailListAct.class, bundle);
    }
}
