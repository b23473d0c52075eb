/*
 * Shows a paged, full-screen list of videos (list request mode "7") where only the first visible
 * item plays, and handles each item's actions: follow, like, comment, music, share, download and
 * delete. The base list fragment drives loading through requestCustomeRefreshObservable and
 * onRefreshSuccess, and the click handlers call VideoModel requests and then patch the matching
 * VideoBean in dataList before notifying the adapter. Playback is coordinated through each bean's
 * start flag together with firstVisibleItem and oldPosition, and it is paused or resumed by two
 * visibility flags. Downloading runs in two stages: FileDownloader fetches the file, then
 * TXVideoEditer stamps a logo, and this class, as its generate listener, moves the result into
 * DCIM and the media store. The fragment registers on the event bus in onCreate and unregisters
 * and releases the editor in onDestroy.
 */
package com.cyreto.quhuo.ui.home;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;
import com.cyreto.compass.umeng.share.ShareBean;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.BitmapUtil;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.ZnzLog;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.libvideo.videoplayer.GSYVideoManager;
import com.cyreto.libvideo.videoplayer.video.base.GSYVideoPlayer;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.VideoFocusAdapter;
import com.cyreto.quhuo.base.BaseAppListFragment;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.event.EventList;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.video.CommentListAct;
import com.cyreto.quhuo.ui.video.MusicVideoListAct;
import com.cyreto.quhuo.utils.AppUtils;
import com.cyreto.quhuo.utils.PopupWindowManager;
import com.cyreto.quhuo.utils.videochoose.TCVideoEditerMgr;
import com.cyreto.quhuo.utils.videochoose.TCVideoFileInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as its own TXVideoGenerateListener, so a download's generate callbacks arrive in
 * onGenerateProgress and onGenerateComplete and read the path fields that downloadVideo set.
 */
