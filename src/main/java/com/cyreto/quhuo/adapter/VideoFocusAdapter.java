/*
 * Renders one feed row per VideoBean: avatar and names, counts, an optional music line with a
 * rotating icon, a follow button, and an embedded looping video player. convert has two paths. A
 * full bind runs when payloads is empty; a partial refresh redraws only the follow button and the
 * comment and like counts, leaving the player alone. The from value given through setFrom decides
 * whether ivFocus may be hidden for items whose is_my is "1", so it should be set before rows
 * bind.
 */
package com.cyreto.quhuo.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cyreto.quhuo.ui.mine.baby.BabyDetailAct;
import com.cyreto.quhuo.view.MaqreeTextView;
import com.cyreto.quhuo.view.yinfu.CurveAnimator;

import java.util.List;

public class VideoFocusAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{
    @Bind(R.id.tvComment)
    TextView tvComment;
    @Bind(R.id.tvShare)
    TextView tvShare;
    @Bind(R.id.ivUserHeader)
    HttpImageView ivUserHeader;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvMusic)
    MaqreeTextView tvMusic;
    @Bind(R.id.tvFavCount)
    TextView tvFavCount;
    @Bind(R.id.ivMusic)
    ImageView ivMusic;
    @Bind(R.id.ivMusicIcon)
    ImageView ivMusicIcon;
    @Bind(R.id.ivFocus)
    ImageView ivFocus;
    @Bind(R.id.llBaby)
    LinearLayout llBaby;
    /**
     * Source label. Only the exact value "发现" lets convert hide ivFocus, and then only for items
     * whose is_my is "1"; a null or blank value behaves like any other source.
     */
    private String from;
    @Bind(R.id.videoView)
    StandardGSYVideoPlayer videoView;
    @Bind(R.id.curMusic)
    CurveAnimator curMusic;

    /**
     * One builder instance is reused across rows. Each full bind reconfigures it and then builds
     * onto videoView.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    public VideoFocusAdapter(@Nullable List<VideoBean> data, Activity activity) {
        super(R.layout.item_lv_video_detail, data);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


    }

    @Override
    protected void convert(final BaseViewHolder holder, final VideoBean item, List payloads) {
        // An empty payload list means a full bind. Any payload takes the lighter branch below,
        // which leaves the player, music and names untouched.
        if(payloads.isEmpty()){
            ivUserHeader.loadHeaderImage(item.getChild().getHead_img_path());
            mDataManager.setValueToView(tvFavCount, item.getPoint_like_number(), "0");

            // The four music views are shown or hidden together. A null music object or a blank
            // name hides all four; otherwise all four are shown and the name is written to
            // tvMusic.
            if (item.getMusic() == null || StringUtil.isBlank(item.getMusic().getName())) {
                mDataManager.setViewVisibility(tvMusic, false);
                mDataManager.setViewVisibility(ivMusicIcon, false);
                mDataManager.setViewVisibility(ivMusic, false);
                mDataManager.setViewVisibility(curMusic, false);
            } else {
                mDataManager.setViewVisibility(tvMusic, true);
                mDataManager.setViewVisibility(ivMusicIcon, true);
                mDataManager.setViewVisibility(ivMusic, true);
                mDataManager.setViewVisibility(curMusic, true);

                tvMusic.setText(item.getMusic().getName());
                // Registered only in this branch, so ivMusic becomes a child-click target just for
                // rows that show music.
                holder.addOnClickListener(R.id.ivMusic);

                // Loads the rotation animation and swaps in a linear interpolator so the icon
                // turns at a constant speed.
                Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_rotate);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                if (operatingAnim != null) {
                    ivMusic.startAnimation(operatingAnim);
                } else {
                    ivMusic.setAnimation(operatingAnim);
                    ivMusic.startAnimation(operatingAnim);
                }
            }

            mDataManager.setValueToView(tvNickName, item.getChild().getNick_name());
            mDataManager.setValueToView(tvName, item.getVideo_name());
            mDataManager.setValueToView(tvComment, item.getComment_number(), "0");
            mDataManager.setValueToView(tvShare, item.getShare_number(), "0");
            // An is_likeed of exactly "0" picks the zans icon; any other value picks zan_.
            if (item.getIs_likeed().equals("0"))
                mDataManager.setTextDrawableLeft(tvFavCount, R.mipmap.zans);
            else
                mDataManager.setTextDrawableLeft(tvFavCount, R.mipmap.zan_);

            // A blank is_focus and "0" both show guanzhu; any other value shows yijiahaoyou.
            if (!StringUtil.isBlank(item.getIs_focus())) {
                if (item.getIs_focus().equals("0"))
                    ivFocus.setImageResource(R.mipmap.guanzhu);
                else
                    ivFocus.setImageResource(R.mipmap.yijiahaoyou);
            } else {
                ivFocus.setImageResource(R.mipmap.guanzhu);
            }

            // ivFocus stays visible unless from equals "发现" and is_my equals "1". For example,
            // from "发现" with is_my "0" still shows it.
            if (StringUtil.isBlank(from) || !from.equals("发现")) {
                mDataManager.setViewVisibility(ivFocus, true);
            } else {
                if (item.getIs_my().equals("1"))
                    mDataManager.setViewVisibility(ivFocus, false);
                else
                    mDataManager.setViewVisibility(ivFocus, true);
            }

            // Tapping llBaby opens BabyDetailAct with this row's child id under "child_id". The
            // listener captures the current item, so each full bind replaces it.
            llBaby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("child_id", item.getChild().getId());
                    gotoActivity(BabyDetailAct.class, bundle);
                }
            });

            // These IDs route taps to the adapter's child click listener instead of handling them
            // here.
            holder.addOnClickListener(R.id.tvComment);
            holder.addOnClickListener(R.id.tvShare);
            holder.addOnClickListener(R.id.ivFocus);
            holder.addOnClickListener(R.id.tvFavCount);

            // A new HttpImageView is created on each full bind to serve as the player's thumbnail,
            // loading img_url before it is handed to the builder.
            HttpImageView face3 = new HttpImageView(mContext);
            face3.loadVerImage(item.getImg_url());

            // Detaches the thumbnail from any parent so the player can place it in its own layout.
            if (face3.getParent() != null) {
                ((ViewGroup) face3.getParent()).removeView(face3);
            }

            // Configures playback for this row: touch gestures off, cached looping playback, auto
            // rotation with landscape lock, and TAG plus the adapter position as play identifiers.
            // build then applies all of it to videoView.
            gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setThumbImageView(face3)
                    .setUrl(item.getVideo_url())
                    .setVideoTitle(item.getVideo_name())
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setLooping(true)
                    .setIsLiveMode(true)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setPlayPosition(holder.getAdapterPosition())
                    .setStandardVideoAllCallBack(new SampleListener() {
                        // These overrides only call up to SampleListener and add no behaviour of
                        // their own.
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
                    })
                    .build(videoView);

            // Runs after build so the title, back and fullscreen controls stay hidden in the
            // embedded row.
            videoView.getTitleTextView().setVisibility(View.GONE);
            videoView.getBackButton().setVisibility(View.GONE);
            videoView.getFullscreenButton().setVisibility(View.GONE);
            // Playback starts during binding only for items whose isStart is true.
            if (item.isStart()) {
                videoView.startPlayLogic();
            }
        } else {
            // Partial refresh: only focus, comment and like state
            if (StringUtil.isBlank(from) || !from.equals("发现") || !item.getIs_my().equals("1")) {
                // Same visibility rule as the full bind, folded into one condition. The icon image
                // is refreshed only when the button stays visible.
                mDataManager.setViewVisibility(ivFocus, true);
                if (!StringUtil.isBlank(item.getIs_focus())) {
                    if (item.getIs_focus().equals("0"))
                        ivFocus.setImageResource(R.mipmap.guanzhu);
                    else
                        ivFocus.setImageResource(R.mipmap.yijiahaoyou);
                } else {
                    ivFocus.setImageResource(R.mipmap.guanzhu);
                }
            } else
                mDataManager.setViewVisibility(ivFocus, false);


            // Only the comment and like counts and the like icon are redrawn here; the share count
            // is left as it was.
            mDataManager.setValueToView(tvComment, item.getComment_number(), "0");
            mDataManager.setValueToView(tvFavCount, item.getPoint_like_number(), "0");
            if (item.getIs_likeed().equals("0"))
                mDataManager.setTextDrawableLeft(tvFavCount, R.mipmap.zans);
            else
                mDataManager.setTextDrawableLeft(tvFavCount, R.mipmap.zan_);
        }
    }

}
