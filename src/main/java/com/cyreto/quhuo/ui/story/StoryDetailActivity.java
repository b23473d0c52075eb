package com.cyreto.quhuo.ui.story;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.socks.library.KLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.cyreto.compass.umeng.share.ShareBean;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.imageloder.Circle;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.time.Utils.DateUtil;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.api.DownloadListener;
import com.cyreto.quhuo.api.DownloadUtil;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.bean.ListStoryBean;
import com.cyreto.quhuo.event.EventList;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.GsonUtil;
import com.cyreto.quhuo.model.StoryModel;
import com.cyreto.quhuo.utils.MusicUtils;
import com.cyreto.quhuo.utils.SpUtils;
import com.cyreto.quhuo.view.DialogUtils;
import com.cyreto.quhuo.view.lrc.LrcMusic;
import com.cyreto.quhuo.view.lrc.LycicView;
import com.cyreto.quhuo.view.lrc.Utils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 故事详情
 */

public class StoryDetailActivity extends BaseAppActivity<StoryModel> implements MediaPlayer.OnCompletionListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_download)
    ImageView titleDownload;
    @Bind(R.id.title_share)
    ImageView titleShare;
    @Bind(R.id.tvComment)
    TextView tvComment;
    @Bind(R.id.ivComment)
    ImageView ivComment;
    @Bind(R.id.authImg)
    Circle authImg;
    @Bind(R.id.auth)
    TextView auth;
    @Bind(R.id.topFanCount)
    TextView topFanCount;
    @Bind(R.id.topIvFan)
    ImageView topIvFan;
    @Bind(R.id.tvtopLike)
    TextView tvtopLike;
    @Bind(R.id.topIvLike)
    ImageView topIvLike;
    @Bind(R.id.playTime)
    TextView playTime;
    @Bind(R.id.playSeekBar)
    SeekBar playSeekBar;
    @Bind(R.id.songTime)
    TextView songTime;
    @Bind(R.id.tag_name)
    TextView tagName;
    @Bind(R.id.lrcView)
    LycicView lrcView;
    @Bind(R.id.play)
    ImageView play;
    @Bind(R.id.storyImg)
    HttpImageView storyImg;
    private ListStoryBean listStoryBean;

    /**
     * Left empty: all data arrives through the "story" intent extra and later through getStory.
     */
    @Override
    protected void loadDataFromServer() {
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.fragment_story_detail, 1};
    }

    @Override
    protected void initializeVariate() {
        // listStoryBean must be non-null here, because initializeView dereferences it without a
        // check. The bean is also saved as JSON under "music_detail" so other screens can read the
        // current story.
        isPlayAll = getIntent().getBooleanExtra("playAll", false);
        listStoryBean = (ListStoryBean) getIntent().getSerializableExtra("story");
        SpUtils.put("music_detail", GsonUtil.buildGosn().toJson(listStoryBean));
        mModel = new StoryModel(activity, this);
    }

    @Override
    protected void initializeNavigation() {
        setStatusBarColor(R.color.white);
    }

    @Override
    protected void initializeView() {
        // Completion calls onRelease, which returns the player to idle and sets isFistPlay back to
        // true. The next press of play therefore prepares the file again.
        mediaPlayer.setOnCompletionListener(this);
        title.setText(listStoryBean.getsName());
        tvComment.setText("" + listStoryBean.getCommentNumber());
        tvtopLike.setText("" + listStoryBean.getCollectNum());
        topFanCount.setText("" + listStoryBean.getFollow_count());
        auth.setText(listStoryBean.getcUserName());
        authImg.loadHeaderImage(listStoryBean.getsImg());
        storyImg.loadHttpImage(listStoryBean.getBackgroundImg());
        songTime.setText(listStoryBean.getsTime());
        tagName.setText(listStoryBean.getTagName());
        topIvFan.setImageResource((listStoryBean.getIsFans() == 1)?R.mipmap.follow_select:R.mipmap.follow);
        // With the "playAll" extra the story starts as soon as the views are filled. getStory runs
        // this method again for each new story.
        if (isPlayAll) {
            onPlay();
        }
    }

    @OnClick({R.id.title_download, R.id.title_share, R.id.title_back, R.id.ivComment, R.id.topIvFan,
            R.id.topIvLike, R.id.play, R.id.last, R.id.next, R.id.loop, R.id.order})
    public void onClick(View view) {
        int serialNumber = listStoryBean.getSerialNumber();
        int count = listStoryBean.getCount();
        Map<String, String> params = new HashMap<>();
        switch (view.getId()) {
            case R.id.title_download:
                // The local file name is the URL with the fileDownUrl prefix removed. For example,
                // fileDownUrl + "a/b.mp3" becomes getMusicDir() + "a/b.mp3". onPlay uses the same
                // mapping, so a file downloaded here is found later without a network fetch.
                mp3File = MusicUtils.getMusicDir() + listStoryBean.getsUrl().replace(StoryModel.fileDownUrl, "");
                if (MusicUtils.isExists(mp3File)) {
                    ToastUtil.toastLongMessage("下载完成");
                } else {
                    DownloadUtil.download(listStoryBean.getsUrl(), mp3File, new DownloadListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onFinish(String path) {
                            ToastUtil.toastLongMessage("下载完成");
                        }

                        @Override
                        public void onFail(String errorInfo) {
                            ToastUtil.toastLongMessage("下载失败，请重试");
                        }
                    });
                }
                break;
            case R.id.title_share:
                new ShareBean();
                break;
            case R.id.title_back:
                onRelease();
                finish();
                break;
            case R.id.ivComment:
                Bundle bundle = new Bundle();
                bundle.putString("story_id", listStoryBean.getId() + "");
                gotoActivity(StoryCommentListAct.class, bundle);
                break;
            case R.id.topIvFan:
                Map<String, String> params1 = new HashMap<>();
                params1.put("otherUserId", listStoryBean.getcUserId());
                mModel.requestFocusBaby(params1, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        super.onSuccess(object);
                        if (listStoryBean.getIsFans() == 1) {
                            listStoryBean.setIsFans(0);
                            topIvFan.setImageResource(R.mipmap.follow);
                            listStoryBean.setFollow_count(listStoryBean.getFollow_count()-1);
                        } else {
                            listStoryBean.setIsFans(1);
                            listStoryBean.setFollow_count(listStoryBean.getFollow_count()+1);
                            topIvFan.setImageResource(R.mipmap.follow_select);
                        }
                        topFanCount.setText(listStoryBean.getFollow_count()+"");
                        EventBus.getDefault().post(new EventRefresh<>(EventTags.RESH_FANS,listStoryBean.getIsFans()));
                    }
                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                    }
                });

                break;
            case R.id.topIvLike:
                params.put("id", listStoryBean.getId() + "");
                // type "2" is sent when the story is already collected and "1" otherwise. The
                // count is adjusted locally by one on success, and the change is announced with
                // flag 1794.
                params.put("type", (listStoryBean.getIsCollect() == 1) ? "2" : "1");
                params.put("userId", mDataManager.readTempData("user_id"));
                mModel.collectStory(params, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        super.onSuccess(object);
                        if(listStoryBean.getIsCollect() == 1){
                            listStoryBean.setIsCollect(0);
                            listStoryBean.setCollectNum(listStoryBean.getCollectNum()-1);
                        }else{
                            listStoryBean.setCollectNum(listStoryBean.getCollectNum()+1);
                            listStoryBean.setIsCollect(1);
                        }
                        tvtopLike.setText(listStoryBean.getCollectNum()+"");
                        EventBus.getDefault().post(new EventRefresh<>(EventTags.RESH_COLLECT));
                    }
                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                    }
                });
                break;
            case R.id.play:
                onPlay();
                break;
            case R.id.last:
                // Previous wraps around. With count 5, serial 1 goes to 0 and so loads serial 5.
                // Serial 3 loads 2.
                onRelease();
                serialNumber = serialNumber - 1;
                if (serialNumber == 0) {
                    getStory(count);
                } else {
                    getStory(serialNumber);
                }
                break;
            case R.id.next:
                onRelease();
                // Next wraps around. With count 5, serial 5 becomes 0 and then 1, while serial 3
                // becomes 4. onRelease runs first so no messages from the old story fire after the
                // new one loads.
                serialNumber = (serialNumber + 1 > count) ? 0 : serialNumber;
                serialNumber = serialNumber + 1;
                getStory(serialNumber);
                break;
            case R.id.loop:
                ToastUtil.toastShortMessage("设置循环播放成功");
                SpUtils.put("music_play_statu", true);
                break;
            case R.id.order:
                ToastUtil.toastShortMessage("设置顺序播放成功");
                SpUtils.put("music_play_statu", false);
                break;
        }

    }

    String mp3File;
    String lrcFile;
    /**
     * The first call after a release resolves the file paths and starts two parallel paths, lyrics
     * (message 2) and audio (message 4). Each path either uses the cached file after 1 s or
     * downloads it. Later calls toggle pause and resume.
     */
    private void onPlay() {
        if (isFistPlay) {
            DialogUtils.showLoadingDialog(StoryDetailActivity.this);
            lrcFile = MusicUtils.getLrcDir() + listStoryBean.getLrcUrl().replace(StoryModel.fileDownUrl, "");
            mp3File = MusicUtils.getMusicDir() + listStoryBean.getsUrl().replace(StoryModel.fileDownUrl, "");
            // isStart is set before loading finishes, so getStory keeps playing across a story
            // switch even while the files are still loading.
            isStart = true;
            if (MusicUtils.isExists(lrcFile)) {
                handler.sendEmptyMessageDelayed(2, 1000);
            } else {
                downLrcFile(listStoryBean.getLrcUrl(), lrcFile);
            }
            if (MusicUtils.isExists(mp3File)) {
                handler.sendEmptyMessageDelayed(4, 1000);
            } else {
                downMusicFile(listStoryBean.getsUrl(), mp3File);
            }
            isFistPlay = false;
        } else {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                isStart = false;
                mediaPlayer.pause();
                play.setImageResource(R.mipmap.start_play);
                // Removing all messages stops both the lyric scroll (1) and the progress tick (5)
                // while paused. Resume therefore has to post them again.
                handler.removeCallbacksAndMessages(null);
            } else {
                isStart = true;
                if (mediaPlayer != null) {
                    // Both flags are set once onMusicPlay has prepared the player; while the
                    // files still load there is nothing to resume.
                    if (!mediaPlayer.isPlaying() && downMusic && downLrc) {
                        mediaPlayer.start();
                        if (lrcMusics != null && lrcMusics.size() > 0) {
                            handler.sendEmptyMessage(1);
                        }
                        handler.sendEmptyMessageDelayed(5, 200);
                    }
                }
            }
        }
    }

    private int lrcIndex() {
        return 0;
    }

    /**
     * 下载部分
     */
    private boolean downMusic;
    private boolean downLrc;


    public void downLrcFile(String url, String path) {
        DownloadUtil.download(url, path, new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinish(String path) {
                handler.sendEmptyMessageDelayed(2, 1000);
            }

            @Override
            public void onFail(String errorInfo) {
                downLrc = false;
                DialogUtils.dismissLoadingDialog(StoryDetailActivity.this);
                ToastUtil.toastLongMessage(errorInfo);
            }
        });
    }

    public void downMusicFile(String url, String path) {
        DownloadUtil.download(url, path, new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinish(String path) {
                handler.sendEmptyMessageDelayed(4, 1000);
            }

            @Override
            public void onFail(String errorInfo) {
                downMusic = false;
                DialogUtils.dismissLoadingDialog(StoryDetailActivity.this);
                ToastUtil.toastLongMessage(errorInfo);
            }
        });
    }

    /**
     * Playback starts only when both flags are set, so whichever of messages 2 and 4 arrives
     * second starts it; a download that ends after the screen is left starts nothing. The player
     * must be idle here, which onRelease ensures, because setDataSource is only valid in that
     * state.
     */
    public void onMusicPlay() {
        if (downMusic && downLrc && !isFinishing()) {
            DialogUtils.dismissLoadingDialog(StoryDetailActivity.this);
            showLrc();
            try {
                mediaPlayer.setDataSource(mp3File);
                // prepare() is synchronous, so getDuration below is meaningful. The seek bar max
                // and the progress both use milliseconds.
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                // A file that can't be played ends the story as its end would, and says so.
                onCompletion(mediaPlayer);
                ToastUtil.toastLongMessage("播放失败");
                return;
            }
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            handler.sendEmptyMessageDelayed(5, 200);
            play.setImageResource(R.mipmap.stop_play);
            playSeekBar.setMax(mediaPlayer.getDuration());
            songTime.setText(DateUtil.formatTime(mediaPlayer.getDuration()));
        }
    }

    private void showLrc() {
        FileInputStream in = null;
        try {
            in = new FileInputStream(lrcFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        lrcMusics = Utils.redLrc(in);
        // A new file's lyrics replace the last ones and scroll from the first line again.
        lisLrcStr.clear();
        listLrcTime.clear();
        lrc_index = 0;
        for (LrcMusic lrcMusic :
                lrcMusics) {
            lisLrcStr.add(lrcMusic.getLrc());
            listLrcTime.add(Long.valueOf(lrcMusic.getTime()));
        }
        if (lrcMusics != null && lrcMusics.size() > 0) {
            lrcView.setLyricText(lisLrcStr, listLrcTime);
            lrcView.postDelayed(new Runnable() {
                //让歌词重置
                @Override
                public void run() {
                    lrcView.scrollToIndex(0);
                }
            }, 1000L);
            // The first lyric scrolls after listLrcTime[0] ms. The message 1 handler then waits
            // listLrcTime[i] ms after reaching line i.
            handler.sendEmptyMessageDelayed(1, listLrcTime.get(0));
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * 播放部分
     */
    private boolean isFistPlay = true;
    private ArrayList<LrcMusic> lrcMusics;
    private ArrayList<String> lisLrcStr = new ArrayList<>();
    private ArrayList<Long> listLrcTime = new ArrayList<>();
    private int lrc_index;
    private boolean isStart = false;
    private boolean isPlayAll;

    private void getStory(int serialNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("arrId", listStoryBean.getArrId() + "");
        params.put("serialNumber", serialNumber + "");
        params.put("orderBy", SpUtils.getString("music_playOrderBy"));
        mModel.getStoryByArrIdAndSNAndOrderBy(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                listStoryBean = JSONObject.parseObject(object.getString("object"), ListStoryBean.class);
                SpUtils.put("music_detail", object.getString("object"));
                initializeView();
                // In play-all mode initializeView has already started loading the new story.
                if (isStart && isFistPlay) {
                    onPlay();
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    private MediaPlayer mediaPlayer = new MediaPlayer();
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    //控制歌词滚动
                    lrc_index++;
                    // The scroll stops once the index reaches or passes the end of the lyrics
                    // (a resume after the last line sends one more), so get(lrc_index) stays in range.
                    if (lrc_index >= lisLrcStr.size()) {
                        handler.removeMessages(1);
                    } else {
                        System.out.println("******" + lrc_index + "*******");
                        System.out.println("******句子" + lisLrcStr.get(lrc_index) + "*******");
                        System.out.println("******时间" + listLrcTime.get(lrc_index) + "*******");
                        lrcView.scrollToIndex(lrc_index);
                        handler.sendEmptyMessageDelayed(1, listLrcTime.get(lrc_index));
                    }
                    break;
                case 2:
                    // Messages 2 and 4 each mark one file as ready and then try onMusicPlay. This
                    // can happen on a cached file or after a download.
                    downLrc = true;
                    onMusicPlay();
                    break;
                case 4:
                    downMusic = true;
                    onMusicPlay();
                    break;
                case 5:
                    // Progress ticks every 200 ms, and only while playing with isStart set. A
                    // pause stops the rescheduling.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        KLog.e("handler--progress====" + mediaPlayer.getCurrentPosition());
                        if (isStart) {
                            play.setImageResource(R.mipmap.stop_play);
                            playSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                            playTime.setText(DateUtil.formatTime(mediaPlayer.getCurrentPosition()));
                            handler.sendEmptyMessageDelayed(5, 200);
                        }
                    }
                    break;
            }
            // Returning false lets Handler also run its own handleMessage, which does nothing by
            // default.
            return false;
        }
    });

    /**
     * Release resets the player to idle, clears both readiness flags and drops every pending
     * message. Without this, a late message 2 or 4 from the previous story could start playback.
     * It also blanks the counters until initializeView, or onCompletion, fills them again.
     */
    public void onRelease() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
        downMusic = false;
        downLrc = false;
        handler.removeCallbacksAndMessages(null);
        lrcView.reset();
        play.setImageResource(R.mipmap.start_play);
        isFistPlay = true;
        playSeekBar.setProgress(0);
        songTime.setText("00:00");
        playTime.setText("00:00");
        title.setText("");
        tvComment.setText("");
        tvtopLike.setText("");
        topFanCount.setText("");
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        onRelease();
        // The screen stays on this story: its title, counts and length come back.
        title.setText(listStoryBean.getsName());
        tvComment.setText("" + listStoryBean.getCommentNumber());
        tvtopLike.setText("" + listStoryBean.getCollectNum());
        topFanCount.setText("" + listStoryBean.getFollow_count());
        songTime.setText(listStoryBean.getsTime());
        KLog.e("播放完成");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The player is released before the default back handling closes the screen, so audio does
        // not outlive it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            onRelease();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Runs on the main thread, so it may touch views directly. Flag 1280 adds one to the comment
     * count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventList eventData) {
        if (eventData.getFlag() == EventTags.LIST_COMMENT_ADD) {
            listStoryBean.setCommentNumber(listStoryBean.getCommentNumber()+1);
            tvComment.setText("" + listStoryBean.getCommentNumber());
        }
    }

    @Override
    public void onDestroy() {
        // However the screen goes, its sound stops and the player is freed.
        onRelease();
        mediaPlayer.release();
        super.onDestroy();
        // Unregistration mirrors the registration in onCreate, so the finished activity receives
        // no more events.
        EventManager.unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.register(this);
    }
}