public class FoundFullFrag
        extends BaseAppListFragment<VideoModel, VideoBean>
        implements TXVideoEditer.TXVideoGenerateListener {

    /**
     * Set from the REFRESH_HOME_VISIABLE event, which carries the opposite boolean, so it is true
     * while the home screen is showing.
     */
    private boolean isHomeVisiable = true;
    /**
     * Set in onHiddenChanged; playback resumes only when this flag and isHomeVisiable are both
     * true.
     */
    private boolean isFocusVisiable = true;

    /**
     * Created once and reused for every download's watermark pass; onDestroy detaches its listener
     * and releases it.
     */
    private TXVideoEditer mTXVideoEditer;
    /**
     * Set when a download completes and read again in onGenerateComplete for the media store
     * duration.
     */
    private TCVideoFileInfo currentFileInfo;
    /**
     * The download and generate callbacks share these paths, so a second download started before
     * the first finishes overwrites them.
     */
    private String mVideoDownloadPath;
    private String mVideoOutputPath;
    /**
     * Selects the preset passed to generateVideo; at its default of 0 it selects preset 1.
     */
    private double mVideoResolution;

    /**
     * One instance reused for every share; its fields are overwritten before each popup opens.
     */
    ShareBean shareBean;
    /**
     * Last follow state applied, posted with FOCUS_STATUS so that other screens can sync the same
     * child.
     */
    String focusType;

    @Override
    protected void initializeNavigation() {
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{
                R.layout.common_list_layout,
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Returns null, yet initializeView casts rvRefresh's manager to LinearLayoutManager, so
        // the list must still end up with a linear manager.
        return null;
    }

    @Override
    protected void initializeVariate() {
        // The model gets this fragment so its list requests report back through the base class.
        mModel = new VideoModel(activity, this);
        shareBean = new ShareBean();
        if (mTXVideoEditer == null) {
            mTXVideoEditer = new TXVideoEditer(activity);
        }
    }

    LinearLayoutManager linearLayoutManager;

    @Override
    protected void initializeView() {
        // The adapter shares dataList by reference, so changing a bean and notifying is enough to
        // redraw it.
        adapter = new VideoFocusAdapter(dataList, activity);
        ((VideoFocusAdapter)adapter).setFrom("发现");
        rvRefresh.setAdapter(adapter);
        // Returning true lets change notifications with a payload rebind the same holder instead
        // of crossfading a new one, so the playing video view is kept.
        DefaultItemAnimator animator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder holder) {
                return true;
            }
        };
        rvRefresh.setItemAnimator(animator);
        // Snapping makes each fling settle on exactly one full-screen item, which the idle scroll
        // check then treats as the current video.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvRefresh);
        // Cached for findFirstVisibleItemPosition in the scroll listener and never reassigned.
        linearLayoutManager = (LinearLayoutManager) rvRefresh.getLayoutManager();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Remembered so that the share listener, which gets no position, can find the item
                // that opened the popup.
                pos = i;
                VideoBean bean = dataList.get(i);
                Bundle bundle = new Bundle();
                Map<String,String>params = new HashMap<>();
                switch (view.getId()){
                    case R.id.ivFocus: {
                        // An already followed item ("1") returns without a request, so this button
                        // only sends follow requests.
                        if (bean.getIs_focus().equals("1")){
                            return;
                        }
                        params.put("child_id",bean.getChild().getId());
                        mModel.requestFocusBaby(params, new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                // The new state is applied to every loaded item from the same
                                // child, so three videos by one child all flip together.
                                if (bean.getIs_focus().equals("0")){
                                    for (VideoBean bean1 : dataList){
                                        if (bean1.getChild() != null && !StringUtil.isBlank(bean1.getChild().getId())){
                                            if (bean1.getChild().getId().equals(bean.getChild().getId())){
                                                bean1.setIs_focus("1");
                                                focusType = "1";
                                            }
                                        }
                                    }
                                }else {
                                    for (VideoBean bean1 : dataList){
                                        if (bean1.getChild() != null && !StringUtil.isBlank(bean1.getChild().getId())){
                                            if (bean1.getChild().getId().equals(bean.getChild().getId())){
                                                bean1.setIs_focus("0");
                                                focusType = "0";
                                            }
                                        }
                                    }
                                }
                                // Passing a payload asks for a partial rebind of every row instead
                                // of a full one.
                                adapter.notifyItemRangeChanged(0, dataList.size(), i);
                                EventBus.getDefault().post(new EventRefresh<String>(
                                        EventTags.FOCUS_STATUS,focusType,bean.getChild().getId()));
                            }

                            @Override
                            public void onFail(String errMsg) {
                                super.onFail(errMsg);
                            }
                        });
                        break;
                    }
                    case R.id.ivMusic: {
                        // Opens the music's video list keyed by the music id; the bean must have a
                        // music object here.
                        bundle.putString("id",bean.getMusic().getId());
                        gotoActivity(MusicVideoListAct.class,bundle);
                        break;
                    }
                    case R.id.tvComment:
                        bundle.putString("video_id",bean.getId());
                        gotoActivity(CommentListAct.class,bundle);
                        break;
                    case R.id.tvFavCount: {
                        params.put("video_id",bean.getId());
                        params.put("user_id",mDataManager.readTempData("user_id"));
                        // The server call toggles; on success the local like flag and count are
                        // flipped to match, for example from "0" with 9 likes to "1" with the next
                        // count given by getNumUP.
                        mModel.requestVideoLike(params, new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                if (bean.getIs_likeed().equals("0")){
                                    bean.setIs_likeed("1");
                                    bean.setPoint_like_number(StringUtil.getNumUP(bean.getPoint_like_number()));
                                    mDataManager.showToast("感谢您的支持和关爱\n我会呈现更多优秀视频", true);
                                }else {
                                    bean.setIs_likeed("0");
                                    bean.setPoint_like_number(StringUtil.getNumDown(bean.getPoint_like_number()));
                                }
                                adapter.notifyItemRangeChanged(0, dataList.size(), i);
                            }

                            @Override
                            public void onFail(String errMsg) {
                                super.onFail(errMsg);
                            }
                        });
                        break;
                    }
                    case R.id.tvShare: {
                        // The option string handed to the popup depends on whether the video
                        // belongs to the current user (is_my "1").
                        String s = bean.getIs_my().equals("1")?"显示":"隐藏";
                        shareBean.setUrl("http://api.video-share.example/share/h5/index.htm?id="+bean.getId());
                        shareBean.setImageUrl(bean.getImg_url());
                        shareBean.setDescription("@"+bean.getChild().getNick_name()+"发了一个去火，你尽管点开，不好看算我输！");
                        shareBean.setTitle(bean.getVideo_name());
                        // The popup reports the chosen entry by its title; only the download and
                        // delete titles are handled here, while share results go to shareListener.
                        PopupWindowManager.getInstance(context).showShare(activity, shareBean, view, s,
                                shareListener,
                                (String title, String[] info) -> {
                                switch (title){
                                    case "下载":
                                        downloadVideo(bean);
                                        break;
                                    case "删除":
                                        // Deletion waits for the user to confirm in a dialog, then
                                        // removes the bean only after the server succeeds.
                                        new UIAlertDialog(activity).builder()
                                                .setMsg("是否确定删除")
                                                .setNegativeButton("取消",null)
                                                .setPositiveButton("确定",(View view1)->{
                                                    Map<String, String> params1 = new HashMap<>();
                                                    params1.put("id",bean.getId());
                                                    mModel.requestDeleteVideo(params1, new ZnzHttpListener() {
                                                        @Override
                                                        public void onSuccess(JSONObject jsonObject) {
                                                            super.onSuccess(jsonObject);
                                                            mDataManager.showToast("删除成功");
                                                            // Removal is by object rather than index, so it
                                                            // still removes the right item if the list shifted
                                                            // while the request ran.
                                                            dataList.remove(bean);
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    });
                                                }).show();
                                        break;
                                }
                        });
                    }
                    break;

                }
            }
        });

        rvRefresh.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动停止后只播放当前第一个可见的视频
                if (newState == 0){
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    // Comparing with oldPosition skips the full rebind when a fling settles back
                    // on the page that is already playing.
                    if (oldPosition != firstVisibleItem && !dataList.isEmpty()){
                        VideoBean firstBean = dataList.get(firstVisibleItem);
                        for (VideoBean bean : dataList){
                            // Clearing every flag first guarantees that at most one bean is marked
                            // to start.
                            bean.setStart(false);
                        }
                        firstBean.setStart(true);
                        adapter.notifyDataSetChanged();
                        oldPosition = firstVisibleItem;
                    }
                }
            }
        });
    }
    /**
     * After a successful share, tells the server and bumps the local share count of the item at
     * pos.
     */
    UMShareListener shareListener =  new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            VideoBean bean = dataList.get(pos);
            Map<String, String> params1 = new HashMap<>();
            params1.put("id",bean.getId());
            mModel.requestShareNum(params1, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    String share_number = bean.getShare_number();
                    // A missing count counts as zero, so null becomes "1" and "12" becomes "13".
                    if (share_number == null){
                        share_number = "0";
                    }
                    int sum = Integer.parseInt(share_number) + 1;
                    bean.setShare_number(""+sum);
                    adapter.notifyItemChanged(pos,pos);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (throwable != null){
                // Errors are only logged, and the count stays unchanged.
                Log.e(throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Index of the item last found first visible at idle; handleVideoPlay reuses it, and it starts
     * at 0.
     */
    int firstVisibleItem;
    /**
     * Index currently marked to play; kept so an idle scroll onto the same page does nothing.
     */
    int oldPosition;
    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Every refresh and load more asks for list mode "7" using the base class's shared params.
        params.put("mode", "7");
        return mModel.requestVideoList(params);
    }

    @Override
    protected void loadDataFromServer() {

    }
    int pos;

    @Override
    protected void onRefreshSuccess(String dataStr) {
        // Pages are appended, so load more grows the list, while a refresh also marks the first
        // item to play and resets oldPosition.
        dataList.addAll(JSONArray.parseArray(dataStr, VideoBean.class));
        adapter.notifyDataSetChanged();
        if (currentAction == ACTION_REFRESH){
            if (!dataList.isEmpty()){
                dataList.get(0).setStart(true);
                oldPosition = 0;
            }
        }
        // Waits one second on the main thread before hiding the refresh spinner and ending load
        // more, so both stay visible briefly after data arrives.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    adapter.loadMoreComplete();
                }).subscribe();
    }

    @Override
    protected void onRefreshFail(String errMsg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every player; the listener is detached before the editor is released so no
        // generate callback reaches a destroyed fragment.
        GSYVideoPlayer.releaseAllVideos();
        EventManager.unregister(this);
        if (mTXVideoEditer != null) {
            mTXVideoEditer.setVideoGenerateListener(null);
            mTXVideoEditer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if neither the home screen nor this fragment is hidden, otherwise a
        // background video would start playing.
        if (isFocusVisiable && isHomeVisiable) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.register(this);
    }

    /**
     * Handles both home visibility and follow changes posted by other screens, including this
     * one's own FOCUS_STATUS posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            case EventTags.REFRESH_HOME_VISIABLE:
                // The event bean is a boolean that is true when home is hidden, hence the
                // negation.
                isHomeVisiable = !(boolean) event.getBean();
                handleVideoPlay();
                break;
            case EventTags.FOCUS_STATUS:
                String focusId = event.getType();
                if (!StringUtil.isBlank(focusId)){
                    // The loop does not stop at the first match, so every video by that child
                    // takes the new follow value.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getChild() != null && focusId.equals(dataList.get(i).getChild().getId())){
                            dataList.get(i).setIs_focus(event.getValue());
                            adapter.notifyItemRangeChanged(0,dataList.size(),i);
                        }
                    }
                }
                break;
        }
    }

    /**
     * When both flags are on, re-marks the last idle first-visible item to play, otherwise pauses
     * the shared player.
     */
    private void handleVideoPlay(){
        if (isHomeVisiable && isFocusVisiable) {
            if (dataList.isEmpty()){
                return;
            }
            // The index comes from the last idle scroll, so with no scrolling yet it is 0 and the
            // first video plays.
            VideoBean firstBean = dataList.get(firstVisibleItem);
            for (VideoBean bean : dataList){
                bean.setStart(false);
            }
            firstBean.setStart(true);
            adapter.notifyDataSetChanged();
            oldPosition = firstVisibleItem;
        } else {// 暂停播放
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses and showing restarts playback through the same path the home event uses.
        isFocusVisiable = !hidden;
        handleVideoPlay();
    }

    /**
     * Syncs comment and like counts changed on other screens back into this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventList event) {
        switch (event.getFlag()) {
            case EventTags.LIST_COMMENT_ADD:{
                int size = dataList.size();
                for (int i = 0; i < size; i++) {
                    // Only the first video whose id matches is updated, and its comment count goes
                    // up by one.
                    if (dataList.get(i).getId().equals(event.getValue())){
                        dataList.get(i).setComment_number(StringUtil.getNumUP(dataList.get(i).getComment_number()));
                        adapter.notifyItemChanged(i, i);
                        break;
                    }
                }
                break;
            }
            case EventTags.LIST_FAVCOUNT_ADD: {
                for (VideoBean bean : dataList) {
                    // Copies both the like count and the like flag from the event bean, so this
                    // list shows exactly what the other screen set.
                    if (bean.getId().equals(((VideoBean) event.getBean()).getId())) {
                        bean.setPoint_like_number(((VideoBean) event.getBean()).getPoint_like_number());
                        bean.setIs_likeed(((VideoBean) event.getBean()).getIs_likeed());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            }
        }
    }
    private void downloadVideo(VideoBean bean) {
        // The raw download and the watermarked output both go in the app video folder, named by
        // video id. For example, id 42 gives muyin_video42.mp4 and muyin_videowater42.mp4.
        mVideoDownloadPath= mDataManager.getVideoPath() + bean.getId() + ".mp4" ;//下载到本地的视频地址
        mVideoOutputPath= mDataManager.getVideoPath() + "water"  + bean.getId() + ".mp4";
        // This DCIM path is used only for the already downloaded check below.
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .getAbsolutePath() + File.separator + "muyin_videowater"  + bean.getId() + ".mp4";
        if (AppUtils.getInstance(activity).getFileDownload(savePath)){
            mDataManager.showToast("已经下载过该视频");
            return;
        }
        // From here progress covers 0 to 50 percent for the download and 50 to 100 percent for
        // watermarking.
        showPdProgress();
        FileDownloader.getImpl().create(bean.getVideo_url())
                .setPath(mVideoDownloadPath)
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        // Download progress fills the first half of the bar: 40 of 100 bytes gives
                        // 0.4 times 100 divided by 2, which is 20.
                        float v = ((float) soFarBytes / totalBytes) * 100 / 2;
                        int progress = (int) v;
                        updatePdProgress(progress);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Once the file is on disk, the editor opens it and overlays the app logo
                        // before writing mVideoOutputPath.
                        mTXVideoEditer.setVideoPath(mVideoDownloadPath);
                        TXVideoEditConstants.TXRect txRect = new TXVideoEditConstants.TXRect();
                        // The logo box is given as fractions: 3 percent in from the left and top,
                        // and 15 percent wide.
                        txRect.x = (float) 0.03;
                        txRect.y = (float) 0.03;
                        txRect.width = (float) 0.15;
                        Bitmap bitmap = BitmapUtil.getResourceBitmap(activity, R.mipmap.logo);
                        mTXVideoEditer.setWaterMark(bitmap, txRect);

                        // The duration is needed both to cut the full length and later for the
                        // media store record.
                        currentFileInfo = TCVideoEditerMgr.getInstance(activity)
                                .getFileInfo(mVideoDownloadPath);
                        try {
                            // Cutting from 0 to the full duration keeps the whole video; the
                            // listener must be set before generateVideo so progress and completion
                            // arrive here.
                            mTXVideoEditer.setCutFromTime(0,
                                    currentFileInfo.getDuration());
                            mTXVideoEditer.setVideoGenerateListener(FoundFullFrag.this);
                            // Resolution values -1 and 2 both use preset 3, 0 uses preset 1, and 1
                            // uses preset 2.
                            if (mVideoResolution == -1) {
                                mTXVideoEditer.generateVideo(3, mVideoOutputPath);
                            } else if (mVideoResolution == 0) {
                                mTXVideoEditer.generateVideo(1, mVideoOutputPath);
                            } else if (mVideoResolution == 1) {
                                mTXVideoEditer.generateVideo(2, mVideoOutputPath);
                            } else if (mVideoResolution == 2) {
                                mTXVideoEditer.generateVideo(3, mVideoOutputPath);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            hidePdProgress();
                            mDataManager.showToast("下载失败");
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failed download closes the dialog, and no watermark pass runs.
                        hidePdProgress();
                        mDataManager.showToast("下载失败");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }

    @Override
    public void onGenerateProgress(float progress) {
        //生成进度的回调
        int p=(int) (progress*100);
        ZnzLog.e("onGenerateProgress---->" + p);
        p=p/2+50;
        updatePdProgress(p);
    }

    @Override
    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
        //生成完成的回调
        if (result.retCode == 0) {
            File out = new File(mVideoOutputPath);
            File in = new File(mVideoDownloadPath);
            if (!out.exists()) {
                hidePdProgress();
                mDataManager.showToast("视频文件不存在");
                return;
            }
            try {
                //视频下载到本地相册
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                        .getAbsolutePath() + File.separator+ out.getName());
                if (!out.renameTo(file)) {
                    hidePdProgress();
                    mDataManager.showToast("下载失败");
                    return;
                }
                // Now points at the DCIM copy, which is the file the media store entry describes.
                mVideoOutputPath = file.getAbsolutePath();
                ContentValues values = TCVideoEditerMgr.getInstance(activity)
                        .getContentValues(file);
                // Fills the taken time, type and duration so the gallery can sort and play the
                // video.
                values.put("datetaken", System.currentTimeMillis());//修改创建时间
                values.put("mime_type", "video/mp4");
                values.put("duration", currentFileInfo.getDuration());
                activity.getContentResolver().insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        values);
                hidePdProgress();
                mDataManager.showToast("下载成功");
                // Deletes the temporary download and the old output path once the gallery copy is
                // registered.
                out.delete();
                in.delete();
            } catch (Exception e) {
                e.printStackTrace();
                hidePdProgress();
                mDataManager.showToast("下载失败");
            }
        } else {
            hidePdProgress();
            mDataManager.showToast(result.descMsg);
        }
    }

}
