/*
 * Shows a vertically paged video feed whose items can be followed, liked, commented on, shared,
 * deleted or downloaded with a watermark. The base list fragment loads pages through
 * requestCustomeRefreshObservable and onRefreshSuccess. Item child clicks call VideoModel requests
 * whose callbacks change the VideoBean in place and post EventBus events. Which item plays is kept
 * in each bean's start flag: an idle scroll, a refresh, a hide/show change or a home-visibility
 * event clears every flag and sets the one at firstVisibleItem. A download chains a FileDownloader
 * task into a TXVideoEditer watermark pass, whose callbacks move the result into DCIM and register
 * it with MediaStore.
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
import com.cyreto.quhuo.adapter.VideoDetailAdapter;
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

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * Implements the editor's generate listener so that onGenerateProgress and onGenerateComplete
 * receive the watermark pass started in downloadVideo; the editor is created in initializeVariate
 * and released in onDestroy.
 */
public class FocusFrag extends BaseAppListFragment<VideoModel, VideoBean> implements TXVideoEditer.TXVideoGenerateListener {

    /**
     * Both flags start true, and autoplay needs both to be true. isHomeVisiable follows
     * REFRESH_HOME_VISIABLE events and isFocusVisiable follows onHiddenChanged.
     */
    private boolean isHomeVisiable = true;
    private boolean isFocusVisiable = true;
    /**
     * Last follow state sent with FOCUS_STATUS: "1" after a follow, "0" after an unfollow.
     */
    String focusType = "";
    private TXVideoEditer mTXVideoEditer;
    /**
     * Downloaded source and watermarked output, both under the data manager's video path and keyed
     * by video id. They are set in downloadVideo and read by the generate callbacks, so a second
     * download started before the first finishes overwrites them.
     */
    private String mVideoDownloadPath;
    private String mVideoOutputPath;
    /**
     * Chooses the quality argument that the download completion handler passes to generateVideo.
     */
    private double mVideoResolution;
    /**
     * Info for the downloaded source; its duration sets the cut range and is written into the
     * MediaStore record.
     */
    private TCVideoFileInfo currentFileInfo;
    /**
     * One instance reused for every share; its url, image, description and title are overwritten
     * before each popup.
     */
    ShareBean shareBean;
    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.common_list_layout};
    }

    @Override
    protected void initializeVariate() {
        mModel = new VideoModel(activity, this);
        shareBean = new ShareBean();
        // The null check keeps a single editor if initialization runs again.
        if (mTXVideoEditer == null) {
            mTXVideoEditer = new TXVideoEditer(activity);
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected void initializeView() {
        adapter = new VideoDetailAdapter(dataList, mModel);
        rvRefresh.setAdapter(adapter);
        // Returning true makes the animator rebind the existing holder for every change, even
        // updates without a payload, instead of cross-fading a new holder.
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator() {

            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        };
        rvRefresh.setItemAnimator(animator);
        // Snapping settles each fling on a single item, so one video fills the page and the first
        // visible item after an idle scroll is the current one.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvRefresh);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // pos records the tapped row so that shareListener.onResult can find the same bean
                // once the share completes.
                pos = position;
                VideoBean bean = dataList.get(position);
                Bundle bundle = new Bundle();
                Map<String, String> map = new HashMap<>();
                switch (view.getId()) {
                    // Follow: acts only when is_focus is not "1". On success both flags flip and
                    // FOCUS_STATUS is posted with the new state and child id; this fragment's own
                    // subscriber also receives it and calls resetRefresh.
                    case R.id.ivFocus:
                    case R.id.iv_add:
                    case R.id.tvFavCount:
                        // 已关注时不再处理
                        if (bean.getIs_focus().equals("1")){
                            return;
                        }

                        map.put("child_id", bean.getChild().getId());
                        mModel.requestFocusBaby(map, new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                super.onSuccess(response);
                                if (bean.getIs_focus().equals("0")) {
                                    bean.setIs_focus("1");
                                    bean.setIs_collection("1");
                                    focusType = "1";
                                } else {
                                    bean.setIs_focus("0");
                                    bean.setIs_collection("0");
                                    focusType = "0";
                                }

                                // The position passed as payload limits the redraw to this row.
                                adapter.notifyItemChanged(position,position);
                                EventBus.getDefault().post(new EventRefresh<>(EventTags.FOCUS_STATUS, focusType, bean.getChild().getId()));
                            }

                            @Override
                            public void onFail(String resultInfo) {
                                super.onFail(resultInfo);
                            }
                        });

                        break;
                    // Opens the music's video list, passing the music id.
                    case R.id.ivMusic:
                    case R.id.iv_music:
                        bundle.putString("id",bean.getMusic().getId());
                        gotoActivity(MusicVideoListAct.class, bundle);
                        break;
                    // Like toggle: the same request is sent either way. On success the local flag
                    // flips, the count goes up or down through StringUtil, and the thank-you toast
                    // appears only when liking.
                    case R.id.iv_good:
                    case R.id.tv_good:
                    case R.id.tvFavCountShop:
                        map.put("video_id",bean.getId());
                        map.put("user_id",mDataManager.readTempData("user_id"));
                        mModel.requestVideoLike(map, new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                super.onSuccess(response);
                                if (bean.getIs_likeed().equals("0")){
                                    bean.setIs_likeed("1");
                                    bean.setPoint_like_number(StringUtil.getNumUP(bean.getPoint_like_number()));
                                    mDataManager.showToast("感谢您的支持和关爱\n我会呈现更多优秀视频",true);
                                }else {
                                    bean.setIs_likeed("0");
                                    bean.setPoint_like_number(StringUtil.getNumDown(bean.getPoint_like_number()));
                                }
                                adapter.notifyItemChanged(position,position);
                                // Two EventList events are posted; the second carries the updated
                                // bean so that listeners can copy its like state.
                                EventBus.getDefault().post(new EventList<>(1282));
                                EventBus.getDefault().post(new EventList<>(1281, bean));
                            }

                            @Override
                            public void onFail(String resultInfo) {
                                super.onFail(resultInfo);
                            }
                        });
                        break;
                    // Opens the comment list for this video id.
                    case R.id.iv_talk:
                    case R.id.tvComment:
                    case R.id.tvCommentShop:
                    case R.id.tv_talk_about:
                        bundle.putString("video_id",bean.getId());
                        gotoActivity(CommentListAct.class,bundle);
                        break;
                    // Share: the popup's extra entries are shown only when is_my is "1", meaning
                    // the viewer's own video. The result comes back through shareListener.
                    case R.id.ivShare:
                    case R.id.tvShare:
                    case R.id.tvShareCount:
                    case R.id.tvShareShop:
                        String isShow = bean.getIs_my().equals("1") ? "显示" : "隐藏";
                        shareBean.setUrl("http://share.example/api/share/index.htm?id="+bean.getId());
                        shareBean.setImageUrl(bean.getImg_url());
                        shareBean.setDescription("@"+bean.getChild().getNick_name()+"发了一个去火，你尽管点开，不好看算我输！");
                        shareBean.setTitle(bean.getVideo_name());
                        PopupWindowManager.getInstance(context).showShare(activity, shareBean, view, isShow, shareListener, new PopupWindowManager.OnPopupWindowClickListener() {
                            @Override
                            public void onPopupWindowClick(String str, String[] textArr) {
                                // The popup reports the chosen entry by its label. The delete
                                // entry asks for confirmation first; the download entry calls
                                // downloadVideo.
                                switch (str) {
                                    case "删除":
                                        new UIAlertDialog(activity).builder()
                                                .setMsg("是否确定删除")
                                                .setNegativeButton("取消", null)
                                                .setPositiveButton("确定", v -> {
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("id", bean.getId());
                                                    mModel.requestDeleteVideo(map, new ZnzHttpListener() {
                                                        @Override
                                                        public void onSuccess(JSONObject response) {
                                                            super.onSuccess(response);
                                                            mDataManager.showToast("删除成功");
                                                            // After a successful delete the bean is removed
                                                            // locally, and REFRESH_VIDEO is posted with its id
                                                            // so that other lists can drop it too.
                                                            dataList.remove(bean);
                                                            adapter.notifyDataSetChanged();
                                                            finish();
                                                            EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_VIDEO, bean.getId()));
                                                        }
                                                    });
                                                })
                                                .show();
                                        break;
                                    case "下载":
                                        downloadVideo(bean);
                                        break;
                                }
                            }
                        });
                        break;
                }
            }
        });
        // Read once here and captured by the scroll listener, so rvRefresh must already hold a
        // LinearLayoutManager at this point.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvRefresh.getLayoutManager();
        rvRefresh.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is handled, so a fling switches the playing item once, after
                // it settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
