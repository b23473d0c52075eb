/*
 * Shows each VideoBean as a shop detail row: merchant name, phone, address, comment and like
 * counts, a certification badge and, when the item has a video URL, a looping video player with a
 * thumbnail. convert fills every field on a full bind, but when a partial-update payload is
 * present it only refreshes the two counts and the like icon. The view fields are bound by id onto
 * the adapter itself, not read from the holder. One option builder made in the constructor is
 * reconfigured and reused for every row that shows video.
 */
package com.cyreto.quhuo.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;
import com.cyreto.libvideo.listener.SampleListener;
import com.cyreto.libvideo.videoplayer.builder.GSYVideoOptionBuilder;
import com.cyreto.libvideo.videoplayer.video.StandardGSYVideoPlayer;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.bean.VideoBean;

import java.util.List;

public class ShopDetailAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Shared by all rows. Every setter in the chain in convert is called again before each build,
     * so the values for the current row replace those left by an earlier row.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    @Bind(R.id.videoView)
    StandardGSYVideoPlayer videoView;
    @Bind(R.id.tvAuth)
    TextView tvAuth;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvComment)
    TextView tvComment;
    @Bind(R.id.tvFavCount)
    TextView tvFavCount;
    @Bind(R.id.ivShare)
    ImageView ivShare;

    /**
     * Hands the row layout item_lv_shop_detail and the list to the base adapter, and creates the
     * single builder that convert reuses.
     */
    public ShopDetailAdapter(@Nullable List<VideoBean> mDataList, Activity activity) {
        super(R.layout.item_lv_shop_detail, mDataList);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * An empty payloads list means a full bind. A non-empty one, from a partial notify, only
     * updates the comment count, like count and like icon, and leaves the player as configured, so
     * playback is not rebuilt for a like change.
     */
    @Override
    protected void convert(BaseViewHolder helper, VideoBean item, List payloads) {
        if (payloads.isEmpty()) {
            // 商家评论数量
            mDataManager.setValueToView(tvComment, item.getComment_number(), "0");
            // 商家名字
            mDataManager.setValueToView(tvName, item.getMerchant_name());
            // 点赞数量
            mDataManager.setValueToView(tvFavCount, item.getPoint_like_number(), "0");
            // 商家电话
            mDataManager.setValueToView(tvPhone, item.getMerchant_phone());
            // 商家地址
            mDataManager.setValueToView(tvAddress, item.getMerchant_address());
            //是否认证 1 认证,其他未认证
            if (!StringUtil.isBlank(item.getMerchant_ca())) {
                // Only the exact string "1" counts as certified. Any other non-blank value, such
                // as "0" or "2", gets the gray uncertified badge, the same as a blank value in the
                // outer else.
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

            // A value of "0" shows the not-liked icon and any other value shows the liked icon.
            // equals is called on the returned value, so it has to be non-null.
            if (item.getIs_likeed().equals("0")) {
                mDataManager.setTextDrawableLeft(tvFavCount, R.mipmap.wuixihuan);
            } else {
                mDataManager.setTextDrawableLeft(tvFavCount, R.mipmap.xihuan);
            }
            // Registers the comment, share and like views as clickable children, so taps on them
            // are reported through the adapter's child-click listener with this row's position.
            helper.addOnClickListener(R.id.tvComment);
            helper.addOnClickListener(R.id.ivShare);
            helper.addOnClickListener(R.id.tvFavCount);

            // With a blank video URL the player is not configured during this bind and is hidden.
            if (!StringUtil.isBlank(item.getVideo_url())) {
                videoView.setVisibility(View.VISIBLE);
                // A new thumbnail view is created on every bind, loaded from the item's image URL
                // and stretched with FIT_XY to fill the player's thumbnail area.
                HttpImageView imageView = new HttpImageView(mContext);
                imageView.loadVerImage(item.getImg_url());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                if (imageView.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) imageView.getParent();
                    viewGroup.removeView(imageView);
                }
                // Sets up the shared builder for this row: touch gestures off, no auto-rotation,
                // looping, caching while playing, live mode, and no fullscreen animation or lock.
                // The play tag and adapter position tie the player to this row, and build applies
                // the whole configuration to videoView.
                gsyVideoOptionBuilder
                        .setIsTouchWiget(false)
                        .setThumbImageView(imageView)
                        .setUrl(item.getVideo_url())
                        .setVideoTitle(item.getMerchant_name())
                        .setCacheWithPlay(true)
                        .setRotateViewAuto(false)
                        .setLooping(true)
                        .setIsLiveMode(true)
                        .setPlayTag("ShopDetailAdapter")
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
                // Hidden after build so that the row shows only the video area, without title,
                // back or fullscreen controls.
                videoView.getTitleTextView().setVisibility(View.GONE);
                videoView.getBackButton().setVisibility(View.GONE);
                videoView.getFullscreenButton().setVisibility(View.GONE);
                // Playback starts during the bind only for items flagged as started. Other rows
                // are configured but not started.
                if (item.isStart()) {
                    videoView.startPlayLogic();
                }
            } else {
                videoView.setVisibility(View.GONE);
            }
        } else {
            // 商家评论数量
            mDataManager.setValueToView(tvComment, item.getComment_number(), "0");
            // 点赞数量
            mDataManager.setValueToView(tvFavCount, item.getPoint_like_number(), "0");

            // Uses the same rule as the full bind, so a like toggled through a payload update
            // flips the icon without touching the video player.
            if (item.getIs_likeed().equals("0")) {
                mDataManager.setTextDrawableLeft(tvFavCount, R.mipmap.wuixihuan);
            } else {
                mDataManager.setTextDrawableLeft(tvFavCount, R.mipmap.xihuan);
            }
        }
    }

}
