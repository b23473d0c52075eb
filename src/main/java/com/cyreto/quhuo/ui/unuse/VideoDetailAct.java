/*
 * Shows one video's detail screen. It fetches the record by the id passed in the Intent, fills
 * author, tag, follow, like, comment and share views from it, and hands its URL to the base-class
 * player. The fetched VideoBean is held in bean and read by every click handler, share callback
 * and EventBus subscriber, so all of them work from whatever loadDataFromServer last stored.
 * Follow, like, share counting and delete go through VideoModel requests and update bean and the
 * views on success. Download fetches the file with FileDownloader, stamps the logo through
 * TXVideoEditer, moves the result into DCIM and registers it with MediaStore, splitting one
 * progress bar between those two stages.
 */
package com.cyreto.quhuo.ui.unuse;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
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
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseVideoActivity;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.event.EventList;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.login.LoginAct;
import com.cyreto.quhuo.ui.mine.baby.BabyDetailActivity;
import com.cyreto.quhuo.ui.video.CommentListAct;
import com.cyreto.quhuo.utils.AppUtils;
import com.cyreto.quhuo.utils.PopupWindowManager;
import com.cyreto.quhuo.utils.videochoose.TCVideoEditerMgr;
import com.cyreto.quhuo.utils.videochoose.TCVideoFileInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing the editor's generate listener lets onGenerateProgress and onGenerateComplete
 * receive the watermark stage of a download.
 */
