/*
 * Lists locally stored draft videos in a two-column grid, and lets the user open one in
 * VideoEditAct or delete them all. Loading needs read-storage permission. Without it, the load
 * asks for the permission on API 23 and above, and onRequestPermissionsResult repeats the load
 * once it is granted. Each load reads the draft list from the shared TCVideoEditerMgr, builds a
 * new adapter and shows the count. A tap checks the chosen file before starting the editor with it
 * and any saved music. The screen closes when a publish-finished event arrives.
 */
package com.cyreto.quhuo.ui.mine;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.tencent.liteav.basic.log.TXCLog;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.VideoChooseMineAdapter;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.bean.MusicBean;
import com.cyreto.quhuo.event.EventFinish;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.GsonUtil;
import com.cyreto.quhuo.ui.publish.VideoEditAct;
import com.cyreto.quhuo.utils.SpUtils;
import com.cyreto.quhuo.utils.videochoose.TCVideoEditerMgr;
import com.cyreto.quhuo.utils.videochoose.TCVideoFileInfo;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyVideoJunkListAct extends BaseAppActivity {
    @Bind(R.id.rv)
    RecyclerView rvVideo;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_type)
    TextView tv_type;
    private TCVideoEditerMgr mTCVideoEditerMgr;
    private VideoChooseMineAdapter adapter;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_video_junk_my_list, 1};
    }

    @Override
    protected void initializeVariate() {
        mTCVideoEditerMgr = TCVideoEditerMgr.getInstance(this);
    }

    @Override
    protected void initializeNavigation() {
    }

    @Override
    protected void initializeView() {
        // Both listeners are set here because initializeNavigation is empty.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes every draft through the shared manager, then reloads so the grid and
                // count are rebuilt from what remains.
                TCVideoEditerMgr.getInstance(MyVideoJunkListAct.this).deleteAllVideo();
                mDataManager.showToast("删除成功");
                loadDataFromServer();
            }
        });
    }

    @Override
    protected void loadDataFromServer() {
        // Without read-storage permission, nothing is listed and the grid keeps its previous
        // state.
        if (ContextCompat.checkSelfPermission(MyVideoJunkListAct.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {//读取存储设备
            // The click lambda captures localVideoList, so a tapped position indexes the same list
            // the adapter was built from.
            ArrayList<TCVideoFileInfo> localVideoList = mTCVideoEditerMgr.getAllVideoForTrans();
            ArrayList mDataList = localVideoList;
            tv_type.setText("草稿箱(" + localVideoList.size() + ")");
            // Each load creates a fresh adapter and layout manager instead of refreshing an
            // existing one.
            adapter = new VideoChooseMineAdapter(mDataList, 2);
            rvVideo.setLayoutManager(new GridLayoutManager(activity,2));
            rvVideo.setAdapter(adapter);
            adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                Intent intent = new Intent(MyVideoJunkListAct.this, VideoEditAct.class);
                // The checks run in order: a null entry, then a damaged file, then a missing file.
                // The first check that fails stops the tap before the editor starts.
                TCVideoFileInfo info = localVideoList.get(position);
                if (info == null) {
                    TXCLog.d(TAG, "select file null");
                    return;
                }
                if (isVideoDamaged(info)) {
                    mDataManager.showToast("该视频文件已经损坏");
                    return;
                }
                File file = new File(info.getFilePath());
                if (!file.exists()) {
                    mDataManager.showToast("选择的文件不存在");
                    return;
                }
                // Music chosen for a draft is stored in SpUtils as JSON under the file path. Only
                // a non-empty value is turned back into a MusicBean and passed along.
                if (!TextUtil.isEmpty(SpUtils.getString(info.getFilePath())))
                    intent.putExtra("musicBean", GsonUtil.buildGosn().fromJson(SpUtils.getString(info.getFilePath()), MusicBean.class));
                intent.putExtra("single_video", info);
                startActivity(intent);
            });
        } else {//申请读取内存卡权限
            // Runtime permission requests exist only from API 23. Below that, the branch does
            // nothing, and request code 1 is not checked when the result comes back.
            if (Build.VERSION.SDK_INT >= 23)
                ActivityCompat.requestPermissions(MyVideoJunkListAct.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A granted first result repeats the load, which now passes the permission check and fills
        // the grid.
        if (grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadDataFromServer();
        }
    }

    /**
     * A non-zero duration counts as intact without opening the file. For zero, the file counts as
     * damaged if the retriever cannot open it, or if its has-video value is not "yes" in any
     * letter case. The finally block releases the retriever on every path, including the early
     * returns, and ignores any error from the release.
     */
    private boolean isVideoDamaged(TCVideoFileInfo fileinfo) {
        if (fileinfo.getDuration() == 0) {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            try {
                try {
                    retr.setDataSource(fileinfo.getFilePath());
                } catch (Exception e) {
                    return true;
                }

                String hasVideo = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                if (TextUtils.isEmpty(hasVideo)) return true;

                if (!"yes".equalsIgnoreCase(hasVideo)) {
                    return true;
                }
            } finally {
                try {
                    retr.release();
                } catch (Exception e) {
                }
            }
        }
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregistration in onDestroy, so publish-finished events reach this screen
        // while it exists.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    //消息订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinish message) {
        // Only FINISH_VIDEO_PUBLISH closes this screen; other flags fall through and are ignored.
        switch (message.getFlag()) {
            case EventTags.FINISH_VIDEO_PUBLISH:
                this.finish();
        }
    }
}
