/*
 * Runs the trim-and-export screen for one local video. A background handler thread reads the
 * file's info and posts it to a main-thread handler, which sets up the editor preview and feeds
 * the cut view. A sampler fills the cut view with 10 thumbnails at the same time. handleOp is a
 * small synchronized state machine over a shared state field. Playback, cut changes, lifecycle
 * pauses and export all pass through it. When export succeeds, a thumbnail JPEG is written off the
 * main thread and the preview screen is opened. Music picked elsewhere arrives as a subscribed
 * event.
 */
package com.cyreto.quhuo.ui.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.ZnzLog;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.bean.MusicBean;
import com.cyreto.quhuo.common.Constants;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.utils.videochoose.TCVideoFileInfo;
import com.cyreto.quhuo.view.edit.Edit;
import com.cyreto.quhuo.view.edit.TCVideoEditView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoEditAct extends BaseAppActivity implements
        TXVideoEditer.TXVideoPreviewListener, TXVideoEditer.TXVideoGenerateListener, Edit.OnCutChangeListener, TXVideoInfoReader.OnSampleProgrocess {
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.video_view)
    FrameLayout mVideoView;
    @Bind(R.id.tvMusicAdd)
    TextView tvMusicAdd;
    @Bind(R.id.mCutView)
    TCVideoEditView mCutView;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvNext)
    TextView tvNext;


    /**
     * Compared against the "type" extra after thumbnail creation; only this value makes the source
     * file get deleted.
     */
    public final static int VIDEO_SOURCE_RECORD = 0x01;

    private static final String OUTPUT_DIR_NAME = "muyin";

    /**
     * Created once in initializeVariate and quit in onDestroy. mHandler runs on this thread's
     * looper, so video info is read off the main thread.
     */
    private HandlerThread mBGHandlerThread;
    private BackGroundHandler mHandler;
    /**
     * Holds the result of setVideoPath. -1 is only the starting value before the info message
     * arrives.
     */
    private int mRet = -1;
    private boolean mConverting;
    private boolean mIsStopManually;
    private TXVideoEditer mTXVideoEditer;
    private TXVideoInfoReader mTXVideoInfoReader;
    private TXVideoEditConstants.TXVideoInfo mTXVideoInfo;
    private TCVideoFileInfo mTCVideoFileInfo;
    private String mVideoOutputPath;
    private long mCutVideoDuration;
    private int mVideoSource;
    private int mVideoResolution;
    private final int MSG_LOAD_VIDEO_INFO = 1000;
    private final int MSG_RET_VIDEO_INFO = 1001;

    /**
     * Starts at STATE_NONE. Only handleOp and onGenerateComplete change it, and it decides which
     * editor call each operation makes.
     */
    private int mCurrentState = VideoPlayState.STATE_NONE;
    private float mSpeedLevel = 1.0f;

    private TXVideoEditConstants.TXGenerateResult mResult;

    private String mBGMPath;//背景音乐
    private MusicBean musicBean;

    /**
     * All three bound clicks arrive here and are told apart by view ID.
     */
    @OnClick({R.id.ivBack, R.id.tvMusicAdd, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Stops sampling and playback, then removes both listeners. This keeps editor
                // callbacks from reaching the activity after finish.
                mTXVideoInfoReader.cancel();
                handleOp(VideoPlayOp.OP_STOP, 0, 0);
                mTXVideoEditer.setTXVideoPreviewListener(null);
                mTXVideoEditer.setVideoGenerateListener(null);
                finish();
                break;
            case R.id.tvMusicAdd:
                // Sets the shared static flag, then opens the music picker with a "from" extra.
                // The chosen track comes back through onMessageEvent, not through an activity
                // result.
                Constants.isLoaclVide = true;
                Bundle bundle = new Bundle();
                bundle.putString("from", "本地视频");
                gotoActivity(SelectMusicAct.class, bundle);
                break;
            case R.id.tvNext:
                doTranscode();
                break;
        }
    }


    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_video_edit};
    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected void initializeVariate() {
        // Guarded so that a repeat call reuses the running thread. mHandler must exist before the
        // sendEmptyMessage below.
        if (mBGHandlerThread == null) {
            mBGHandlerThread = new HandlerThread("LoadData");
            mBGHandlerThread.start();
            mHandler = new BackGroundHandler(mBGHandlerThread.getLooper());
        }

        // "resolution" defaults to -1, which startTranscode treats like 2. "type" defaults to 4,
        // so no source deletion happens unless the caller passes 1.
        mVideoResolution = getIntent().getIntExtra("resolution", -1);
        mTCVideoFileInfo = (TCVideoFileInfo) getIntent().getSerializableExtra("single_video");
        mVideoSource = getIntent().getIntExtra("type", 4);
        // For type 3 a fresh file info is built from the "path" extra, replacing any
        // "single_video" extra. Both paths below then read the file path from it.
        if (mVideoSource == 3) {
            String path = getIntent().getStringExtra("path");
            mTCVideoFileInfo = new TCVideoFileInfo();
            mTCVideoFileInfo.setFilePath(path);
        }

        // The editor has to exist before the load message is sent, because the main handler calls
        // setVideoPath on it when the info comes back.
        if (mTXVideoEditer == null) {
            mTXVideoEditer = new TXVideoEditer(this);
            mTXVideoEditer.setTXVideoPreviewListener(this);
        }

        mHandler.sendEmptyMessage(MSG_LOAD_VIDEO_INFO);
        if (mTXVideoInfoReader == null) {
            mTXVideoInfoReader = TXVideoInfoReader.getInstance();
        }
        // Asks for 10 frames. Each one arrives through sampleProcess, numbered from 0.
        mTXVideoInfoReader.getSampleImages(10, mTCVideoFileInfo.getFilePath(), this);
    }

    @Override
    protected void initializeNavigation() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .init();
        setSwipeBackEnable(false);
    }

    @Override
    protected void initializeView() {
        mCutView.setCutChangeListener(this);
    }

    /**
     * Runs on the "LoadData" thread. It reads the file info and hands it to mMainHandler, so the
     * editor and views are touched only on the main thread.
     */
    class BackGroundHandler extends Handler {
        public BackGroundHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LOAD_VIDEO_INFO) {
                if (mTXVideoInfoReader == null) mTXVideoInfoReader = TXVideoInfoReader.getInstance();
                TXVideoEditConstants.TXVideoInfo videoInfo = mTXVideoInfoReader.getVideoFileInfo(mTCVideoFileInfo.getFilePath());
                // A null result shows a toast and ends the chain. No preview is set up and the cut
                // view gets no file info.
                if (videoInfo == null) {
                    mDataManager.showToast("暂不支持Android 4.3以下的系统");
                    return;
                }
                Message retMsg = new Message();
                retMsg.what = MSG_RET_VIDEO_INFO;
                retMsg.obj = videoInfo;
                mMainHandler.sendMessage(retMsg);
            }
        }
    }

    /**
     * Built without a looper argument while the activity is constructed on the main thread, so it
     * handles messages on the main thread.
     */
    private Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RET_VIDEO_INFO) {
                mTXVideoInfo = (TXVideoEditConstants.TXVideoInfo) msg.obj;

                TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
                param.videoView = mVideoView;
                param.renderMode = 1;
                // The path is set and the preview is initialized before the return code is
                // checked. The codes -1001 and -1003 show one message, -1002 another, and all
                // three stop here without starting playback.
                mRet = mTXVideoEditer.setVideoPath(mTCVideoFileInfo.getFilePath());
                mTXVideoEditer.initWithPreview(param);
                //主动调用获取视频文件信息接口失败，需要直接返回
                if (mRet == -1001 || mRet == -1003) {
                    mDataManager.showToast("本机型暂不支持此视频格式");
                    return;
                } else if (mRet == -1002) {
                    mDataManager.showToast("视频分辨率太高，需要进行转码，否则可能造成卡顿或音画不同步");
                    return;
                }
                // First playback covers the whole file. For example, a duration of 15000 plays
                // from 0 to 15000, and only after that does the cut view get the info it needs for
                // its range.
                handleOp(VideoPlayOp.OP_CUT, 0, (int) mTXVideoInfo.duration);
                mCutView.setMediaFileInfo(mTXVideoInfo);
            }
        }
    };


    /**
     * Synchronized because both lifecycle methods and editor callbacks call it. It returns true
     * when the operation was applied and false when the current state doesn't allow it.
     */
    private synchronized boolean handleOp(int op, long from, long to) {
        switch (op) {
            // Stopping always ends in STATE_NONE. Playing and paused states call stopPlay, an
            // export in progress calls cancel, and STATE_NONE makes no editor call.
            case VideoPlayOp.OP_STOP:
                if (mCurrentState == VideoPlayState.STATE_PLAY) {
                    mTXVideoEditer.stopPlay();
                } else if (mCurrentState == VideoPlayState.STATE_PAUSE) {
                    mTXVideoEditer.stopPlay();
                } else if (mCurrentState == VideoPlayState.STATE_CONVERT) {
                    mTXVideoEditer.cancel();
                }
                mCurrentState = VideoPlayState.STATE_NONE;
                return true;
            case VideoPlayOp.OP_PAUSE:
                if (mCurrentState == VideoPlayState.STATE_PLAY) {
                    mTXVideoEditer.pausePlay();
                    mCurrentState = VideoPlayState.STATE_PAUSE;
                    return true;
                }
                break;
            case VideoPlayOp.OP_PLAY:
                if (mCurrentState == VideoPlayState.STATE_NONE) {
                    mTXVideoEditer.startPlayFromTime(from, to);
                    mCurrentState = VideoPlayState.STATE_PLAY;
                    return true;
                } else if (mCurrentState == VideoPlayState.STATE_PAUSE) {
                    mTXVideoEditer.resumePlay();
                    mCurrentState = VideoPlayState.STATE_PLAY;
                    return true;
                }
                break;
            // While exporting, the break leaves the switch and false is returned, so moving the
            // cut handles doesn't disturb generation. In every other state playback restarts on
            // the new range.
            case VideoPlayOp.OP_CUT:
                if (mCurrentState == VideoPlayState.STATE_CONVERT) {
                    break;
                } else {
                    if (mCurrentState == VideoPlayState.STATE_PLAY || mCurrentState == VideoPlayState.STATE_PAUSE) {
                        mTXVideoEditer.stopPlay();
                    }
                    mTXVideoEditer.startPlayFromTime(from, to);
                    mCurrentState = VideoPlayState.STATE_PLAY;
                    return true;
                }
            // Playback is stopped before startTranscode reads the cut range. The state is set to
            // CONVERT after generation is requested.
            case VideoPlayOp.OP_CONVERT:
                if (mCurrentState == VideoPlayState.STATE_PLAY || mCurrentState == VideoPlayState.STATE_PAUSE) {
                    mTXVideoEditer.stopPlay();
                }
                //开始转码
                startTranscode(true);
                mCurrentState = VideoPlayState.STATE_CONVERT;
                return true;
        }
        return false;
    }

    /**
     * Stops thumbnail sampling before export begins.
     */
    private void doTranscode() {
        mTXVideoInfoReader.cancel();
        handleOp(VideoPlayOp.OP_CONVERT, 0, 0);
    }


    /**
     * The values are 0, 1, 3 and 4, so there is no state 2. Only identity comparisons are made on
     * them.
     */
    private interface VideoPlayState {
        int STATE_NONE = 0;//未播放
        int STATE_PLAY = 1;//视频播放
        int STATE_PAUSE = 3;//暂停视频
        int STATE_CONVERT = 4;//视频转码
    }

    private interface VideoPlayOp {
        int OP_PLAY = 0;//播放或恢复播放
        int OP_PAUSE = 1;//暂停视频
        int OP_CUT = 3;//调整编辑区域后重新播放
        int OP_CONVERT = 4;//视频转码
        int OP_STOP = 6;//视频关闭
    }

    /**
     * 视频转码 并进行剪裁处理
     */
    private void startTranscode(boolean flag) {
        // Taken from the handles when export starts. For example, from 2000 to 7000 gives 5000,
        // which is passed on as the "duration" extra.
        mCutVideoDuration = mCutView.getSegmentTo() - mCutView.getSegmentFrom();
        try {
            //设置裁剪时间
            mTXVideoEditer.setCutFromTime(mCutView.getSegmentFrom(), mCutView.getSegmentTo());

            //设置输出路径
            String outputFolderPath = Environment.getExternalStorageDirectory() + File.separator + OUTPUT_DIR_NAME;

            File outputFolder = new File(outputFolderPath);
            if (!outputFolder.exists()) {
                outputFolder.mkdirs();
            }
            // Dividing by 1000 and then appending "000" as text drops the milliseconds. For
            // example, 1234567 becomes 1234 and then 1234000, so the file name carries whole
            // seconds.
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            String outputFileName = String.format("TXVideo_%s.mp4",
                    new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(Long.valueOf(currentTimeMillis + "000"))));

            mVideoOutputPath = outputFolder + "/" + outputFileName;
            mTXVideoEditer.setVideoGenerateListener(this);
            // Maps the "resolution" extra to the generate argument: -1 and 2 give 3, 0 gives 1,
            // and 1 gives 2.
            if (mVideoResolution == -1) {
                mTXVideoEditer.generateVideo(3, mVideoOutputPath);
            } else if (mVideoResolution == 0) {
                mTXVideoEditer.generateVideo(1, mVideoOutputPath);
            } else if (mVideoResolution == 1) {
                mTXVideoEditer.generateVideo(2, mVideoOutputPath);
            } else if (mVideoResolution == 2) {
                mTXVideoEditer.generateVideo(3, mVideoOutputPath);
            }
            showPdProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onPreviewProgress(int time) {

    }

    /**
     * When the preview reaches the end of the segment, OP_CUT restarts the same range, so the
     * preview loops.
     */
    @Override
    public void onPreviewFinished() {
        TXCLog.d(TAG, "---------------onPreviewFinished-----------------");
        handleOp(VideoPlayOp.OP_CUT, mCutView.getSegmentFrom(), mCutView.getSegmentTo());
    }

    @Override
    public void onCutChangeKeyDown() {

    }

    @Override
    public void onCutChangeKeyUp(int startTime, int endTime) {
        handleOp(VideoPlayOp.OP_CUT, mCutView.getSegmentFrom(), mCutView.getSegmentTo());
    }

    /**
     * Scales the 0–1 fraction to a percent and truncates it. For example, 0.457 becomes 45.
     */
    @Override
    public void onGenerateProgress(float progress) {
        int progress1 = (int) (progress * 100);
        updatePdProgress(progress1);
        ZnzLog.e("prog---->" + progress1);
    }

    @Override
    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
        // When generation succeeds and mConverting is false, the thumbnail is made only if the
        // file info was loaded. After that, the preview launch happens in createThumbFile's
        // onPostExecute.
        if (result.retCode == 0) {
            if (mConverting) {
                Intent intent = new Intent(this, VideoEditAct.class);
                File videoFile = new File(mVideoOutputPath);
                if (!videoFile.exists()) {
                    mDataManager.showToast("视频文件不存在");
                    return;
                }

                mTCVideoFileInfo.setFilePath(mVideoOutputPath);
                intent.putExtra("single_video", mTCVideoFileInfo);
                startActivity(intent);
                mConverting = false;
            } else {
                if (mTXVideoInfo != null) {
                    mResult = result;
                    createThumbFile();
                }
            }
        } else {
            mDataManager.showToast(result.descMsg);
            hidePdProgress();
            // The state is reset to NONE before OP_CUT, because OP_CUT refuses to act while the
            // state is CONVERT. Together these restart the preview of the current segment after a
            // failed export.
            if (mCurrentState == VideoPlayState.STATE_CONVERT) {
                mCurrentState = VideoPlayState.STATE_NONE;
                handleOp(VideoPlayOp.OP_CUT, mCutView.getSegmentFrom(), mCutView.getSegmentTo());
                return;
            }
        }
        mCurrentState = VideoPlayState.STATE_NONE;
    }

    /**
     * doInBackground writes the JPEG and records its path. onPostExecute runs on the main thread
     * and does the cleanup and navigation, so startPreviewActivity reads the thumbnail path only
     * after the write has been tried.
     */
    private void createThumbFile() {
        new AsyncTask<Void, String, String>() {

            @Override
            protected String doInBackground(Void... args) {
                File file = new File(mVideoOutputPath);
                if (file != null && file.exists()) {
                    Bitmap bitmap = mTXVideoInfoReader.getSampleImage(0, mVideoOutputPath);
                    // With no frame 0 the method returns early and the thumbnail path is never
                    // set. onPostExecute still runs and opens the preview.
                    if (bitmap == null) return null;
                    String fileName = file.getAbsolutePath();
                    // Strips the extension from the absolute path. For example,
                    // ".../muyin/TXVideo_x.mp4" becomes ".../muyin/TXVideo_x", and that whole path
                    // is nested under the storage root plus "txrtmp".
                    int pos = fileName.lastIndexOf(".");
                    if (pos != -1) {
                        fileName = fileName.substring(0, pos);
                    }
                    String txrtmpPath = Environment.getExternalStorageDirectory() + File.separator + "txrtmp" + File.separator + fileName;

                    File txrtmpDir = new File(txrtmpPath);
                    if (!txrtmpDir.exists()) {
                        txrtmpDir.mkdirs();
                    }
                    File thumbImg = new File(txrtmpDir, "thumbnail.jpg");
                    FileOutputStream fos;
                    try {
                        fos = new FileOutputStream(thumbImg);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        // Set only after the JPEG was written.
                        mTCVideoFileInfo.setThumbPath(thumbImg.getAbsolutePath());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // Deletion runs on its own thread and is not awaited. The preview launch below
                // doesn't wait for it.
                if (mVideoSource == VIDEO_SOURCE_RECORD) {//添加处理 -- 删除源录音视频
                    deleteFilePath(mTCVideoFileInfo.getFilePath());
                }
                hidePdProgress();
                hidePd();
                startPreviewActivity(mResult);
            }
        }.execute();
    }

    /**
     * Fire-and-forget. A missing file is skipped, and the result of delete is ignored.
     */
    private void deleteFilePath(final String filePath) {
        new Thread() {
            @Override
            public void run() {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }.start();
    }

    /**
     * Sends the output path, cover path, trimmed duration and picked music to the preview screen,
     * then closes this screen.
     */
    private void startPreviewActivity(TXVideoEditConstants.TXGenerateResult result) {
        Intent intent = new Intent(getApplicationContext(), VideoPreviewAct.class);
        intent.putExtra("type", 4);
        intent.putExtra("result", result.retCode);
        intent.putExtra("descmsg", result.descMsg);
        intent.putExtra("path", mVideoOutputPath);
        intent.putExtra("coverpath", mTCVideoFileInfo.getThumbPath());
        intent.putExtra("duration", mCutVideoDuration);

        intent.putExtra("musicBean", musicBean);

        startActivity(intent);
        finish();
    }

    /**
     * Frame 0 clears earlier thumbnails, so a new sampling run replaces the old strip instead of
     * adding to it.
     */
    @Override
    public void sampleProcess(int number, Bitmap bmp) {
        if (number == 0) {
            mCutView.clearAllBitmap();
        }
        mCutView.addBitmap(number, bmp);
        TXCLog.d(TAG, "number = " + number + ",bmp = " + bmp);
    }

    /**
     * Resumes only from STATE_PAUSE. A screen that was exporting was moved to STATE_NONE in
     * onPause, so it stays stopped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        /**
         *   生成视频时不恢复编辑预览
         */
        if (mCurrentState == VideoPlayState.STATE_PAUSE
                && (!mIsStopManually)) {
            handleOp(VideoPlayOp.OP_PLAY, mCutView.getSegmentFrom(), mCutView.getSegmentTo());
        }
    }

    /**
     * An export in progress is cancelled through OP_STOP. In every other state OP_PAUSE is tried,
     * and it acts only while playing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mCurrentState == VideoPlayState.STATE_CONVERT) {
            handleOp(VideoPlayOp.OP_STOP, 0, 0);
        } else {
            mIsStopManually = false;
            handleOp(VideoPlayOp.OP_PAUSE, 0, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.register(this);
    }

    /**
     * The background thread is quit before stopping and clearing the listeners, so no new info
     * load can post to the main handler afterward.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
        mBGHandlerThread.quit();
        handleOp(VideoPlayOp.OP_STOP, 0, 0);
        mTXVideoInfoReader.cancel();
        mTXVideoEditer.setTXVideoPreviewListener(null);
        mTXVideoEditer.setVideoGenerateListener(null);
    }

    /**
     * Delivered on the main thread because registration happens in onCreate. It acts only on the
     * local music selection flag and a bean with a non-blank local path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh eventRefresh) {
        if (eventRefresh.getFlag() == EventTags.REFRESH_MUSIC_LOCAL_SELECT) {
            musicBean = (MusicBean) eventRefresh.getBean();
            if (musicBean != null && !StringUtil.isBlank(musicBean.getLocalPath())) {
                mBGMPath = musicBean.getLocalPath();
                if (!TextUtils.isEmpty(mBGMPath)) {
                    // A non-zero return shows a format toast. The label and volumes are still set
                    // either way, and the video's own audio is muted while the music plays at full
                    // volume.
                    if (mTXVideoEditer.setBGM(mBGMPath) != 0) {
                        mDataManager.showToast("背景音仅支持MP3格式或M4A音频");
                    }
                    tvMusicAdd.setText(musicBean.getName());
                    mTXVideoEditer.setVideoVolume(0);
                    mTXVideoEditer.setBGMVolume(1.0f);
                }
            }
        }
    }
}
