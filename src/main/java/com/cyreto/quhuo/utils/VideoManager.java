/*
 * Keeps one process-wide set of Tencent TXLivePlayer instances, each tied to a list position
 * together with its TCVideoView and URL. initPlayer registers a position. startPlay stops every
 * player and starts the chosen one, and switchPlay toggles pause and resume on the current one.
 * onDestroy stops and forgets all of them. The manager receives every player's events, which it
 * uses to show covers on non-current views, report network loss and loop playback.
 */
package com.cyreto.quhuo.utils;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.quhuo.view.video.TCVideoView;

import java.util.HashMap;
import java.util.Map;

public class VideoManager implements ITXLivePlayListener {
    /**
     * Created lazily by getInstance and holds only the application context.
     */
    private static VideoManager instance;
    private Context context;
    private TXLivePlayConfig mTXPlayConfig = null;

    private TXLivePlayer currentTXLivePlayer;//当前播放视频
    private TCVideoView currentTCVideoView;
    /**
     * The key for the current player and view, and the position whose cover is hidden in
     * onPlayEvent. onDestroy does not reset it.
     */
    private int currentPosition;


    /**
     * All three maps are keyed by position, filled together in initPlayer and cleared together in
     * onDestroy. Registering the same position again replaces the earlier entries.
     */
    private Map<Integer, TXLivePlayer> playerMap = new HashMap<>();
    private Map<Integer, TCVideoView> videoViewMap = new HashMap<>();//当前播放视频的封面管理
    private Map<Integer, String> pathMap = new HashMap<>();

    private VideoManager(Context context) {
        this.context = context;

        //播放器配置
        mTXPlayConfig = new TXLivePlayConfig();
    }

    public static synchronized VideoManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 为指定位置创建播放器，并记录播放地址和视频控件
     *
     * @param url
     * @param videoView
     * @param postion
     */
    public void initPlayer(String url, TCVideoView videoView, int postion) {
        TXLivePlayer txLivePlayer = new TXLivePlayer(context);
        txLivePlayer.setPlayerView(videoView);
        // Every player reports to this manager, so events from any position arrive in onPlayEvent.
        txLivePlayer.setPlayListener(this);
        //关闭硬解
        txLivePlayer.enableHardwareDecode(false);
        txLivePlayer.setRenderRotation(0);
        // 设置平铺模式
        txLivePlayer.setRenderMode(0);
        txLivePlayer.setConfig(mTXPlayConfig);


        playerMap.put(postion, txLivePlayer);
        pathMap.put(postion, url);

        videoViewMap.put(postion, videoView);

    }


    /**
     * 播放指定位置视频
     *
     * @param postion
     */

    public boolean startPlay(int postion) {

        // The current player and view are switched first, so switchPlay and stopPlay act on this
        // position afterwards. Both are null if the position was never registered.
        currentPosition = postion;

        currentTCVideoView = videoViewMap.get(currentPosition);
        currentTXLivePlayer = playerMap.get(currentPosition);

        //停止之前的播放
        for (Map.Entry<Integer, TXLivePlayer> entry : playerMap.entrySet()) {
            // Each player is stopped with its last frame kept, including the one about to start.
            entry.getValue().stopPlay(false);
        }

        // Returns true without starting anything when no URL is registered. Otherwise it returns
        // true only when TXLivePlayer.startPlay returns 0.
        return pathMap.isEmpty() || playerMap.get(currentPosition).startPlay(pathMap.get(postion), 6) == 0;
    }

    /**
     * 改变状态
     * 1 播放状态 如果播放取反， 暂停状态 取反
     */

    public void switchPlay() {
        if (currentTXLivePlayer != null) {
            // switchVideo receives true after a pause and false after a resume.
            if (currentTXLivePlayer.isPlaying()) {
                currentTXLivePlayer.pause();

                if (currentTCVideoView != null)
                    currentTCVideoView.switchVideo(true);
            } else {
                currentTXLivePlayer.resume();

                if (currentTCVideoView != null)
                    currentTCVideoView.switchVideo(false);
            }
        }
    }

    public void onDestroy() {
        if (currentTCVideoView != null)
            currentTCVideoView.onDestroy();
        // Stops the current player and clears its last frame before the loop stops the rest and
        // detaches their listeners.
        stopPlay(true);
        for (TXLivePlayer player : playerMap.values()) {
            player.setPlayListener(null);
            player.stopPlay(true);
        }
        playerMap.clear();
        videoViewMap.clear();
        pathMap.clear();
        currentTXLivePlayer = null;
        currentTCVideoView = null;

    }

    /**
     * 1 停止播放 释放状态、
     */
    public void stopPlay(boolean clearLastFrame) {
        if (currentTXLivePlayer != null) {
            // The listener is removed first, so later events from this player, such as the end
            // event that restarts playback, no longer reach onPlayEvent.
            currentTXLivePlayer.setPlayListener(null);
            currentTXLivePlayer.stopPlay(clearLastFrame);
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == 2005) {//只显示非当前位置的封面
            for (Map.Entry<Integer, TCVideoView> entry : videoViewMap.entrySet()) {
                // The Integer key is unboxed to compare with the int field, so positions are
                // compared by value.
                if (entry.getKey() == currentPosition) {
                    entry.getValue().setCoverVisiable(false);
                } else {
                    entry.getValue().setCoverVisiable(true);
                }
            }
        } else if (event == -2301) {//网络断开
            DataManager.getInstance(context).showToast("网络异常，请检查网络");
        } else if (event == 2006) {//播放结束后重新播放
            // Replays the current position, which again stops all players before starting it.
            startPlay(currentPosition);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }
}
