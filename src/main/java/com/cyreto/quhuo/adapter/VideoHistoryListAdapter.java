/*
 * Shows watched-video history as a list, one item_look_history_video row per VideoHistoryVo.
 * convert fills the adapter's view fields from each bean and registers the adapter itself as item
 * click listener. onItemClick then opens VideoDetailAct for the tapped video.
 */
package com.cyreto.quhuo.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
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
import com.cyreto.quhuo.bean.VideoHistoryVo;
import com.cyreto.quhuo.ui.unuse.VideoDetailAct;

import java.util.List;

public class VideoHistoryListAdapter extends BaseQuickAdapter<VideoHistoryVo,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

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
	@Bind(R.id.header)
	ConstraintLayout headerLayout;


	public VideoHistoryListAdapter(@Nullable List<VideoHistoryVo> data) {
		super(R.layout.item_look_history_video, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, VideoHistoryVo bean, List<Object> payloads) {
		setOnItemClickListener(this);
		// The DONGTAI_ENABLE temp flag picks an animated preview from the GIF URL; when it is
		// false the static cover image is loaded instead.
		if (mDataManager.readBooleanTempData("DONGTAI_ENABLE"))
			ivImage.loadGifImage(bean.getGifUrl());
		else
			ivImage.loadVerImage(bean.getImgUrl());

		ivUserHeader.loadHeaderImage(bean.getHeadImg());
		tvTagName.setText(bean.getCategoryName());
		tvNickName.setText(bean.getNickName());

		// The cover is sized to a third of the device width with a 1.4 height ratio, e.g. a 1080
		// px wide screen gives 360 by 504 px; the new params replace whatever the view had.
		int width = mDataManager.getDeviceWidth(mContext)/3;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (int) (width * 1.4));
		ivImage.setLayoutParams(layoutParams);

		// Only isFans equal to 1 shows the selected follow icon; any other value shows the plain
		// one.
		iv_add.setImageResource(1==bean.getIsFans()?R.mipmap.follow_select:R.mipmap.follow);
		// The counts are concatenated with an empty string so setText receives text; passing the
		// int alone would pick the resource-id overload.
		tvShareCount.setText(""+bean.getShareNumber());
		tv_talk.setText(""+bean.getCommentNumber());
		tv_good.setText(""+bean.getPointLikeNumber());
		tvFavCount.setText(""+bean.getFansNumber());
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The video id is passed to the detail screen as a string under the key id.
		Bundle bundle = new Bundle();
		bundle.putString("id", "" + getItem(position).getVideoId());
		gotoActivity(VideoDetailAct.class, bundle);
	}
}
