/*
 * Shows a page-snapping list of videos passed in through the Intent, marking one item at a time as
 * started through setStart, and offers comment, like, share, delete and download actions on each
 * row. A download fetches the video with FileDownloader, then runs it through the Tencent video
 * editor to stamp a logo watermark, and onGenerateComplete moves the result into the DCIM folder
 * and registers it with MediaStore. One progress dialog covers both stages: the download fills 0
 * to 50 and generation fills 50 to 100. EventBus events keep comment counts and follow states in
 * step with other screens while the activity is registered, between onCreate and onDestroy.
 */
package com.cyreto.quhuo.ui.unuse;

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
import android.support.v7.widget.SnapHelper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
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
import com.cyreto.quhuo.adapter.ShopDetailAdapter;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.event.EventList;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.video.CommentListAct;
import com.cyreto.quhuo.utils.AppUtils;
import com.cyreto.quhuo.utils.PopupWindowManager;
import com.cyreto.quhuo.utils.videochoose.TCVideoEditerMgr;
import com.cyreto.quhuo.utils.videochoose.TCVideoFileInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情的视频列表
 */

@Deprecated
public class ShopDetailListAct extends BaseAppListActivity<VideoModel,VideoBean> implements TXVideoEditer.TXVideoGenerateListener {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    /**
     * Index of the item to show first, taken from the "position" extra and defaulting to 0;
     * loadDataFromServer indexes dataList with it, so it must lie within the passed list.
     */
    private int position;
    String focusType = "";

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_video_detail_list};
    }

    /**
     * Runs before the views are set up: creates the model and the share holder, creates the editor
     * only if none exists yet, and fills dataList from the "list" extra. Without that extra
     * dataList stays empty, and loadDataFromServer then does nothing.
     */
    @Override
    protected void initializeVariate() {
        mModel = new VideoModel(activity,this);
        shareBean = new ShareBean();
        if (null == mTXVideoEditer) {
            mTXVideoEditer = new TXVideoEditer(activity);
        }
        if (getIntent().hasExtra("position")){
            position = getIntent().getIntExtra("position",0);
        }
        if (getIntent().hasExtra("list")){
            // The extra is cast to List<VideoBean> without a check on its elements; an extra that
            // is not a List throws ClassCastException here.
            dataList.addAll((List<VideoBean>) getIntent().getSerializableExtra("list"));
        }
    }

    private LinearLayoutManager linearLayoutManager;
    /**
     * firstVisibleItem holds the position read when scrolling last stopped, and oldPosition is the
     * item currently marked started; the scroll handler compares the two to skip redundant
     * refreshes.
     */
    int firstVisibleItem;
    int oldPosition;

    @Override
    protected void initializeNavigation() {
        setNoRefreshAndLoad();
    }

    @Override
    protected void initializeView() {
        adapter = new ShopDetailAdapter(dataList,activity);
        rvRefresh.setAdapter(adapter);
        // Returning true makes the animator reuse the existing ViewHolder for change animations
        // instead of binding a second copy, so the notify calls below rebind the same item view in
        // place.
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator(){
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        };
        rvRefresh.setItemAnimator(animator);
        // PagerSnapHelper settles each fling on a single item, and the idle-state handler below
        // treats that settled item as the one to start.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvRefresh);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position here is the adapter position of the clicked row and shadows the field
                // of the same name.
                VideoBean bean = dataList.get(position);
                Bundle bundle = new Bundle();
                Map<String, String> map = new HashMap<>();
                switch (view.getId()) {
                    case R.id.tvComment:
                        bundle.putString("video_id", bean.getId());
                        gotoActivity(CommentListAct.class, bundle);
                        break;
                    case R.id.ivShare:
                        // showShare receives one label when is_my equals "1" and the other label
                        // in every other case.
                        String fileDown = "显示";
                        if(bean.getIs_my().equals("1"))
                            fileDown = "显示";
                        else
                            fileDown = "隐藏";
                        // The share link, image, description and title all come from this bean;
                        // shareBean is a single shared object, so each share click overwrites the
                        // values of the last one.
                        shareBean.setUrl("http://api.video-share.example/share/h5/index.htm?id="+bean.getId());
                        shareBean.setImageUrl(bean.getImg_url());
                        shareBean.setDescription("@"+bean.getChild().getNick_name()+"发了一个去火，你尽管点开，不好看算我输！");
                        shareBean.setTitle(bean.getVideo_name());
                        PopupWindowManager.getInstance(context).showShare(activity, shareBean, view, fileDown, new PopupWindowManager.OnPopupWindowClickListener() {
                            @Override
                            public void onPopupWindowClick(String text, String[] args) {
                                // Branches on the label of the tapped popup entry; any other label
                                // does nothing here.
                                switch (text){
                                    case "下载":
                                        downloadVideo(bean);
                                        break;
                                    case "删除":
                                        // Deletion waits for the user to confirm, and the row
                                        // leaves dataList only after the server reports success.
                                        // remove(bean) matches the object itself, so a row that
                                        // shifted position in the meantime is still removed
                                        // correctly.
                                        new UIAlertDialog(activity)
                                                .builder()
                                                .setMsg("是否确定删除")
                                                .setNegativeButton("取消", null)
                                                .setPositiveButton("确定", v -> {
                                                    Map<String,String> map = new HashMap<>();
                                                    map.put("id",bean.getId());
                                                    mModel.requestDeleteVideo(map, new ZnzHttpListener() {
                                                        @Override
                                                        public void onSuccess(JSONObject object) {
                                                            super.onSuccess(object);
                                                            mDataManager.showToast("删除成功");
                                                            dataList.remove(bean);
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    });
                                                })
                                                .show();
                                        break;
                                }
                            }
                        });
                        break;
                    case R.id.tvFavCount:
                        // The local like flag and count flip only in onSuccess. Example: is_likeed
                        // "0" becomes "1" and the count goes through getNumUP; in any other state
                        // the flag becomes "0" and the count goes through getNumDown.
                        map.put("video_id", bean.getId());
                        map.put("user_id", mDataManager.readTempData("user_id"));
                        mModel.requestVideoLike(map, new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject object) {
                                super.onSuccess(object);
                                if (bean.getIs_likeed().equals("0")) {
                                    bean.setIs_likeed("1");
                                    bean.setPoint_like_number(StringUtil.getNumUP(bean.getPoint_like_number()));
                                } else {
                                    bean.setIs_likeed("0");
                                    bean.setPoint_like_number(StringUtil.getNumDown(bean.getPoint_like_number()));
                                }
                                // Passing a payload asks RecyclerView for a partial rebind of just
                                // this row instead of a full one.
                                adapter.notifyItemChanged(position,position);
                            }

                            @Override
                            public void onFail(String error) {
                                // On failure the bean is left unchanged, so the row keeps its
                                // previous like state and count.
                                super.onFail(error);
                            }
                        });

                        break;
                }
            }
        });

        // Depends on rvRefresh already holding a LinearLayoutManager; any other manager type
        // throws ClassCastException here.
        linearLayoutManager = (LinearLayoutManager) rvRefresh.getLayoutManager();
        rvRefresh.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state counts, so the started item changes once after a fling
                // settles instead of on every scroll frame.
                if(newState==RecyclerView.SCROLL_STATE_IDLE) {
                    // start playback only for the item that snapped into view
                    firstVisibleItem=linearLayoutManager.findFirstVisibleItemPosition();
                    // Skips the work when the settled item is already the started one, and the
                    // emptiness check keeps get() from throwing. Example: with oldPosition 2 and a
                    // swipe to 3, item 3 becomes the only started bean and oldPosition becomes 3.
                    if (oldPosition!=firstVisibleItem&&!dataList.isEmpty()) {
                        VideoBean videoBean = dataList.get(firstVisibleItem);
                        // Clearing every flag before setting the new one leaves exactly one
                        // started bean when the full refresh runs.
                        for (VideoBean videoBean1:dataList)
                            videoBean1.setStart(false);

                        videoBean.setStart(true);
                        adapter.notifyDataSetChanged();
                        oldPosition = firstVisibleItem;
                    }


                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });



    }

    /**
     * Created in initializeVariate and reused for every share click.
     */
    ShareBean shareBean;


    /**
     * Nothing is fetched from the network here. The item at position is marked started and
     * recorded in oldPosition, so the first idle scroll event on that row is not treated as a
     * change, and then the list jumps to that row.
     */
    @Override
    protected void loadDataFromServer() {
        if (!dataList.isEmpty()){
            dataList.get(position).setStart(true);
            oldPosition = position;
            adapter.notifyDataSetChanged();
            rvRefresh.scrollToPosition(position);
        }
    }

    @Override
    protected void onRefreshSuccess(String msg) {

    }

    @Override
    protected void onRefreshFail(String error) {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    /**
     * Players are paused and released after super.onBackPressed() begins closing the screen, so
     * playback stops as the activity leaves.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GSYVideoManager.onPause();
        GSYVideoPlayer.releaseAllVideos();
    }

    /**
     * The shared GSYVideoManager is paused and resumed with the activity, so the video stops while
     * the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * Detaching the generate listener before release keeps the editor from calling back into the
     * destroyed activity; the EventBus unregister pairs with the register in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoPlayer.releaseAllVideos();
        EventManager.unregister(this);
        if (mTXVideoEditer != null) {
            mTXVideoEditer.setVideoGenerateListener(null);
            mTXVideoEditer.release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.register(this);
    }

    /**
     * Handles comments added on another screen. The event value is a video id, and only the first
     * item with that id has its comment count raised through getNumUP and its row rebound. Other
     * flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventList messageEvent) {
        int flag = messageEvent.getFlag();
        switch (flag) {
            case EventTags.LIST_COMMENT_ADD:
                String msg = messageEvent.getValue();
                int size = dataList.size();
                for (int i = 0; i < size; i++) {
                    if (dataList.get(i).getId().equals(msg)) {
                        dataList.get(i).setComment_number(StringUtil.getNumUP(dataList.get(i).getComment_number()));
                        adapter.notifyItemChanged(i,i);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Handles follow-state changes. The event type carries a user id and the value carries the new
     * focus state. Every video whose child has that id is updated, because one user can own
     * several items, and then all rows are rebound with a payload. A blank id changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh messageEvent) {
        int flag = messageEvent.getFlag();
        switch (flag) {
            case EventTags.FOCUS_STATUS:
                String uid = messageEvent.getType();
                if (!StringUtil.isBlank(uid)) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getChild() != null && uid.equals(dataList.get(i).getChild().getId())) {
                            dataList.get(i).setIs_focus(messageEvent.getValue());
                        }
                    }
                    adapter.notifyItemRangeChanged(0,dataList.size(),position);
                }
                break;
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * The editor reports progress as a fraction, which is mapped onto the second half of the
     * dialog. Example: 0.6 gives p = 60, then 60/2 + 50 = 80.
     */
    @Override
    public void onGenerateProgress(float progress) {
        int p = (int) (progress*100);
        ZnzLog.e("onGenerateProgress---->"+p);
        updatePdProgress(p/2+50);
    }

    @Override
    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
        // retCode 0 means generation succeeded; any other code hides the dialog and shows the
        // editor's own descMsg.
        if (result.retCode == 0) {
            File file2 = new File(mVideoOutputPath);
            File file = new File(mVideoDownloadPath);
            if(!file2.exists()){
                hidePdProgress();
                mDataManager.showToast("视频文件不存在");
                return;
            }
            try {
                // Moves the watermarked file into the public DCIM folder under its own name.
                // renameTo reports failure by returning false rather than by throwing, which is
                // why its result is checked.
                File mVideoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + file2.getName());
                if (!file2.renameTo(mVideoFile)) {
                    hidePdProgress();
                    mDataManager.showToast("保存失败");
                    return;
                }
                // mVideoOutputPath now points at the DCIM copy, which is registered with
                // MediaStore so gallery apps can list it; the duration comes from currentFileInfo,
                // read when the download completed.
                mVideoOutputPath = mVideoFile.getAbsolutePath();
                ContentValues values = TCVideoEditerMgr.getInstance(activity).getContentValues(mVideoFile);
                values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.DURATION,currentFileInfo.getDuration());
                activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                hidePdProgress();
                mDataManager.showToast("下载成功");
                file2.delete();
                // The raw download at mVideoDownloadPath is removed once the watermarked copy has
                // been saved.
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
                hidePdProgress();
                mDataManager.showToast("保存失败");
            }

        }
        else {
            hidePdProgress();
            mDataManager.showToast(result.descMsg);
        }
    }


    /**
     * Editor state shared by downloadVideo, its download listener and onGenerateComplete. Both
     * working paths are set for each download, and currentFileInfo is filled when a download
     * completes, so these fields hold only one download's state at a time.
     */
    private TXVideoEditer mTXVideoEditer;
    private String mVideoDownloadPath;
    private String mVideoOutputPath;
    private TCVideoFileInfo currentFileInfo;
    /**
     * Chooses the generateVideo argument in completed(): -1 and 2 pass 3, 0 passes 1, and 1 passes
     * 2. At its default value of 0 the argument is 1.
     */
    private double mVideoResolution;
    /**
     * If AppUtils reports that the watermarked copy already exists in DCIM, only a toast is shown.
     * Otherwise the method opens the progress dialog and starts the download, and its listener
     * drives the rest of the flow through onGenerateComplete.
     */
    final void downloadVideo(VideoBean bean) {
        // Both working files start with getVideoPath(). For id "42", the raw download is
        // "muyin_video42.mp4" and the watermarked output is "muyin_videowater42.mp4".
        mVideoDownloadPath = mDataManager.getVideoPath() + bean.getId() + ".mp4";
        mVideoOutputPath = mDataManager.getVideoPath() + "water" +bean.getId()+ ".mp4";
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + File.separator + "muyin_videowater" +bean.getId()+ ".mp4";
        boolean downLoad = AppUtils.getInstance(activity).getFileDownload(savePath);
        if(downLoad){
            mDataManager.showToast("已经下载过该视频");
            return;
        }
        showPdProgress();
        FileDownloader.getImpl().create(bean.getVideo_url())
                .setPath(mVideoDownloadPath)
                .setListener(new FileDownloadLargeFileListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, long soFar, long total) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFar, long total) {
                        // download covers the first half of the progress bar
                        int p = (int) (soFar / (float) total * 100 / 2);
                        // Example: 300 of 1200 bytes gives 0.25 * 100 / 2 = 12.5, which is
                        // truncated to 12.
                        updatePdProgress(p);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFar, long total) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Editing starts only after the whole file is on disk. The progress dialog
                        // stays up until generation finishes or fails.
                        mTXVideoEditer.setVideoPath(mVideoDownloadPath);
                        TXVideoEditConstants.TXRect rect = new TXVideoEditConstants.TXRect();
                        rect.x = 0.03f;
                        rect.y = 0.03f;
                        rect.width = 0.15f;
                        Bitmap scaleBitmap = BitmapUtil.getResourceBitmap(activity, R.mipmap.logo);
                        mTXVideoEditer.setWaterMark(scaleBitmap, rect);
                        try {
                            // Reading the file info can throw; the catch below then closes the
                            // dialog, because no generation will follow. A cut range from 0 to the
                            // full duration keeps the whole clip.
                            currentFileInfo = TCVideoEditerMgr.getInstance(activity).getFileInfo(mVideoDownloadPath);
                            mTXVideoEditer.setCutFromTime(0, currentFileInfo.getDuration());
                            mTXVideoEditer.setVideoGenerateListener(ShopDetailListAct.this);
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
                            mDataManager.showToast("保存失败");
                        }
                    }

                    // A failed download closes the dialog and ends the flow, so no editing starts.
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        hidePdProgress();
                        mDataManager.showToast("下载失败");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }
}
