/*
 * Lets the user pick a local video from a four-column grid and opens VideoEditAct with it.
 * loadDataFromServer lists the videos through TCVideoEditerMgr, but only once permission to read
 * storage has been granted; otherwise, on API 23 and above, it asks for that permission, and
 * onRequestPermissionsResult re-runs the loading when it is granted. A tap checks that the item is
 * not null, not damaged and still on disk before it passes the item on as the "single_video"
 * extra. The activity is registered with EventManager from onCreate to onDestroy and closes itself
 * when a FINISH_VIDEO_PUBLISH event arrives.
 */
package com.cyreto.quhuo.ui.publish;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.tencent.liteav.basic.log.TXCLog;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.VideoChooseAdapter;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.event.EventFinish;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.utils.videochoose.TCVideoEditerMgr;
import com.cyreto.quhuo.utils.videochoose.TCVideoFileInfo;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择本地视频
 * 需要的时候看本地存储权限
 */

public class VideoChooseAct extends BaseAppActivity {
    private VideoChooseAdapter adapter;
    private TCVideoEditerMgr mTCVideoEditerMgr;
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.rvVideo)
    RecyclerView rvVideo;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_local_video, 1};
    }

    @Override
    protected void initializeVariate() {
        mTCVideoEditerMgr = TCVideoEditerMgr.getInstance(this);
    }

    @Override
    protected void initializeNavigation() {
        setStatusBarColor(R.color.c_ffe40b);
        setTitleName("选择视频");
    }

    @Override
    protected void initializeView() {
    }

    @Override
    protected void loadDataFromServer() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // The list is final so the click listener indexes the same list the adapter shows; a
            // tapped position i maps directly to allVideo.get(i).
            final ArrayList<TCVideoFileInfo> allVideo = mTCVideoEditerMgr.getAllVideo();
            adapter = new VideoChooseAdapter(allVideo);
            rvVideo.setLayoutManager(new GridLayoutManager(activity,4));
            rvVideo.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    Intent intent = new Intent(VideoChooseAct.this, VideoEditAct.class);
                    TCVideoFileInfo fileInfo = allVideo.get(i);
                    if (fileInfo == null) {
                        TXCLog.d(TAG, "select file null");
                        return;
                    }
                    if (isVideoDamaged(fileInfo)) {
                        mDataManager.showToast("该视频文件已经损坏");
                        return;
                    }

                    File file = new File(fileInfo.getFilePath());
                    if (!file.exists()) {
                        mDataManager.showToast("选择的文件不存在");
                        return;
                    }
                    // TCVideoFileInfo is passed as an extra, so it must be Serializable or
                    // Parcelable for putExtra to accept it.
                    intent.putExtra("single_video", fileInfo);
                    startActivity(intent);
                }
            });

        } else {
            // Below API 23 no request is made, and no adapter is set, so the grid has nothing to
            // show.
            if (Build.VERSION.SDK_INT >= 23) {
                // Request code 1 is not checked in onRequestPermissionsResult, which treats any
                // granted first result as this request.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is examined, matching the single permission requested; a denied or
        // cancelled request (empty array) leaves the screen without a list.
        if(grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            loadDataFromServer();
        }
    }

    /**
     * 时长为 0 的文件再读一次元数据里的时长，读不到或仍为 0 视为损坏
     */
    private boolean isVideoDamaged(TCVideoFileInfo fileInfo) {
        // Only a listed duration of exactly 0 leads to the metadata read; e.g. such a file whose
        // metadata gives "0" or nothing counts as damaged, while any nonzero listed duration
        // passes without opening the file.
        if (fileInfo.getDuration() == 0) {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            try {
                retr.setDataSource(fileInfo.getFilePath());
            } catch (Exception e) {
                // A path the retriever cannot open counts as damaged; the retriever is still
                // released before returning.
                releaseRetriever(retr);
                return true;
            }
            String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            releaseRetriever(retr);
            if (TextUtils.isEmpty(duration)) {
                return true;
            }
            if (Integer.valueOf(duration) == 0) {
                return true;
            }
        }
        return false;
    }

    private static void releaseRetriever(MediaMetadataRetriever retr) {
        try {
            // Errors from release are swallowed so they never change the damage verdict.
            retr.release();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinish event){
        // This runs on the main thread, so finish() runs there too; events with any other flag are
        // ignored.
        if (event.getFlag() == EventTags.FINISH_VIDEO_PUBLISH) {
            finish();
        }
    }
}