//                    找到显示在界面中的第一项(firstVisibleItem)
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    // Switches playback only when both visibility flags are true, the list has
                    // data and the first visible item differs from the one already playing. For
                    // example, settling from item 2 to item 3 clears every start flag, sets item 3
                    // and stores 3 in oldPosition, so a later idle on item 3 does nothing.
                    if (isFocusVisiable && isHomeVisiable && oldPosition != firstVisibleItem && !dataList.isEmpty()) {
                        VideoBean videoBean = dataList.get(firstVisibleItem);
                        for (VideoBean bean : dataList) {
                            bean.setStart(false);
                        }
                        videoBean.setStart(true);
                        adapter.notifyDataSetChanged();
                        oldPosition = firstVisibleItem;
                    }
                }
            }
        });

    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Puts mode "8" into the shared params map before each list request.
        params.put("mode", "8");
        return mModel.requestVideoList(params);
    }

    @Override
    protected void onRefreshSuccess(String response) {
        // Appends the parsed page. Only when currentAction is 1 does the first item start playing
        // and oldPosition and firstVisibleItem reset to 0.
        dataList.addAll(JSONArray.parseArray(response, VideoBean.class));
        if (currentAction == ACTION_REFRESH && !dataList.isEmpty()) {
            dataList.get(0).setStart(true);
            oldPosition = 0;
            firstVisibleItem = 0;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops all players, then detaches this fragment from the editor before releasing it so
        // that no generate callback arrives afterwards, and unregisters the subscriber registered
        // in onCreate.
        GSYVideoPlayer.releaseAllVideos();
        if (mTXVideoEditer != null) {
            mTXVideoEditer.setVideoGenerateListener(null);
            mTXVideoEditer.release();
        }
        EventManager.unregister(FocusFrag.this);
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback only when both flags allow it, so video stays paused on return while
        // this tab or the home page is hidden.
        if (isFocusVisiable && isHomeVisiable){
           GSYVideoManager.onResume();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; both onMessageEvent overloads receive events
        // only between the two calls.
        EventManager.register(FocusFrag.this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            case EventTags.REFRESH_HOME_VISIABLE:
                // The bean is read as a Boolean that is true when home is hidden, hence the
                // negation; handleVideoPlay then starts or pauses playback.
                isHomeVisiable = !(Boolean) event.getBean();
                handleVideoPlay();
                break;
            case EventTags.FOCUS_STATUS://刷新关注拉数据
                // Any follow change, including one posted by this fragment, reloads the feed from
                // the first page.
                resetRefresh();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFocusVisiable = !hidden;
        handleVideoPlay();
    }

    /**
     * Called on every visibility change. When both flags are true it marks only the item at
     * firstVisibleItem to start and clears the rest; otherwise it pauses the shared player. An
     * empty list leaves everything unchanged.
     */
    private void handleVideoPlay() {
        if (isHomeVisiable && isFocusVisiable) {
            if (!dataList.isEmpty()) {
                // firstVisibleItem is 0 until the first idle scroll or after a first-page reload,
                // and otherwise holds the last idle position. It must still be a valid index into dataList.
                VideoBean videoBean = dataList.get(firstVisibleItem);
                for (VideoBean bean : dataList) {
                    bean.setStart(false);
                }
                videoBean.setStart(true);
                adapter.notifyDataSetChanged();
                oldPosition = firstVisibleItem;
            }
        } else {
            GSYVideoManager.onPause();
        }
    }

    /**
     * oldPosition is the index last marked to start, firstVisibleItem the last idle position and
     * pos the last tapped row; all three start at 0.
     */
    int oldPosition ;
    int firstVisibleItem ;
    int pos;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventList event) {
        // Adds one to the comment count of the first bean whose id equals the event value, and
        // redraws only that row.
        if (event.getFlag()==EventTags.LIST_COMMENT_ADD){//关注评论
            for (int i=0;i<dataList.size();i++) {
                if (dataList.get(i).getId().equals(event.getValue())){
                    dataList.get(i).setComment_number(StringUtil.getNumUP(dataList.get(i).getComment_number()));
                    adapter.notifyItemChanged(i,i);
                    break;
                }
            }
        }
        // The event bean must be a VideoBean. The first item with the same id takes its like count
        // and flag, and the loop stops there.
        if (event.getFlag()==EventTags.LIST_FAVCOUNT_ADD){//关注点赞
           for (VideoBean bean :dataList) {
               VideoBean b = (VideoBean) event.getBean();
               if (bean.getId().equals(b.getId())){
                   bean.setPoint_like_number(b.getPoint_like_number());
                   bean.setIs_likeed(b.getIs_likeed());
                   adapter.notifyDataSetChanged();
                   break;
               }
           }


        }
    }

    /**
     * 下载视频，加水印后保存到本地相册
     */
    final void downloadVideo(VideoBean bean) {

        // The output gets a "water" prefix so it never shares a name with the source in the same
        // directory. A file already at savePath ends the call with a toast, before any download
        // starts.
        mVideoDownloadPath = mDataManager.getVideoPath() + bean.getId() + ".mp4";
        mVideoOutputPath = mDataManager.getVideoPath() + "water" + bean.getId() + ".mp4";
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "muyin_videowater" + bean.getId() + ".mp4";
        if (AppUtils.getInstance(activity).getFileDownload(savePath)) {//存在
            mDataManager.showToast("已经下载过该视频");
            return;
        }

        // One dialog covers two stages: the download fills 0 to 50 and the watermark pass fills 50
        // to 100.
        showPdProgress();
        FileDownloader.getImpl().create(bean.getVideo_url())
                .setPath(mVideoDownloadPath)
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    // For example, 30 MB of 60 MB gives 30/60 * 100 / 2 = 25.
                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        //更新当前下载进度，下载占总进度的前一半
                        updatePdProgress((int) (soFarBytes / (float) totalBytes * 100 / 2));
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The editor gets the downloaded file and a logo watermark placed 3% in
                        // from the left and top at 15% of the frame width. The cut range spans the
                        // whole duration, so nothing is trimmed.
                        mTXVideoEditer.setVideoPath(mVideoDownloadPath);
                        TXVideoEditConstants.TXRect txRect = new TXVideoEditConstants.TXRect();
                        txRect.x = 0.03f;
                        txRect.y = 0.03f;
                        txRect.width = 0.15f;
                        Bitmap watermark = BitmapUtil.getResourceBitmap(activity, R.mipmap.logo);
                        mTXVideoEditer.setWaterMark(watermark, txRect);
                        currentFileInfo = TCVideoEditerMgr.getInstance(activity).getFileInfo(mVideoDownloadPath);
                        try {
                            mTXVideoEditer.setCutFromTime(0, currentFileInfo.getDuration());
                            // 设置视频生成的回调
                            mTXVideoEditer.setVideoGenerateListener(FocusFrag.this);
                            // Maps mVideoResolution to generateVideo's first argument: -1 and 2
                            // give 3, 0 gives 1, and 1 gives 2.
                            if (mVideoResolution == -1) {
                                mTXVideoEditer.generateVideo(3, mVideoOutputPath);
                            } else {
                                if (mVideoResolution == 0) {
                                    mTXVideoEditer.generateVideo(1, mVideoOutputPath);
                                } else if (mVideoResolution == 1) {
                                    mTXVideoEditer.generateVideo(2, mVideoOutputPath);
                                } else if (mVideoResolution == 2) {
                                    mTXVideoEditer.generateVideo(3, mVideoOutputPath);
                                }
                            }
                        } catch (Exception exception) {
                            // Covers exceptions thrown while configuring or starting generation;
                            // failures during generation arrive later in onGenerateComplete.
                            exception.printStackTrace();
                            hidePdProgress();
                            mDataManager.showToast("下载失败");
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failed download ends both stages, hiding the dialog with a failure
                        // toast.
                        hidePdProgress();
                        mDataManager.showToast("下载失败");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    @Override
    public void onGenerateProgress(float progress) {
        // progress runs from 0 to 1. For example, 0.6 gives p = 60, and the dialog shows 50 + 30 =
        // 80.
        int p = (int) (progress * 100);
        ZnzLog.e("onGenerateProgress---->" + p);
        updatePdProgress(50 + p / 2);
    }

    @Override
    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
        // A retCode of 0 is treated as success; any other code shows the editor's descMsg.
        if (result.retCode == 0) {
            File temp = new File(mVideoOutputPath);
            File temp2 = new File(mVideoDownloadPath);//下载到本地的原视频
            if (!temp.exists()) {
                hidePdProgress();
                mDataManager.showToast("视频文件不存在");
                return;
            }
            try {
                // The output is moved, not copied, into DCIM under its own file name. renameTo
                // returns false if the move fails, for example across storage volumes, and that
                // ends with a failure toast.
                File dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + temp.getName());
                if (!temp.renameTo(dest)) {
                    hidePdProgress();
                    mDataManager.showToast("下载失败");
                    return;
                }
                mVideoOutputPath = dest.getAbsolutePath();
                // The record gets the current time, the mp4 type and the source duration so that
                // the gallery lists the moved file at its new path.
                ContentValues contentValues = TCVideoEditerMgr.getInstance(activity).getContentValues(dest);
                contentValues.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                contentValues.put(MediaStore.Video.Media.DURATION, currentFileInfo.getDuration());
                activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                hidePdProgress();
                mDataManager.showToast("下载成功");
                temp.delete();
                // The output now lives at dest, so the downloaded source in the app's video
                // directory is no longer needed.
                temp2.delete();//删除下载到本地的原视频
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

    /**
     * Only onResult acts. It reads the bean at pos, the row last tapped, and adds one to its share
     * count once the server has recorded the share.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
             VideoBean bean = dataList.get(pos);
            Map<String,String> map = new HashMap<>();
            map.put("id",bean.getId());
            mModel.requestShareNum(map, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    String pointNumber = bean.getShare_number();
                    // A null share count is treated as "0", so it becomes "1" after the increment.
                    int point_like_number = Integer.parseInt(pointNumber == null ? "0" : pointNumber);
                    point_like_number += 1;
                    bean.setShare_number(point_like_number + "");
                    adapter.notifyItemChanged(pos,pos);
                    adapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Share errors are only logged; counts and the list stay unchanged.
            if (t!=null){
                Log.e(t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onRefreshFail(String msg) {

    }

}
