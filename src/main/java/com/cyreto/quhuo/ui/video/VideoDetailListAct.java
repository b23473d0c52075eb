/*
 * Shows a vertically paged list of videos handed in through the Intent, opened at a given index,
 * and lets the user like, follow, comment on, share, delete, download or buy from each item. One
 * adapter child-click listener sends VideoModel requests, edits the clicked VideoBean in place on
 * success, notifies the adapter and posts EventBus events. The activity also subscribes to comment
 * and follow events so its beans track changes made elsewhere. Each bean carries a start flag that
 * the scroll listener moves to the item that snaps into view. Downloads fetch the file, add a logo
 * watermark with TXVideoEditer, move the result to DCIM and register it with MediaStore, with
 * progress split evenly between the two stages.
 */
package com.cyreto.quhuo.ui.video;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;
import com.cyreto.compass.umeng.share.ShareBean;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ActivityStackManager;
import com.cyreto.compass.znzlibray.utils.BitmapUtil;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.ZnzLog;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.libvideo.videoplayer.GSYVideoManager;
import com.cyreto.libvideo.videoplayer.video.base.GSYVideoPlayer;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.VideoDetailAdapter;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.event.EventList;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.utils.AppUtils;
import com.cyreto.quhuo.utils.PopupWindowManager;
import com.cyreto.quhuo.utils.videochoose.TCVideoEditerMgr;
import com.cyreto.quhuo.utils.videochoose.TCVideoFileInfo;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDetailListAct extends BaseAppListActivity<VideoModel, VideoBean> implements TXVideoEditer.TXVideoGenerateListener {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    /**
     * Follow state ("1" or "0") last set by a successful follow request; it is sent along in the
     * FOCUS_STATUS event.
     */
    String focusType = "";
    private LinearLayoutManager linearLayoutManager;

    /**
     * Index found by the last idle scroll; compared with oldPosition to detect a page change.
     */
    int firstVisibleItem;
    /**
     * Index of the item whose start flag is currently set; loadDataFromServer seeds it from
     * position.
     */
    int oldPosition;
    /**
     * Index to open at, read from the "position" extra; it stays 0 when the extra is absent.
     */
    private int position;
    private TXVideoEditer mTXVideoEditer;
    private TCVideoFileInfo currentFileInfo;
    /**
     * Path of the watermarked output; onGenerateComplete rewrites it to the DCIM path once the
     * file has been moved.
     */
    private String mVideoOutputPath;
    /**
     * Path of the raw downloaded file that the editor reads from.
     */
    private String mVideoDownloadPath;
    /**
     * Never assigned in this class, so it keeps the default 0 and downloadVideo always takes the
     * generateVideo(1, ...) branch.
     */
    private double mVideoResolution;
    /**
     * One instance reused for every share; its fields are overwritten on each share click.
     */
    ShareBean shareBean;


    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_video_detail_list};
    }

    @Override
    protected void initializeVariate() {
        // Transparent status bar so the videos can draw behind it.
        ImmersionBar.with(this).transparentStatusBar().init();
        mModel = new VideoModel(activity, this);
        shareBean = new ShareBean();
        // Created once here and released in onDestroy; downloadVideo and the generate callbacks
        // use this same instance.
        if (mTXVideoEditer == null)
            mTXVideoEditer = new TXVideoEditer(activity);
        if (getIntent().hasExtra("position"))
            position = getIntent().getIntExtra("position", 0);
        if (getIntent().hasExtra("list")) {
            // The "list" extra must be a Serializable collection of VideoBean; the cast is
            // unchecked, so any other element type fails only later, when an item is used.
            dataList.addAll((Collection<? extends VideoBean>) getIntent().getSerializableExtra("list"));
        }
    }

    @Override
    protected void initializeNavigation() {
        // The list has no pull-to-refresh or load-more; all data comes from the Intent.
        setNoRefreshAndLoad();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        //设置布局管理器
        return null;
    }

    @Override
    protected void initializeView() {
        adapter = new VideoDetailAdapter(dataList, mModel);
        rvRefresh.setAdapter(adapter);
        // Returning true makes change notifications rebind the existing ViewHolder in place, even
        // without a payload, instead of animating a new holder over the old one.
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        };
        rvRefresh.setItemAnimator(itemAnimator);
        // PagerSnapHelper snaps one item at a time, so after each fling exactly one video fills
        // the screen; the scroll listener below relies on this.
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvRefresh);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Saved so shareListener.onResult, which gets no position, can find the bean that
                // was shared.
                pos = position;
                final VideoBean bean = dataList.get(position);
                Bundle bundle = new Bundle();
                Map<String, String> map = new HashMap<>();
                switch (view.getId()) {
                    // Like toggle: on success the flag flips and the count moves by one, e.g.
                    // is_likeed "0" with "12" likes becomes "1" with "13"; the toast shows only
                    // when a like is added.
                    case R.id.iv_good:
                        map.put("video_id", bean.getId());
                        map.put("user_id", mDataManager.readTempData("user_id"));
                        mModel.requestVideoLike(map, new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                // The change is applied locally only after the server reports
                                // success; the response body is not read.
                                if (bean.getIs_likeed().equals("0")) {
                                    bean.setIs_likeed("1");
                                    bean.setPoint_like_number(String.valueOf(Integer.valueOf(bean.getPoint_like_number()) + 1));
                                    mDataManager.showToast("感谢您的支持和关爱\n我会呈现更多优秀视频", true);
                                } else {
                                    bean.setIs_likeed("0");
                                    bean.setPoint_like_number(String.valueOf(Integer.valueOf(bean.getPoint_like_number()) - 1));
                                }
                                // The position is passed as payload so the adapter can do a
                                // partial rebind rather than a full one.
                                adapter.notifyItemChanged(position, position);
                                EventBus.getDefault().post(new EventList<>(1282));
                                // Two events go out: one with flag 1282 and no data, and one with
                                // flag 1281 that carries the updated bean.
                                EventBus.getDefault().post(new EventList<>(1281, bean));
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }
                        });
                        break;
                    // Fills the shared ShareBean from the clicked video and opens the share popup;
                    // flag is picked from is_my and passed to the popup, and shareListener
                    // receives the share result.
                    case R.id.ivShare:
                        String flag = bean.getIs_my().equals("1") ? "显示" : "隐藏";
                        shareBean.setUrl("http://share.example/video/index.htm?id=" + bean.getId());
                        shareBean.setImageUrl(bean.getImg_url());
                        shareBean.setDescription("@" + bean.getChild().getNick_name() + "发了一个去火，你尽管点开，不好看算我输！");
                        shareBean.setTitle(bean.getVideo_name());
                        PopupWindowManager.getInstance(context).showShare(activity, shareBean, view, flag, shareListener, new PopupWindowManager.OnPopupWindowClickListener() {
                            @Override
                            public void onPopupWindowClick(String text, String... message) {
                                switch (text) {
                                    // Delete asks for confirmation first; on success it removes
                                    // the bean, closes this screen and posts REFRESH_VIDEO with
                                    // the video id so other lists can drop it.
                                    case "删除":
                                        new UIAlertDialog(activity).builder().setMsg("是否确定删除")
                                                .setNegativeButton("取消", null)
                                                .setPositiveButton("确定", v -> {
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("id", bean.getId());
                                                    mModel.requestDeleteVideo(map, new ZnzHttpListener() {

                                                        @Override
                                                        public void onSuccess(JSONObject jsonObject) {
                                                            super.onSuccess(jsonObject);
                                                            mDataManager.showToast("删除成功");
                                                            dataList.remove(bean);
                                                            adapter.notifyDataSetChanged();
                                                            // finish() is called before the event is posted; the
                                                            // bean is still captured, so getId() remains valid.
                                                            finish();
                                                            EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_VIDEO, bean.getId()));

                                                        }
                                                    });
                                                }).show();
                                        break;
                                    case "下载":
                                        downloadVideo(bean);
                                        break;

                                }
                            }
                        });
                        break;
                    // Follow: returns at once if the creator is already followed, so this path
                    // only follows; the success handler still flips both ways based on the current
                    // is_focus.
                    case R.id.iv_add:
                        if (bean.getIs_focus().equals("1"))
                            return;
                        map.put("child_id", bean.getChild().getId());
                        mModel.requestFocusBaby(map, new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                if (bean.getIs_focus().equals("0")) {
                                    bean.setIs_focus("1");
                                    bean.setIs_collection("1");
                                    focusType = "1";
                                    // The fan count is a numeric string; Integer.valueOf throws if
                                    // it is not a number, e.g. "8" becomes "9".
                                    bean.getChild().setFans_number(String.valueOf(Integer.valueOf(bean.getChild().getFans_number()) + 1));

                                } else {
                                    bean.setIs_focus("0");
                                    bean.setIs_collection("0");
                                    focusType = "0";
                                    bean.getChild().setFans_number(String.valueOf(Integer.valueOf(bean.getChild().getFans_number()) - 1));
                                }
                                adapter.notifyItemChanged(position, position);
                                // This activity is itself registered, so it also receives this
                                // event and updates every other video by the same child through
                                // onMessageEvent(EventRefresh).
                                EventBus.getDefault().post(new EventRefresh(EventTags.FOCUS_STATUS, focusType, bean.getChild().getId()));
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }
                        });
                        break;
                    case R.id.iv_talk:
                        bundle.putString("video_id", bean.getId());
                        gotoActivity(CommentListAct.class, bundle);
                        break;
                    // Opens the buy URL with an ACTION_VIEW intent started from the top activity;
                    // any exception, such as a missing or unparsable URL or no app to handle it,
                    // shows a short toast instead.
                    case R.id.iv_shop:
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(bean.getBuy_url());
                            intent.setData(content_url);
                            ActivityStackManager.getInstance().getTopActivity().startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.toastShortMessage("商品上架中");
                            e.printStackTrace();
                        }
                        break;
                }
            }

        });
        // The cast assumes the RecyclerView already holds a LinearLayoutManager at this point.
        linearLayoutManager = (LinearLayoutManager) rvRefresh.getLayoutManager();
        rvRefresh.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling has stopped, when the snap has settled on one item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    // Example: swiping from item 2 to item 3 gives firstVisibleItem 3, which
                    // differs from oldPosition 2, so every start flag is cleared, item 3's is set,
                    // and oldPosition becomes 3.
                    if (oldPosition != firstVisibleItem) {
                        if (!dataList.isEmpty()) {
                            VideoBean bean = dataList.get(firstVisibleItem);
                            for (VideoBean info : dataList) {
                                info.setStart(false);
                            }
                            bean.setStart(true);
                            // A full refresh is needed because the start flag may have changed on
                            // any item.
                            adapter.notifyDataSetChanged();
                            oldPosition = firstVisibleItem;
                        }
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
     * Index of the last child click; set before the share popup opens and read in onResult.
     */
    int pos;

    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("VideoDetailListAct", "onStart");

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("VideoDetailListAct", "onResult");
            // Uses pos from the most recent child click, so the count goes to whichever item was
            // clicked last.
            VideoBean bean = dataList.get(pos);
            Map<String, String> map = new HashMap<>();
            map.put("id", bean.getId());
            mModel.requestShareNum(map, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    String shareNum = bean.getShare_number();
                    // A null share count counts as 0, e.g. null becomes "1" and "4" becomes "5";
                    // the count changes only after the server accepts the request.
                    int shareNumber = Integer.parseInt(shareNum == null ? "0" : shareNum) + 1;
                    bean.setShare_number(shareNumber + "");
                    adapter.notifyItemChanged(pos, pos);
                    adapter.notifyDataSetChanged();
                }
            });
            // The toast is shown at once and does not wait for requestShareNum to finish.
            Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("VideoDetailListAct", "onError");
            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.e(t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("VideoDetailListAct", "onCancel");
            Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * No request is made: the list already came from the Intent, so this only marks the opening
     * item as playing and scrolls to it. position must index an entry of that list.
     */
    @Override
    protected void loadDataFromServer() {
        if (!dataList.isEmpty()) {
            dataList.get(position).setStart(true);
            oldPosition = position;
            adapter.notifyDataSetChanged();
            // scrollToPosition jumps without animation, and oldPosition is already set, so the
            // first idle scroll callback does not reset the start flags.
            rvRefresh.scrollToPosition(position);
        }
    }

    @Override
    protected void onRefreshSuccess(String str) {
    }


    @Override
    protected void onRefreshFail(String msg) {
    }

    @Override
    public void onBackPressed() {
        // Players are paused and released after super.onBackPressed(), which starts finishing the
        // activity.
        super.onBackPressed();
        GSYVideoManager.onPause();
        GSYVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming the shared video manager ties playback to the activity's
        // visibility.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoPlayer.releaseAllVideos();
        // Pairs with the register call in onCreate; the activity gets no events after this.
        EventManager.unregister(this);
        if (mTXVideoEditer != null) {
            // The listener is removed before release so no generate callback reaches a destroyed
            // activity.
            mTXVideoEditer.setVideoGenerateListener(null);
            mTXVideoEditer.release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate; the two @Subscribe methods run on the main
        // thread, so they can touch the adapter directly.
        EventManager.register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventList event) {
        switch (event.getFlag()) {
            // A comment was added somewhere: the first bean whose id equals the event value gets
            // its comment count raised by StringUtil.getNumUP, and only that row is refreshed.
            case EventTags.LIST_COMMENT_ADD:
                int size = dataList.size();
                for (int i = 0; i < size; i++) {
                    if (dataList.get(i).getId().equals(event.getValue())) {
                        dataList.get(i).setComment_number(StringUtil.getNumUP(dataList.get(i).getComment_number()));
                        adapter.notifyItemChanged(i, i);
                        return;
                    }
                }
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            // Copies the new follow state into every bean whose child id matches the event's type
            // field; beans without a child are skipped.
            case EventTags.FOCUS_STATUS:
                String id = event.getType();
                if (!StringUtil.isBlank(id)) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getChild() != null && id.equals(dataList.get(i).getChild().getId())) {
                            dataList.get(i).setIs_focus(event.getValue());
                        }
                    }
                    // Refreshes every row, since several videos can share one creator, with
                    // position passed as payload.
                    adapter.notifyItemRangeChanged(0, dataList.size(), position);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Downloads the video to mVideoDownloadPath, then the completed callback starts watermarking
     * into mVideoOutputPath. onGenerateComplete finishes the flow, so the two paths must stay
     * untouched until then.
     */
    final void downloadVideo(VideoBean bean) {
        mVideoDownloadPath = mDataManager.getVideoPath() + bean.getId() + ".mp4";
        mVideoOutputPath = mDataManager.getVideoPath() + "water" + bean.getId() + ".mp4";
        String destFileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator +
                "muyin_videowater" + bean.getId() + ".mp4";
        // Returns early when AppUtils reports that a file already exists at the DCIM name for this
        // id.
        if (AppUtils.getInstance(activity).getFileDownload(destFileName)) {
            mDataManager.showToast("已经下载过该视频");
            return;
        }
        showPdProgress();
        FileDownloader.getImpl().create(bean.getVideo_url()).setPath(mVideoDownloadPath).setListener(new FileDownloadLargeFileListener() {

            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                // The download fills the first half of the bar, e.g. 30 MB of 60 MB gives 0.5 ×
                // 100 / 2 = 25.
                final int p = (int) (((float) soFarBytes) / totalBytes * 100 / 2);
                updatePdProgress(p);
            }

            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // The editor reads the raw download and adds the logo.
                mTXVideoEditer.setVideoPath(mVideoDownloadPath);
                TXVideoEditConstants.TXRect rect = new TXVideoEditConstants.TXRect();
                // The rectangle uses fractions of the frame: the logo sits 3% in from the left and
                // top and spans 15% of the width.
                rect.x = 0.03f;
                rect.y = 0.03f;
                rect.width = 0.15f;// 取值范围为 0 - 1
                Bitmap watermark = BitmapUtil.getResourceBitmap(activity, R.mipmap.logo);
                mTXVideoEditer.setWaterMark(watermark, rect);
                // The duration read from the file gives both the cut range (the whole clip) and
                // the MediaStore DURATION in onGenerateComplete.
                currentFileInfo = TCVideoEditerMgr.getInstance(activity).getFileInfo(mVideoDownloadPath);

                try {
                    mTXVideoEditer.setCutFromTime(0, currentFileInfo.getDuration());
                    // The activity is set as listener just before generation starts, so
                    // onGenerateProgress and onGenerateComplete report on this job.
                    mTXVideoEditer.setVideoGenerateListener(VideoDetailListAct.this);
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
        // Generation fills the second half of the bar, e.g. progress 0.4 gives p = 40 and a shown
        // value of 40 / 2 + 50 = 70.
        int p = (int) (progress * 100);
        ZnzLog.e("onGenerateProgress---->" + p);
        updatePdProgress(p / 2 + 50);
    }

    @Override
    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
        // retCode 0 means success; any other code hides the dialog and shows the editor's descMsg.
        if (result.retCode == 0) {
            File tFile = new File(mVideoOutputPath);
            File sFile = new File(mVideoDownloadPath);
            if (!tFile.exists()) {
                hidePdProgress();
                mDataManager.showToast("视频文件不存在");
                return;
            }
            try {
                // The target keeps the output's own name, "water" + id + ".mp4", inside the public
                // DCIM folder.
                File destFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + tFile.getName());
                // renameTo returns false instead of throwing, so failure is checked by its result.
                if (!tFile.renameTo(destFile)) {
                    hidePdProgress();
                    mDataManager.showToast("下载失败");
                    return;
                }
                mVideoOutputPath = destFile.getAbsolutePath();

                // The MediaStore insert makes the moved file visible to gallery apps; DATE_TAKEN
                // is set to the current time.
                ContentValues values = TCVideoEditerMgr.getInstance(activity).getContentValues(destFile);
                values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.DURATION, currentFileInfo.getDuration());
                activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                hidePdProgress();
                mDataManager.showToast("下载成功");
                // After the rename, tFile's old path is empty, so deleting sFile is what removes
                // the raw download.
                tFile.delete();
                sFile.delete();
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
