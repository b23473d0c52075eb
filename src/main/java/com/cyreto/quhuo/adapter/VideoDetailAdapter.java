/*
 * Fills each video row of the detail list from a VideoBean: the video player, author details,
 * counters and action icons. convert checks the payload list. An empty list means a full bind,
 * which configures and may start the player. A non-empty list only refreshes the icon on rows of
 * one special type. The text, counters and click targets are set in both cases. One option builder
 * and one five-second timer belong to the adapter and serve every row. A full bind that starts
 * playback also reports the video id through the VideoModel.
 */
package com.cyreto.quhuo.adapter;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;
import com.cyreto.libvideo.listener.SampleListener;
import com.cyreto.libvideo.videoplayer.builder.GSYVideoOptionBuilder;
import com.cyreto.libvideo.videoplayer.video.StandardGSYVideoPlayer;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.model.VideoModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The item views are fields on the adapter itself, not on each view holder, so each convert call
 * writes to whatever views these fields currently refer to.
 */
public class VideoDetailAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Used only to report that a video was played.
     */
    private VideoModel model;
    @Bind(R.id.videoView)
    StandardGSYVideoPlayer videoView;
    @Bind(R.id.ivUserHeader)
    HttpImageView ivUserHeader;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.tvTagName)
    TextView tvTagName;
    @Bind(R.id.iv_add)
    ImageView iv_add;
    @Bind(R.id.tv_talk)
    TextView tv_talk;
    @Bind(R.id.iv_talk)
    ImageView iv_talk;
    @Bind(R.id.ivShare)
    ImageView ivShare;
    @Bind(R.id.tv_good)
    TextView tv_good;
    @Bind(R.id.iv_good)
    ImageView iv_good;
    @Bind(R.id.iv_shop)
    ImageView iv_shop;
    @Bind(R.id.tvShareCount)
    TextView tvShareCount;
    @Bind(R.id.tvFavCount)
    TextView tvFavCount;
    /**
     * Created once in the constructor and reused for every row. Each full bind sets the options
     * listed below again before build.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * data may be null, as the annotation allows; each row is inflated from item_lv_video_detail.
     */
    public VideoDetailAdapter(@Nullable List<VideoBean> data, VideoModel model) {
        super(R.layout.item_lv_video_detail, data);
        this.model = model;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item, List items) {
        // empty payload: full bind including the player; otherwise only the ad icon is refreshed
        if(items.isEmpty()){
            // The constant is placed first in equals, so a null type falls through to the normal
            // branch instead of throwing.
            if("100093273".equals(item.getType())){
                iv_talk.setImageResource(R.mipmap.icon_shop);
                // Restarts the shared timer. About five seconds later onFinish puts the comment
                // icon back on iv_talk.
                countDownTimer.start();
            }else {
                ivUserHeader.loadHeaderImage(item.getChild().getHead_img_path());
                mDataManager.setValueToView(tvNickName, item.getChild().getNick_name());

                // Without a video URL the player is left unconfigured, but the header and name
                // above are still set.
                if (!StringUtil.isBlank(item.getVideo_url())) {
                    HttpImageView thumbImageView = new HttpImageView(mContext);
                    thumbImageView.loadVerImage(item.getImg_url());
                    if (thumbImageView.getParent() != null) {
                        ((ViewGroup) thumbImageView.getParent()).removeView(thumbImageView);
                    }
                    // setPlayPosition takes the holder's current adapter position, and setLooping
                    // makes the clip repeat. The listener overrides only call super, so they
                    // change nothing.
                    gsyVideoOptionBuilder
                            .setIsTouchWiget(false)
                            .setThumbImageView(thumbImageView)
                            .setUrl(item.getVideo_url())
                            .setVideoTitle(item.getVideo_name())
                            .setCacheWithPlay(true)
                            .setRotateViewAuto(false)
                            .setLooping(true)
                            .setIsLiveMode(true)
                            .setPlayTag(TAG)
                            .setShowFullAnimation(false)
                            .setNeedLockFull(false)
                            .setPlayPosition(helper.getAdapterPosition())
                            .setStandardVideoAllCallBack(new SampleListener() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                }

                                @Override
                                public void onQuitFullscreen(String url, Object... objects) {
                                    super.onQuitFullscreen(url, objects);
                                }

                                @Override
                                public void onEnterFullscreen(String url, Object... objects) {
                                    super.onEnterFullscreen(url, objects);
                                }
                            }).build(videoView);
                    // These controls are hidden after build, so the build call cannot show them
                    // again.
                    videoView.getTitleTextView().setVisibility(View.GONE);
                    videoView.getBackButton().setVisibility(View.GONE);
                    videoView.getFullscreenButton().setVisibility(View.GONE);
                    // The row only autoplays when the bean is flagged as started.
                    if (item.isStart()) {
                        videoView.startPlayLogic();
                    }
                }
            }
        }else {
            if("100093273".equals(item.getType())){
                iv_talk.setImageResource(R.mipmap.icon_shop);
                countDownTimer.start();
            }
        }

        // This part runs for both full and payload binds.
        ivUserHeader.loadHeaderImage(item.getChild().getHead_img_path());
        mDataManager.setValueToView(tvNickName, item.getChild().getNick_name());
        mDataManager.setValueToView(tvTagName, item.getChild().getNick_name());
        // is_focus equal to "1" selects the followed icon; any other value, null included, shows
        // the plain follow icon.
        iv_add.setImageResource("1".equals(item.getIs_focus())?R.mipmap.follow_select:R.mipmap.follow);
        //关注的人数
        tvFavCount.setText(item.getChild().getFans_number());
        tvTagName.setText(item.getCategoryName());
        // An empty count is shown as "0". For example, a null share_number displays "0", while
        // "12" displays "12".
        tvShareCount.setText(TextUtil.isEmpty(item.getShare_number())?"0":item.getShare_number());
        tv_talk.setText(TextUtil.isEmpty(item.getComment_number())?"0":item.getComment_number());
        tv_good.setText(TextUtil.isEmpty(item.getPoint_like_number())?"0":item.getPoint_like_number());
        // When a buy URL exists, the comment count is cleared and the shop icon takes the place of
        // the comment icon. Otherwise the comment count is set again and the shop icon is hidden.
        if(TextUtil.isEmpty(item.getBuy_url())){
            tv_talk.setText(TextUtil.isEmpty(item.getComment_number())?"0":item.getComment_number());
            iv_talk.setVisibility(View.VISIBLE);
            iv_shop.setVisibility(View.GONE);
        }else{
            tv_talk.setText("");
            iv_talk.setVisibility(View.GONE);
            iv_shop.setVisibility(View.VISIBLE);
        }
        // Taps on these child views go to the adapter's child-click handling; this class does
        // nothing with them itself.
        helper.addOnClickListener(R.id.iv_add);
        helper.addOnClickListener(R.id.iv_talk);
        //分享
        helper.addOnClickListener(R.id.ivShare);
        //点赞
        helper.addOnClickListener(R.id.iv_good);
        //商品链接
        helper.addOnClickListener(R.id.iv_shop);
         // Sent only on a full bind that starts playback, so rows that are never played and
         // payload binds report nothing.
        if (items.isEmpty() && !"100093273".equals(item.getType())
                && !StringUtil.isBlank(item.getVideo_url()) && item.isStart()) {
         // The request carries only the video id.
         Map<String, String> params = new HashMap<>();
        params.put("videoId", item.getId());
        // The success callback only calls super, so the result is not used here.
        model.updatePlayVideoUser(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
            }
        });
        }

    }

    /**
     * Interval and total are both 5000 ms, so the timer ends once after five seconds; onTick does
     * nothing.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000,5000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Changes the iv_talk view the field points to when the timer ends, which may be a
            // different row than the one that started it.
            iv_talk.setImageResource(R.mipmap.comment);
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
