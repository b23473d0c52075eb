/*
 * Shows video items as grid cells and handles likes, purchase links and taps on them. convert
 * fills a cell from one VideoBean and wires the like checkbox, its label and the buy text. A like
 * tap calls shoucan, which sends the request through mModel, flips the bean's like flag and count
 * on success and posts two EventBus events. onItemClick hands the whole data list and the tapped
 * position to VideoDetailListAct.
 */
package com.cyreto.quhuo.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class VideoShopGridAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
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
    @Bind(R.id.tvPlay)
    TextView tvPlay;

    @Bind(R.id.tv_baoyou)
    TextView tv_baoyou;
    @Bind(R.id.tv_buy_number)
    TextView tv_buy_number;
    @Bind(R.id.tv_quanxin)
    TextView tv_quanxin;
    @Bind(R.id.tvDistance)
    TextView tvDistance;
    @Bind(R.id.tv_shoucang)
    TextView tv_shoucang;
    @Bind(R.id.tv_good)
    TextView tv_good;
    @Bind(R.id.tvShareCount)
    TextView tvShareCount;
    @Bind(R.id.tv_talk)
    TextView tv_talk;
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
    @Bind(R.id.cb_shoucang)
    CheckBox cb_shoucang;
    @Bind(R.id.tv_buy)
    TextView tv_buy;

    /**
     * Created once, with the activity on top of the stack when the adapter is built; every like
     * request from shoucan goes through this instance.
     */
    VideoModel mModel = new VideoModel(ActivityStackManager.getInstance().getTopActivity(), null);


    public VideoShopGridAdapter(@Nullable List<VideoBean> data) {
        super(R.layout.item_gv_video_shopping, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoBean bean, List beanList) {
        // Registers the adapter itself as item listener so that row taps reach onItemClick; the
        // call repeats on every bind.
        setOnItemClickListener(this);
        // Only the checkbox comes from this row's holder, and the other views below are the
        // adapter's own bound fields; this local shadows the field and is captured by the click
        // listeners.
        final CheckBox cb_shoucang = helper.getView(R.id.cb_shoucang);

        // A true DONGTAI_ENABLE temp flag shows the animated gif_url, otherwise the still img_url.
        if (mDataManager.readBooleanTempData("DONGTAI_ENABLE")) {//开关
            ivImage.loadGifImage(bean.getGif_url());
        } else {
            ivImage.loadVerImage(bean.getImg_url());
        }
        // The image is half the device width and 1.4 times as tall, e.g. a 1080 px wide device
        // gives 540 × 756.
        int width = mDataManager.getDeviceWidth(mContext) / 2;
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(width, (int) (width * 1.4));
        ivImage.setLayoutParams(linearParams);
        tvPlay.setText(bean.getClick() + "播放");
        tvFavCount.setText(bean.getFollow_count() + "关注");
        // Beans whose type equals this id skip the whole block, so their cell keeps only the
        // image, the play count and the follow_count text set just above.
        if (!"100093273".equals(bean.getType())) {
            ivUserHeader.loadHeaderImage(bean.getChild().getHead_img_path());
            mDataManager.setValueToView(tvFavCount, bean.getPoint_like_number(), "0");
            if (bean.getMusic() != null && !StringUtil.isBlank(bean.getMusic().getName())) {
                mDataManager.setValueToView(tvMusic, bean.getMusic().getName());
                mDataManager.setViewVisibility(iv_music, true);
                mDataManager.setViewVisibility(iv_music2, true);
                mDataManager.setViewVisibility(tvMusic, true);
            } else {
                // iv_music2 is hidden here and shown again on the music branch above.
                mDataManager.setViewVisibility(iv_music, false);
                mDataManager.setViewVisibility(iv_music2, false);
                mDataManager.setViewVisibility(tvMusic, false);
            }

            mDataManager.setValueToView(tvNickName, bean.getChild().getNick_name());
            mDataManager.setValueToView(tv_buy_number, bean.getBuy_count() + "人已购买");
            tv_good.setText(bean.getPoint_like_number());
            tv_talk.setText(bean.getComment_number());
            tvShareCount.setText(bean.getShare_number());
            // This is the last write to tvFavCount on this path, after the follow_count text and
            // the like count, with "0 关注" passed as the default value.
            mDataManager.setValueToView(tvFavCount, bean.getChild().getFans() + " 关注", "0 关注");

        }


        // Any value other than "0" counts as liked, e.g. "1" checks the box; a null flag would
        // throw here.
        if (bean.getIs_likeed().equals("0")) {
            cb_shoucang.setChecked(false);
        } else {
            cb_shoucang.setChecked(true);
        }
        // A rank of 0 hides the badge; rank 3 shows 周榜第3名, and hot comments follow the same rule
        // below.
        if (bean.getWeekly_top() == 0) {
            ll_zhoubang.setVisibility(View.GONE);
        } else {
            ll_zhoubang.setVisibility(View.VISIBLE);
            tv_zhoubang.setText("周榜第" + bean.getWeekly_top() + "名");
        }
        if (bean.getHot_comment_number() == 0) {
            ll_reping.setVisibility(View.GONE);
        } else {
            ll_reping.setVisibility(View.VISIBLE);
            tv_reping.setText(bean.getHot_comment_number() + "条热评");
        }
        cb_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shoucan(bean, cb_shoucang);
            }
        });
        // A label tap does not toggle the box first, so the box only changes once the request
        // answers.
        tv_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shoucan(bean, cb_shoucang);
            }
        });

//点击事件
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure gets the same toast, e.g. a null buy_url makes Uri.parse throw, and
                // startActivity throws when no app handles the link.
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
     * The outcome is decided from the bean's current is_likeed, not from the response: "0" becomes
     * "1" with the count raised by getNumUP and a thank-you toast, and anything else becomes "0"
     * with the count lowered.
     */
    private void shoucan(final VideoBean videoBean, final CheckBox checkBox) {

        Map<String, String> params = new HashMap<>();
        params.put("video_id", videoBean.getId());
        params.put("user_id", mDataManager.readTempData("user_id"));
        mModel.requestVideoLike(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                if (videoBean.getIs_likeed().equals("0")) {
                    videoBean.setIs_likeed("1");
                    checkBox.setChecked(true);
                    videoBean.setPoint_like_number(StringUtil.getNumUP(videoBean.getPoint_like_number()));
                    mDataManager.showToast("感谢您的支持和关爱\n我会呈现更多优秀视频", true);
                } else {
                    videoBean.setIs_likeed("0");
                    checkBox.setChecked(false);
                    videoBean.setPoint_like_number(StringUtil.getNumDown(videoBean.getPoint_like_number()));
                }
                EventBus.getDefault().post(new EventList<>(1282));
                EventBus.getDefault().post(new EventList<>(1281, videoBean));
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                // A checkbox tap has already toggled the box before the request, so on failure the
                // box is reset from the unchanged bean.
                checkBox.setChecked(!"0".equals(videoBean.getIs_likeed()));
            }
        });

    }

    /**
     * The cast needs mDataList to be a Serializable list such as ArrayList, or it throws
     * ClassCastException.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) mDataList);
        bundle.putInt("position", position);
        gotoActivity(VideoDetailListAct.class, bundle);
    }
}
