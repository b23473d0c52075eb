/*
 * Shows one piece of music (blurred cover, singer, name and use count) in a header above a
 * two-column grid of videos, and lets a logged-in user start recording with it. loadDataFromServer
 * requests the music detail and the user's baby list at the same time, and starts downloading the
 * audio to a local .mp3 ahead of need. The refresh hooks requestCustomeRefreshObservable and
 * onRefreshSuccess fill the grid. A tap on submit checks login, babies and loaded details before
 * passing the bean, with its local path, to VideoRecordAct. EventBus events keep the grid and the
 * baby list current while the activity is alive.
 */
package com.cyreto.quhuo.ui.video;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.socks.library.KLog;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.BitmapUtil;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.ZnzLog;
import com.cyreto.compass.znzlibray.views.blur.FastBlur;
import com.cyreto.compass.znzlibray.views.imageloder.GlideApp;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.VideoGridAdapter;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.BabyBean;
import com.cyreto.quhuo.bean.MusicBean;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.common.Constants;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.login.LoginAct;
import com.cyreto.quhuo.ui.mine.baby.BabyAddAct;
import com.cyreto.quhuo.ui.publish.VideoRecordAct;
import com.cyreto.quhuo.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class MusicVideoListAct extends BaseAppListActivity<VideoModel, VideoBean> {


    /**
     * Filled asynchronously by getBabyList and empty until that request succeeds; onViewClicked
     * reads empty as having no babies.
     */
    private List<BabyBean> babyList = new ArrayList<>();
    /**
     * Stays null until the music detail arrives, and onViewClicked checks for that.
     */
    private String filePath;
    private MusicBean bean;
    private String id;
    private UserModel userModel;
    private View header;
    private ImageView ivBlur;
    private TextView tvAuthor;
    private TextView tvName;
    private HttpImageView ivHeader;
    private TextView tvCount;
    private LinearLayout llBack;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_music_video_list};
    }

    @Override
    protected void initializeVariate() {
        mModel = new VideoModel(activity, this);
        userModel = new UserModel(activity, this);
        // Without this extra, id stays null and is sent that way in both the detail request and
        // the video-list request.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(activity, 2);
    }

    @Override
    protected void initializeNavigation() {
    }

    @Override
    protected void initializeView() {
        // Inflated with no parent and attached through adapter.addHeaderView, so its child views
        // are looked up on header rather than on the activity.
        header = View.inflate(context, R.layout.header_video_list, null);
        ivBlur = bindViewById(header, R.id.ivBlur);
        tvAuthor = bindViewById(header, R.id.tvAuthor);
        tvName = bindViewById(header, R.id.tvName);
        ivHeader = bindViewById(header, R.id.ivHeader);
        tvCount = bindViewById(header, R.id.tvCount);
        llBack = bindViewById(header, R.id.llBack);

        llBack.setOnClickListener((view) -> finish());

        adapter = new VideoGridAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        adapter.addHeaderView(header);

    }

    @Override
    protected void loadDataFromServer() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mModel.requestMusicDetail(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // The bean comes from the response's "object" field, and the lines below call its
                // getters with no null check.
                bean = JSONObject.parseObject(response.getString("object"), MusicBean.class);
                if (!StringUtil.isBlank(bean.getImg_url())) {
                    GlideApp.with(activity).asBitmap().load(bean.getImg_url())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // The cover is loaded as a bitmap and blurred with
                                    // Constants.BLUR_RADIUS. With no image URL, the bundled bgtu
                                    // image is blurred the same way instead.
                                    ivBlur.setImageBitmap(FastBlur.doBlur(resource, Constants.BLUR_RADIUS, false));
                                }
                            });
                } else {
                    ivBlur.setImageBitmap(FastBlur.doBlur(BitmapUtil.getResourceBitmap(activity, R.mipmap.bgtu),
                            Constants.BLUR_RADIUS, false));
                }
                mDataManager.setValueToView(tvAuthor, bean.getSinger());
                mDataManager.setValueToView(tvName, bean.getName());
                ivHeader.loadHeaderImage(bean.getImg_url());
                // A use_count of "12" puts 12 into the count label, and a blank value shows 0.
                if (StringUtil.isBlank(bean.getUse_count())) {
                    mDataManager.setValueToView(tvCount, "使用：0次");
                } else {
                    mDataManager.setValueToView(tvCount, "使用：" + bean.getUse_count() + "次");
                }

                // For a bean id "42" this gives getMuiscPath() + "42.mp3". The same path is
                // rebuilt on every load, so onViewClicked can find a file downloaded earlier.
                filePath = mDataManager.getMuiscPath() + bean.getId() + ".mp3";
                if (AppUtils.getInstance(activity).getFileDownload(filePath)) {
                    KLog.e(filePath + "已经存在");
                } else {
                    // Background download with under2Go false: no dialog is shown and no screen
                    // opens when it finishes.
                    downloadMusic(bean, filePath, false);
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
        // Runs without waiting for the detail request, so either response can arrive first.
        getBabyList();
    }

    /**
     * Downloads music_url to filePath. under2Go is true only when the user is waiting behind the
     * progress dialog from onViewClicked. Only then does completion open VideoRecordAct, and only
     * then do error and warn hide the dialog and show a toast. Otherwise the outcome is only
     * logged or dropped.
     */
    private void downloadMusic(MusicBean bean, String filePath, boolean under2Go) {
        FileDownloader.getImpl().create(bean.getMusic_url())
                .setPath(filePath).setListener(
                new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        ZnzLog.e("soFarBytes---->" + soFarBytes);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The local path is set on completion in both modes, so the bean handed to
                        // VideoRecordAct carries the file location.
                        bean.setLocalPath(filePath);
                        if (under2Go) {
                            hidePd();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("musicBean", bean);
                            gotoActivity(VideoRecordAct.class, bundle);
                        } else {
                            KLog.e(filePath + "下载成功");
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (under2Go) {
                            hidePd();
                            Toast.makeText(context, "音乐下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        // FileDownloader calls warn when it treats a task as a duplicate of one
                        // already running, for example a submit tap while the background download
                        // is still in progress.
                        if (under2Go) {
                            hidePd();
                            Toast.makeText(context, "音乐正在下载，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).start();
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // These keys are written into the shared params map before each list request.
        params.put("music_id", id);
        params.put("mode", "6");
        return mModel.requestVideoList(params);
    }

    @Override
    protected void onRefreshSuccess(String response) {
        // Each parsed page is appended to dataList.
        dataList.addAll(JSONArray.parseArray(response, VideoBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String message) {

    }

    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        // The checks run in a fixed order (login, babies, loaded detail, local file), and each
        // failed check stops the tap.
        if (!mDataManager.isLogin()) {
            mDataManager.gotoActivity(LoginAct.class);
            return;
        }
        // The list is also empty while getBabyList is still pending. The dialog's confirm button
        // opens BabyAddAct, and a later REFRESH_BABY_LIST event reloads the list.
        if (babyList.isEmpty()) {
            new UIAlertDialog(activity).builder().setMsg("暂时没有宝贝，请添加宝贝").setNegativeButton("取消", null)
                    .setPositiveButton("确定", (view) -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "添加");
                        gotoActivity(BabyAddAct.class, bundle);
                    }).show();
            return;
        }

        // Both fields are set together in the detail callback, so this catches a tap made before
        // that response arrives.
        if (bean == null || filePath == null) {
            Toast.makeText(context, "音乐信息加载中，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }

        // Uses the already downloaded file at once. Otherwise it shows the progress dialog and
        // downloads with under2Go true, which leaves the dialog to the download callbacks.
        if (AppUtils.getInstance(activity).getFileDownload(filePath)) {
            bean.setLocalPath(filePath);
            Bundle bundle = new Bundle();
            bundle.putSerializable("musicBean", bean);
            gotoActivity(VideoRecordAct.class, bundle);
        } else {
            showPd();
            downloadMusic(bean, filePath, true);
        }

    }


    // Called when an EventRefresh is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            // type holds a child id. Every video whose child has that id takes value as its focus
            // flag, and videos without a child are skipped.
            case EventTags.FOCUS_STATUS:
                String type = event.getType();
                if (!StringUtil.isBlank(type)) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getChild() != null && type.equals(dataList.get(i).getChild().getId())) {
                            dataList.get(i).setIs_focus(event.getValue());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            // value holds a video id, and every matching entry is removed.
            case EventTags.REFRESH_VIDEO:
                String value = event.getValue();
                if (!StringUtil.isBlank(value)) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (value.equals(dataList.get(i).getId())) {
                            // i-- makes the loop check the element that shifted into slot i. With
                            // ids [A, B, B] and value B: at i=1 B is removed and the list becomes
                            // [A, B]; i goes back to 0 and then 1 again, where the second B is
                            // removed, leaving [A].
                            dataList.remove(i--);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs even when value is blank.
                resetRefresh();
                break;
            case EventTags.REFRESH_CHANGE_DONDGTAI_SWITCH:
                adapter.notifyDataSetChanged();
                break;
            case EventTags.REFRESH_BABY_LIST:
                getBabyList();
                break;
        }
    }

    /**
     * Runs only when logged in and asks for the first page of 10 babies. On success the list is
     * cleared first, so a null parse result leaves it empty. A failed request leaves it unchanged.
     */
    private void getBabyList() {
        if (mDataManager.isLogin()) {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", mDataManager.readTempData("user_id"));
            map.put("page", "1");
            map.put("limit", "10");
            userModel.requestBabyList(map, new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    babyList.clear();
                    List<BabyBean> babies = JSON.parseArray(response.getString("object"), BabyBean.class);
                    if (babies != null) {
                        babyList.addAll(babies);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so events stop reaching this activity after its
        // views are gone.
        EventManager.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

}