public class VideoDetailAct extends BaseVideoActivity<VideoModel> implements TXVideoEditer.TXVideoGenerateListener {
    @Bind(R.id.ivUserHeader)
    HttpImageView ivUserHeader;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.tvTagName)
    TextView tvTagName;
    @Bind(R.id.iv_add)
    ImageView iv_add;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tv_talk)
    TextView tv_talk;
    @Bind(R.id.iv_talk)
    ImageView iv_talk;
    @Bind(R.id.tv_good)
    TextView tv_good;
    @Bind(R.id.iv_good)
    ImageView iv_good;
    @Bind(R.id.tvShareCount)
    TextView tvShareCount;
    @Bind(R.id.tvFavCount)
    TextView tvFavCount;
    @Bind(R.id.iv_shop)
    ImageView iv_shop;
    /**
     * Null until the detail request succeeds; click handlers, share callbacks and event
     * subscribers all read from it.
     */
    VideoBean bean;
    private String id;
    private String type;
    private ShareBean shareBean;
    /**
     * Created once in initializeVariate and released in onDestroy; the download completion
     * callback checks it for null so nothing runs on it after destruction.
     */
    private TXVideoEditer mTXVideoEditer;
    /**
     * Set on each download: first the raw file, then the watermarked copy, which
     * onGenerateComplete repoints at its DCIM location after moving it.
     */
    private String mVideoDownloadPath;
    /**
     * Chooses the quality code passed to generateVideo; as a double field it starts at 0.0.
     */
    private double mVideoResolution;
    private String mVideoOutputPath;
    private TCVideoFileInfo currentFileInfo;

    @Override
    protected int[] getLayoutResource() {
        // Wakes the screen and keeps it on while this playback screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return new int[]{
                R.layout.activity_video_detail
        };
    }

    @Override
    protected void initializeNavigation() {
    }

    @Override
    protected void initializeVariate() {
        // Without an id extra the field stays null and the detail request sends a null id.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        mModel = new VideoModel(activity, this);
        shareBean = new ShareBean();
        // Guarded so a repeated call reuses the existing editor instead of creating another.
        if (mTXVideoEditer == null) {
            mTXVideoEditer = new TXVideoEditer(this);
        }
    }

    @Override
    protected void initializeView() {
        // mTXCloudVideoView comes from the base class and is made visible here so the video has a
        // surface to show on.
        mTXCloudVideoView.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadDataFromServer() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mModel.requestVideoDetail(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);

                // The record sits under the response's "object" key; fastjson maps it onto
                // VideoBean, whose child object supplies the avatar, nickname and child id.
                bean = JSONObject.parseObject(json.getString("object"), VideoBean.class);
                ivUserHeader.loadHeaderImage(bean.getChild().getHead_img_path());
                // The follow count gets a " 关注" suffix, so a follow_count of 25 shows as "25 关注".
                mDataManager.setValueToView(tvFavCount, bean.getFollow_count() + " 关注", "0 关注");
                mDataManager.setValueToView(tvNickName, bean.getChild().getNick_name());
                mDataManager.setValueToView(tvTagName, bean.getCategoryName());


                // Icon choice: on someone else's video (is_my "0"), is_collection "1" shows
                // follow_select and anything else shows follow; on the viewer's own video it shows
                // follow2.
                if (bean.getIs_my().equals("0")) {
                    if ("1".equals(bean.getIs_collection())) {
                        iv_add.setImageResource(R.mipmap.follow_select);
                    } else {
                        iv_add.setImageResource(R.mipmap.follow);
                    }
                } else {
                    iv_add.setImageResource(R.mipmap.follow2);
                }
                ivUserHeader.loadHeaderImage(bean.getChild().getHead_img_path());
                mDataManager.setValueToView(tvFavCount, bean.getFollow_count() + " 关注", "0 关注");
                mDataManager.setValueToView(tvNickName, bean.getChild().getNick_name());
                tvShareCount.setText(bean.getShare_number());
                // No buy link: show the comment count, with an empty count shown as "0", plus the
                // comment icon. With a link: blank the count and swap the comment icon for the
                // shop icon.
                if (TextUtil.isEmpty(bean.getBuy_url())) {
                    tv_talk.setText(TextUtil.isEmpty(bean.getComment_number()) ? "0" : bean.getComment_number());
                    iv_shop.setVisibility(View.GONE);
                    iv_talk.setVisibility(View.VISIBLE);
                } else {
                    tv_talk.setText("");
                    iv_talk.setVisibility(View.GONE);
                    iv_shop.setVisibility(View.VISIBLE);
                    // The URL is read from bean when tapped and opened with ACTION_VIEW from the
                    // top activity; any exception, such as no app able to handle the URL, ends in
                    // the "商品上架中" toast instead of a crash.
                    iv_shop.setOnClickListener(v -> {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(bean.getBuy_url()));
                            Activity activity = ActivityStackManager.getInstance().getTopActivity();
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.toastShortMessage("商品上架中");
                            e.printStackTrace();
                        }
                    });
                }
                tv_good.setText(bean.getPoint_like_number());
                // Avatar taps open the child's profile with child_id for logged-in users and the
                // login screen otherwise.
                ivUserHeader.setOnClickListener(v -> {
                    if (!mDataManager.isLogin()) {
                        gotoActivity(LoginAct.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("child_id", bean.getChild().getId());
                        gotoActivity(BabyDetailActivity.class, bundle);
                    }
                });
                // Playback only begins after the record arrives, using its video_url.
                mVideoPath = bean.getVideo_url();
                startPlay();
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }
        });
    }


    @Override
    public void onPlayEvent(int event, Bundle param) {
        super.onPlayEvent(event, param);

    }


    /**
     * The binder routes all nine click-bound views here. Cases pair an icon with its text label so
     * tapping either runs the same action, and the map is rebuilt on every click.
     */
    @OnClick({R.id.ivBack, R.id.iv_add, R.id.ivShare, R.id.tv_talk, R.id.iv_talk, R.id.tv_good, R.id.tvFavCount, R.id.iv_good, R.id.tvShareCount})
    public void onViewClicked(View view) {
        Bundle bundle;
        Map<String, String> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivShare:
            case R.id.tvShareCount:
                // "显示" when the viewer owns the video (is_my "1"), otherwise "隐藏"; this flag goes
                // to the share popup along with the share data.
                String strShowHide = bean.getIs_my().equals("1") ? "显示" : "隐藏";
                // The share link carries the video id as a query parameter, and the description
                // puts "@" before the author's nickname.
                shareBean.setUrl("http://api.video-share.example/muying_api/share_app/MY_h5/index.htm?id=" + bean.getId());
                shareBean.setImageUrl(bean.getImg_url());
                shareBean.setDescription("@" + bean.getChild().getNick_name() + "发了一个去火，你尽管点开，不好看算我输！");
                shareBean.setTitle(bean.getVideo_name());
                PopupWindowManager.getInstance(context).showShare(activity, shareBean, view, strShowHide, shareListener, new PopupWindowManager.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowClick(String menu, String[] args) {
                        // Menu items are matched by their displayed label text, so these cases
                        // must equal the strings the popup reports.
                        switch (menu) {
                            case "下载":
                                downloadVideo();
                                break;
                            case "删除":
                                // Deletion runs only after the confirm button. On success the
                                // screen closes and a REFRESH_VIDEO event with the id is posted so
                                // other subscribers can drop that video.
                                new UIAlertDialog(activity).builder().setMsg("是否确定删除")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("确定", v -> {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("id", bean.getId());
                                            mModel.requestDeleteVideo(map, new ZnzHttpListener() {
                                                @Override
                                                public void onSuccess(JSONObject json) {
                                                    super.onSuccess(json);
                                                    mDataManager.showToast("删除成功");
                                                    finish();
                                                    EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_VIDEO, bean.getId()));

                                                }
                                            });
                                        }).show();
                                break;
                        }
                    }
                });
                break;
            case R.id.iv_add:
            case R.id.tvFavCount:
                // The request is sent only while is_focus is not "1". On success an is_focus of
                // "0" becomes followed, with is_collection set too and fans_number raised by one,
                // e.g. "12" shows as "13 关注".
                if (bean.getIs_focus().equals("1")) {
                    return;
                }
                map.put("child_id", bean.getChild().getId());
                mModel.requestFocusBaby(map, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        super.onSuccess(json);
                        if (bean.getIs_focus().equals("0")) {
                            bean.setIs_focus("1");
                            bean.setIs_collection("1");
                            iv_add.setImageResource(R.mipmap.follow_select);
                            // The count is stored as text, so it is parsed with Integer.valueOf,
                            // adjusted and written back as a string.
                            bean.getChild().setFans_number(String.valueOf(Integer.valueOf(bean.getChild().getFans_number()) + 1));
                        } else {
                            bean.setIs_focus("0");
                            bean.setIs_collection("0");
                            iv_add.setImageResource(R.mipmap.follow);
                            bean.getChild().setFans_number(String.valueOf(Integer.valueOf(bean.getChild().getFans_number()) - 1));
                        }
                        tvFavCount.setText(bean.getChild().getFans_number() + " 关注");
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }
                });
                break;
            case R.id.iv_good:
            case R.id.tv_good:
                map.put("video_id", bean.getId());
                // user_id is read from the data manager's stored temporary values.
                map.put("user_id", mDataManager.readTempData("user_id"));
                mModel.requestVideoLike(map, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        super.onSuccess(json);
                        // Toggles on is_likeed. "0" becomes liked, with the count raised by
                        // StringUtil.getNumUP and a thank-you toast. Otherwise it becomes unliked
                        // and the count is lowered, e.g. "8" to "7".
                        if (bean.getIs_likeed().equals("0")) {
                            bean.setIs_likeed("1");
                            bean.setPoint_like_number(StringUtil.getNumUP(bean.getPoint_like_number()));
                            mDataManager.showToast("感谢您的支持和关爱\n我会呈现更多优秀视频", true);
                        } else {
                            bean.setIs_likeed("0");
                            bean.setPoint_like_number(String.valueOf(Integer.valueOf(bean.getPoint_like_number()) - 1));
                        }
                        tv_good.setText(bean.getPoint_like_number());
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }

                });
                break;
            case R.id.iv_talk:
            case R.id.tv_talk:
                // Opens the comment list for this video, keyed by video_id.
                bundle = new Bundle();
                bundle.putString("video_id", bean.getId());
                gotoActivity(CommentListAct.class, bundle);
                break;
        }
    }


    /**
     * Built with the activity and handed to the share popup; only onResult and onError do any
     * work.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each completed share is reported to the server and then counted locally. A null
            // share_number is treated as "0", so the first share shows "1".
            Map<String, String> map = new HashMap<>();
            map.put("id", bean.getId());
            mModel.requestShareNum(map, new ZnzHttpListener(){
                @Override
                public void onSuccess(JSONObject json) {
                    super.onSuccess(json);
                    String share = bean.getShare_number()==null?"0":bean.getShare_number();
                    int shareNum = Integer.parseInt(share)+1;
                    bean.setShare_number(shareNum + "");
                    tvShareCount.setText(bean.getShare_number());
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Null-guarded because only the throwable's message is logged.
            if (t != null) {
                Log.e(t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the two @Subscribe methods receive comment and follow events; it is
        // paired with the unregister in onDestroy.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
        if (mTXVideoEditer != null) {
            // The listener is cleared before cancel and release so the editor no longer holds this
            // activity as its callback target.
            mTXVideoEditer.setVideoGenerateListener(null);
            mTXVideoEditer.cancel();
            mTXVideoEditer.release();
            mTXVideoEditer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventList event) {
        // Only LIST_COMMENT_ADD for this video raises the count. The local id is the event's video
        // id and shadows the Intent id field.
        switch (event.getFlag()) {
            case EventTags.LIST_COMMENT_ADD:
                String id = event.getValue();
                if (bean.getId().equals(id)) {
                    bean.setComment_number(StringUtil.getNumUP(bean.getComment_number()));
                    mDataManager.setValueToView(tv_talk, bean.getComment_number());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            case EventTags.FOCUS_STATUS:
                // Keeps this screen's follow icon and is_focus in step with follow changes posted
                // elsewhere; any value other than "1" counts as unfollowed, and is_collection is
                // left unchanged.
                if (event.getValue().equals("1")) {
                    iv_add.setImageResource(R.mipmap.follow_select);
                    bean.setIs_focus("1");
                } else {
                    iv_add.setImageResource(R.mipmap.follow);
                    bean.setIs_focus("0");
                }
                break;
        }
    }

    final void downloadVideo() {
        // Both files live in the data manager's video folder: the raw download as id.mp4, the
        // watermarked copy as "water" plus id.mp4.
        mVideoDownloadPath = mDataManager.getVideoPath() + bean.getId() + ".mp4";  //存储下载的视频的路径
        mVideoOutputPath = mDataManager.getVideoPath() + "water" + bean.getId() + ".mp4";  //存储水印的视频的路径
        // When AppUtils.getFileDownload reports a file at this DCIM path built from the id, the
        // download is skipped with a toast.
        String muYinVideoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "muyin_videowater" + bean.getId() + ".mp4";
        if (AppUtils.getInstance(activity).getFileDownload(muYinVideoPath)) {
            mDataManager.showToast("已经下载过该视频");
            return;
        }
        showPdProgress();
        // The download writes to mVideoDownloadPath; the listener's progress, completion and error
        // stages drive the shared progress dialog.
        FileDownloader.getImpl().create(bean.getVideo_url())
                .setPath(mVideoDownloadPath)
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask baseDownloadTask, long soFarBytes, long totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask baseDownloadTask, long soFarBytes, long totalBytes) {
                        // Bytes become a percentage, which is then halved: 30 MB of 60 MB is 50%,
                        // shown as 25.
                        float percent = soFarBytes * 100.0f / totalBytes;
                        // 下载占进度条的前一半
                        updatePdProgress((int) (percent / 2));
                    }

                    @Override
                    protected void paused(BaseDownloadTask baseDownloadTask, long soFarBytes, long totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask baseDownloadTask) {
                        // The editor is null after onDestroy, so a download that finishes late
                        // stops here.
                        if (mTXVideoEditer == null) {
                            return;
                        }
                        mTXVideoEditer.setVideoPath(mVideoDownloadPath);
                        TXVideoEditConstants.TXRect rect = new TXVideoEditConstants.TXRect();
                        // The logo rect uses fractional values: 0.03 for both offsets and a 0.15
                        // width, with the height left unset.
                        rect.x = 0.03f;
                        rect.y = 0.03f;
                        rect.width = 0.15f;
                        Bitmap bitmap = BitmapUtil.getResourceBitmap(activity, R.mipmap.logo);
                        mTXVideoEditer.setWaterMark(bitmap, rect);
                        // 根据视频信息设置参数
                        currentFileInfo = TCVideoEditerMgr.getInstance(activity).getFileInfo(mVideoDownloadPath);
                        try {
                            mTXVideoEditer.setCutFromTime(0, currentFileInfo.getDuration());
                            mTXVideoEditer.setVideoGenerateListener(VideoDetailAct.this);
                            // Resolution to quality code: -1.0 and 2.0 give 3, 0.0 gives 1, 1.0
                            // gives 2.
                            if (mVideoResolution == -1.0) {
                                mTXVideoEditer.generateVideo(3, mVideoOutputPath);
                            } else if (mVideoResolution == 0.0) {
                                mTXVideoEditer.generateVideo(1, mVideoOutputPath);
                            } else if (mVideoResolution == 1.0) {
                                mTXVideoEditer.generateVideo(2, mVideoOutputPath);
                            } else if (mVideoResolution == 2.0) {
                                mTXVideoEditer.generateVideo(3, mVideoOutputPath);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            hidePdProgress();
                            mDataManager.showToast("下载失败");
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
                        // A failed download closes the dialog and shows a failure toast; no
                        // watermark step follows.
                        hidePdProgress();
                        mDataManager.showToast("下载失败");
                    }

                    @Override
                    protected void warn(BaseDownloadTask baseDownloadTask) {
                    }
                }).start();
    }

    @Override
    public void onGenerateProgress(float progress) {
        // Editor progress runs from 0 to 1 and fills the second half of the bar: 0.4 gives 40,
        // then 50 + 20 = 70. Integer division drops the remainder, so 41 also shows 70.
        int per = (int) (progress * 100);
        ZnzLog.e("onGenerateProgress---->" + per);
        // 生成水印视频占进度条的后一半
        updatePdProgress(50 + (per / 2));
    }

    @Override
    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
        // retCode 0 means success; any other code shows the editor's descMsg.
        if (result.retCode == 0) {
            File videoFile = new File(mVideoOutputPath);
            File deleteFile = new File(mVideoDownloadPath);
            // If the editor reported success but no output file exists, the user sees a toast and
            // nothing is moved.
            if (!videoFile.exists()) {
                hidePdProgress();
                mDataManager.showToast("视频文件不存在");
                return;
            }
            try {
                // The watermarked file keeps its name and moves into the public DCIM folder.
                // renameTo returns false instead of throwing when the move fails.
                File dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + videoFile.getName());
                if (!videoFile.renameTo(dest)) {
                    hidePdProgress();
                    mDataManager.showToast("下载失败");
                    return;
                }
                mVideoOutputPath = dest.getAbsolutePath();
                // Inserting into MediaStore makes the file visible to gallery apps. The date taken
                // is the current time, and the duration comes from the file info read before
                // generation.
                ContentValues contentValues = TCVideoEditerMgr.getInstance(activity).getContentValues(dest);
                contentValues.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                contentValues.put(MediaStore.Video.Media.DURATION, currentFileInfo.getDuration());
                getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                hidePdProgress();
                mDataManager.showToast("下载成功");
                // Cleanup runs after success is reported; the raw download at mVideoDownloadPath
                // is deleted.
                videoFile.delete();
                deleteFile.delete();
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
