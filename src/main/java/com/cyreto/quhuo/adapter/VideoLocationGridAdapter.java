/*
 * Shows VideoBean items in a grid. Each cell gets a preview image sized to half the screen width,
 * author and music details, counters, badges and a like checkbox. A like toggle sends a request
 * through VideoModel and, on success, flips the bean's like state and count and posts two EventBus
 * events. Tapping a cell opens VideoDetailListAct with the whole data list and the tapped
 * position. Most views come from adapter fields filled by the companion ViewBinder; only the
 * checkbox is read from each row's holder.
 */
package com.cyreto.quhuo.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ActivityStackManager;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.event.EventList;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.video.VideoDetailListAct;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频列表
 */
public class VideoLocationGridAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

	/**
	 * These fields are filled by the companion ViewBinder, not by convert. convert writes into
	 * whatever views they hold at the time it runs.
	 */
	@Bind(R.id.ivImage)
	HttpImageView ivImage;
	@Bind(R.id.tvMusic)
	TextView tvMusic;
	@Bind(R.id.ivUserHeader)
	HttpImageView ivUserHeader;
	@Bind(R.id.tvNickName)
	TextView tvNickName;
	@Bind(R.id.tvFavCount)
	TextView tvFavCount;
	@Bind(R.id.tv_good)
	TextView tv_good;
	@Bind(R.id.tvShareCount)
	TextView tvShareCount;
	@Bind(R.id.tv_talk)
	TextView tv_talk;
	@Bind(R.id.iv_business)
	ImageView ivBusiness;
	@Bind(R.id.tv_business)
	TextView tvBusiness;
	@Bind(R.id.tv_shoucang)
	TextView tv_shoucang;
	@Bind(R.id.tvDistance)
	TextView tvDistance;
	@Bind(R.id.tv_location)
	TextView tv_location;
	@Bind(R.id.tv_buy_number)
	TextView tv_buy_number;
	@Bind(R.id.cb_shoucang)
	CheckBox cb_shoucang;
	@Bind(R.id.iv_music)
	ImageView iv_music;
	@Bind(R.id.iv_music2)
	ImageView iv_music2;
	@Bind(R.id.tv_reping)
	TextView tv_reping;
	@Bind(R.id.tv_zhoubang)
	TextView tv_zhoubang;
	@Bind(R.id.ll_zhoubang)
	LinearLayout ll_zhoubang;
	@Bind(R.id.ll_reping)
	LinearLayout ll_reping;
	@Bind(R.id.tvPlay)
	TextView tvPlay;
	@Bind(R.id.tv_buy)
	TextView tv_buy;

	/**
	 * Built once, when the adapter is created, against whichever activity is on top of the stack
	 * at that moment. That activity is then used for every like request.
	 */
	VideoModel mModel = new VideoModel(ActivityStackManager.getInstance().getTopActivity(), null);

	/**
	 * Every row inflates item_gv_video_location, the layout whose ids the ViewBinder requires.
	 */
	public VideoLocationGridAdapter(@Nullable List<VideoBean> data) {
		super(R.layout.item_gv_video_location, data);
	}

	/**
	 * payloads is not read, so partial rebinds redraw the whole cell.
	 */
	@Override
	protected void convert(BaseViewHolder helper, final VideoBean bean, List payloads) {
		// This runs on every bind, but it registers the same adapter each time, so repeated calls
		// leave a single item listener.
		setOnItemClickListener(this);
		// This local is taken from the row's holder and shadows the cb_shoucang field. The click
		// listeners below capture this row's checkbox.
		final CheckBox cb_shoucang = helper.getView(R.id.cb_shoucang);
		if (mDataManager.readBooleanTempData("DONGTAI_ENABLE")) {
			ivImage.loadGifImage(bean.getGif_url());
		} else {
			ivImage.loadVerImage(bean.getImg_url());
		}
		// The image is half the device width and 1.4 times as tall as it is wide. For example, a
		// width of 1080 gives 540 by 756, with the int cast dropping any fraction.
		int widthPic = mDataManager.getDeviceWidth(mContext);
		widthPic = widthPic / 2;
		int needHeight = (int) (widthPic * 1.4);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(widthPic, needHeight);
		ivImage.setLayoutParams(lp);
		// Items of type "100093273" skip the author, music and business block, so those views keep
		// whatever they last showed. Type "1" hides the business icon and label, and any other
		// type shows them.
		if (!"100093273".equals(bean.getType())) {
			if ("1".equals(bean.getType())) {
				ivBusiness.setVisibility(View.GONE);
				tvBusiness.setVisibility(View.GONE);
			} else {
				ivBusiness.setVisibility(View.VISIBLE);
				tvBusiness.setVisibility(View.VISIBLE);
			}
			ivUserHeader.loadHeaderImage(bean.getChild().getHead_img_path());
			mDataManager.setValueToView(tvFavCount, bean.getChild().getFans() + " 关注", "0 关注");
			// The music row and both music icons appear only when a music object exists with a
			// non-blank name.
			if (bean.getMusic() != null && !StringUtil.isBlank(bean.getMusic().getName())) {
				mDataManager.setValueToView(tvMusic, bean.getMusic().getName());
				mDataManager.setViewVisibility(iv_music, true);
				mDataManager.setViewVisibility(iv_music2, true);
				mDataManager.setViewVisibility(tvMusic, true);
			} else {
				mDataManager.setViewVisibility(iv_music, false);
				mDataManager.setViewVisibility(iv_music2, false);
				mDataManager.setViewVisibility(tvMusic, false);
			}
			mDataManager.setValueToView(tvNickName, bean.getChild().getNick_name());
		}
		// A missing or empty distance is shown as "99km".
		if (!TextUtils.isEmpty(bean.getDistance())) {
			mDataManager.setValueToView(tvDistance, bean.getDistance() + "km");
		} else {
			mDataManager.setValueToView(tvDistance, 99 + "km");
		}
		mDataManager.setValueToView(tv_buy_number, bean.getBuy_count() + "人已购买");
		tv_good.setText(bean.getPoint_like_number());
		tv_talk.setText(bean.getComment_number());
		tvShareCount.setText(bean.getShare_number());
		tvPlay.setText(bean.getClick() + "播放");
		// This overwrites the fans-based text set on tvFavCount above, for every item type.
		tvFavCount.setText(bean.getFollow_count() + "关注");
		// Only "0" means not liked; any other value checks the box.
		if (bean.getIs_likeed().equals("0")) {
			cb_shoucang.setChecked(false);
		} else {
			cb_shoucang.setChecked(true);
		}
		// A weekly rank of 0 hides the badge. A rank of 3, for example, shows "周榜第3名".
		if (bean.getWeekly_top() == 0) {
			ll_zhoubang.setVisibility(View.GONE);
		} else {
			ll_zhoubang.setVisibility(View.VISIBLE);
			tv_zhoubang.setText("周榜第" + bean.getWeekly_top() + "名");
		}
		// A hot-comment count of 0 hides the badge, and any other count is shown with "条热评".
		if (bean.getHot_comment_number() == 0) {
			ll_reping.setVisibility(View.GONE);
		} else {
			ll_reping.setVisibility(View.VISIBLE);
			tv_reping.setText(bean.getHot_comment_number() + "条热评");
		}
		// Both the checkbox and its label call shoucan with the same row checkbox. Clicking the
		// checkbox toggles it before this runs, while clicking the label does not.
		cb_shoucang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shoucan(bean, cb_shoucang);
			}
		});
		tv_shoucang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shoucan(bean, cb_shoucang);
			}
		});
		tv_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any exception from parsing or launching, such as a null URL or no app able to
				// open it, is caught and shows the "商品上架中" toast instead.
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(bean.getBuy_url());
					intent.setData(content_url);
					ActivityStackManager.getInstance().getTopActivity().startActivity(intent);
				} catch (Exception e) {
					ToastUtil.toastShortMessage("商品上架中");
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Sends video_id and user_id to requestVideoLike. The new state is derived from the bean's
	 * current is_likeed, not from the response, so the request acts as a toggle.
	 */
	private void shoucan(VideoBean videoBeanLocal, CheckBox checkBox) {
		Map<String, String> params = new HashMap<>();
		params.put("video_id", videoBeanLocal.getId());
		params.put("user_id", mDataManager.readTempData("user_id"));
		mModel.requestVideoLike(params, new ZnzHttpListener() {
			@Override
			public void onSuccess(JSONObject response) {
				// If the bean was "0", it becomes "1" and the count goes up with a thank-you
				// toast. Otherwise it becomes "0" and the count goes down. setChecked also aligns
				// a checkbox that a label click left untouched.
				super.onSuccess(response);
				//0未收藏1已收藏
				if (videoBeanLocal.getIs_likeed().equals("0")) {
					videoBeanLocal.setIs_likeed("1");
					checkBox.setChecked(true);
					videoBeanLocal.setPoint_like_number(StringUtil.getNumUP(videoBeanLocal.getPoint_like_number()));
					mDataManager.showToast("感谢您的支持和关爱\n我会呈现更多优秀视频", true);
				} else {
					videoBeanLocal.setIs_likeed("0");
					checkBox.setChecked(false);
					videoBeanLocal.setPoint_like_number(StringUtil.getNumDown(videoBeanLocal.getPoint_like_number()));
				}
				// Two events go out after every successful toggle: one carries only its code, and
				// the other carries the updated bean.
				EventBus.getDefault().post(new EventList<>(1282));
				EventBus.getDefault().post(new EventList<>(1281, videoBeanLocal));
			}

			@Override
			public void onFail(String errorMsg) {
				super.onFail(errorMsg);
				// This resets the checkbox to the bean's unchanged state, undoing the toggle a
				// direct checkbox click already made.
				checkBox.setChecked(!videoBeanLocal.getIs_likeed().equals("0"));

			}
		});
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Bundle bundle = new Bundle();
		// The full data list and the tapped position are passed, so the detail screen opens at the
		// same item. The cast requires mDataList to be Serializable at runtime.
		bundle.putSerializable("list", (Serializable) mDataList);
		bundle.putInt("position", position);
		gotoActivity(VideoDetailListAct.class, bundle);
	}
}
