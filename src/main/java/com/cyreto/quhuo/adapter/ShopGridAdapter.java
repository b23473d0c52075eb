/*
 * Shows VideoBean items as shop grid cards and opens the shop detail screen when a card is tapped.
 * Each card has an image or animated GIF, a name, a like count, a distance and a certification
 * badge. convert fills the adapter's bound view fields and registers the adapter as its own
 * item-click listener. onItemClick sends the tapped item's id in a Bundle. A distance of "3.2" is
 * shown as "3.2km", and a blank one as "0km".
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
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.ui.unuse.ShopDetailAct;

import java.util.List;

public class ShopGridAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.tvAuth)
    TextView tvAuth;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvFavCount)
    TextView tvFavCount;
    @Bind(R.id.tvDistance)
    TextView tvDistance;

    public ShopGridAdapter(@Nullable List<VideoBean> mDataList) {
        super(R.layout.item_gv_shop, mDataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item, List payloads) {
        // The listener is set again on every bind, but it is always this adapter, so item taps
        // reach onItemClick below.
        setOnItemClickListener(this);
        // The stored flag DONGTAI_ENABLE selects the animated GIF URL. Otherwise the still image
        // URL is loaded.
        if (mDataManager.readBooleanTempData("DONGTAI_ENABLE")) {
            ivImage.loadGifImage(item.getGif_url());
        } else {
            ivImage.loadVerImage(item.getImg_url());
        }
        // 商家名字
        mDataManager.setValueToView(tvName, item.getMerchant_name());
        // 点赞数量
        mDataManager.setValueToView(tvFavCount, item.getPoint_like_number(), "0");
        // 商家距离
        if (StringUtil.isBlank(item.getDistance()))
            mDataManager.setValueToView(tvDistance, "0km");
        else
            mDataManager.setValueToView(tvDistance, item.getDistance() + "km");
        //是否认证 1 认证,其他未认证
        if (!StringUtil.isBlank(item.getMerchant_ca())) {
            // Only "1" is certified. Any other non-blank value, and a blank value, both get the
            // gray uncertified badge and gray text.
            if (item.getMerchant_ca().equals("1")) {
                mDataManager.setValueToView(tvAuth, "已认证商户");
                tvAuth.setBackgroundResource(R.drawable.bg_shop_yellow);
                tvAuth.setTextColor(mDataManager.getColor(R.color.text_color));
            } else {
                mDataManager.setValueToView(tvAuth, "未认证商户");
                tvAuth.setBackgroundResource(R.drawable.bg_shop_gray);
                tvAuth.setTextColor(mDataManager.getColor(R.color.text_gray));
            }
        } else {
            mDataManager.setValueToView(tvAuth, "未认证商户");
            tvAuth.setBackgroundResource(R.drawable.bg_shop_gray);
            tvAuth.setTextColor(mDataManager.getColor(R.color.text_gray));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is used directly as an index into mDataList, so it has to match the list order.
        // Only the item's id goes into the Bundle, under the key "id", not the whole bean.
        VideoBean videoBean = mDataList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("id", videoBean.getId());
        gotoActivity(ShopDetailAct.class, bundle);
    }

}
