/*
 * Shows a two-column grid of videos beneath a scrolling header that holds a banner carousel, a
 * grid of categories and a detail panel for the banner video in view. initializeView builds the
 * grid adapter, wires the header and requests the categories. requestCustomeRefreshObservable
 * supplies each list request, and onRefreshSuccess adds the results to the grid. On a refresh it
 * also reloads the banner through loadDataFromServer. Banner scrolling sets mSelectAdVideo, which
 * the favourite and buy controls act on, and EventBus events patch rows in dataList while the view
 * exists.
 */
package com.cyreto.quhuo.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ActivityStackManager;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.GlideApp;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.CategoryCustomAdapter;
import com.cyreto.quhuo.adapter.VideoShopGridAdapter;
import com.cyreto.quhuo.base.BaseAppListFragment;
import com.cyreto.quhuo.bean.VideoBean;
import com.cyreto.quhuo.bean.res.VideoCategoryEntityRes;
import com.cyreto.quhuo.event.EventList;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.common.SearchCommonAct;
import com.cyreto.quhuo.ui.video.VideoDetailListAct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * The type arguments tie the base list machinery to VideoModel for requests and to VideoBean for
 * the rows held in dataList.
 */
public class RecommendFrag extends BaseAppListFragment<VideoModel,VideoBean> {

    /**
     * Inflated without a parent and added to the adapter as a header view, so the banner,
     * categories and detail panel scroll together with the grid.
     */
    private View header;
    private BGABanner mBanner;
    private RecyclerView rv_top;
    /**
     * Stays empty until a category is tapped; while it is empty, requests carry no category_id
     * filter.
     */
    private String selectCategoryId;
    /**
     * Null until the banner reports its first scroll; the favourite controls do nothing while it
     * is null, and the buy handler relies on its catch block.
     */
    private VideoBean mSelectAdVideo;
    private CheckBox cb_shoucang;
    /**
     * Rebuilt on every banner load, with one entry per banner page in the same order, so a page
     * position indexes straight into it.
     */
    private List<VideoBean> advList = new ArrayList<>();
    private TextView tv_buy,tv_guanggao,tv_juli,tv_shoucang,tv_buy_number,tv_guanzhu,tv_play,tv_fenxiang,tv_zan;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.common_video_list_layout};
    }

    @Override
    protected void initializeVariate() {
        mModel=new VideoModel(activity,this);
        setOffset(8);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns for the video grid.
        return new GridLayoutManager(activity,2);
    }

    @Override
    protected void initializeView() {
        adapter=new VideoShopGridAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        header = View.inflate(activity, R.layout.fragment_recommend, null);
        mBanner = bindViewById(header,R.id.mBanner);
        rv_top = bindViewById(header,R.id.rv_top);
        cb_shoucang = bindViewById(header,R.id.cb_shoucang);
        tv_buy = bindViewById(header,R.id.tv_buy);
        tv_guanggao = bindViewById(header,R.id.tv_guanggao);
        tv_juli = bindViewById(header,R.id.tv_juli);
        tv_shoucang = bindViewById(header,R.id.tv_shoucang);
        tv_buy_number = bindViewById(header,R.id.tv_buy_number);
        tv_guanzhu = bindViewById(header,R.id.tv_guanzhu);
        tv_play = bindViewById(header,R.id.tv_play);
        tv_fenxiang = bindViewById(header,R.id.tv_fenxiang);
        tv_zan = bindViewById(header,R.id.tv_zan);
        cb_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking a CheckBox toggles it before this runs, so it is forced back to
                // unchecked when there is no banner video to favourite.
                if(mSelectAdVideo==null){
                    cb_shoucang.setChecked(false);
                    return;
                }
                // The box is not left as the click set it; shoucan sets it again from the video's
                // like state once the request succeeds.
                shoucan(mSelectAdVideo,cb_shoucang);
            }
        });
        tv_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSelectAdVideo==null){
                    return;
                }
                // Passes the same header CheckBox, so tapping the label and tapping the box have
                // the same effect.
                shoucan(mSelectAdVideo,cb_shoucang);
            }
        });
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // A null or unparsable buy URL throws here, and the catch turns that into the
                    // short "listing in progress" toast instead of a crash.
                    Uri content_url = Uri.parse(mSelectAdVideo.getBuy_url());
                    intent.setData(content_url);
                    // The view intent is started from the top activity of the app's stack rather
                    // than from this fragment.
                    ActivityStackManager.getInstance().getTopActivity().startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.toastShortMessage("商品上架中");
                }
            }
        });
        tv_guanggao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.toastShortMessage("敬请期待");
            }
        });
        bindViewById(header,R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(SearchCommonAct.class);
            }
        });
        Map<String,String> params=new HashMap<>();
        // The categories are requested only once, when the view is built, with parent_id fixed at
        // 2.
        params.put("parent_id","2");
        mModel.getCategoryList(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // Kept as a final raw List so the click listener can read it and cast each item
                // back to VideoCategoryEntityRes.
                final List object = JSON.parseArray(response.getString("object"), VideoCategoryEntityRes.class);
                CategoryCustomAdapter adapter=new CategoryCustomAdapter(object);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Picking a category stores its id for requestCustomeRefreshObservable and
                        // restarts the list; the dialog shown here is closed in onRefreshSuccess or
                        // onRefreshFail.
                        selectCategoryId=((VideoCategoryEntityRes)object.get(position)).getId()+"";
                        showPdProgress(((VideoCategoryEntityRes)object.get(position)).getItem_name()+"\n数据加载中");
                        resetRefresh();
                    }
                });
                // The category grid uses four columns, separate from the two-column video grid.
                rv_top.setLayoutManager(new GridLayoutManager(getActivity(),4));
                rv_top.setAdapter(adapter);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);

            }
        });
        // Added after the adapter is attached to rvRefresh; the header is the first row of the
        // grid.
        adapter.addHeaderView(header);
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                GlideApp.with(activity).load(model).placeholder(R.mipmap.default_image_rect).error(R.mipmap.default_image_rect).centerCrop().dontAnimate().into(itemView);
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Bundle bundle=new Bundle();
                // Passes the whole banner list plus the tapped index, so the detail screen can
                // open on that entry; the cast works because advList is an ArrayList.
                bundle.putSerializable("list", (Serializable) advList);
                bundle.putInt("position",position);
                gotoActivity(VideoDetailListAct.class,bundle);
            }
        });
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // show the details of the banner video currently in view
                mSelectAdVideo=advList.get(position);
                // Only "0" counts as not liked; any other value checks the box.
                if(mSelectAdVideo.getIs_likeed().equals("0")){
                    cb_shoucang.setChecked(false);
                }else {
                    cb_shoucang.setChecked(true);
                }
                // Each count is turned into text by appending a label, so a count of 12 shows as
                // "12人已购买".
                mDataManager.setValueToView(tv_buy_number,mSelectAdVideo.getBuy_count()+"人已购买");
                mDataManager.setValueToView(tv_juli,mSelectAdVideo.getMerchant_address());
                mDataManager.setValueToView(tv_guanzhu,mSelectAdVideo.getFollow_count()+" 关注");
                mDataManager.setValueToView(tv_play,mSelectAdVideo.getClick()+" 播放");
                mDataManager.setValueToView(tv_zan,mSelectAdVideo.getPoint_like_number()+" 超赞");
                mDataManager.setValueToView(tv_fenxiang,mSelectAdVideo.getShare_number()+" 分享");
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    protected void onRefreshFail(String message) {
        // Closes the loading dialog shown when a category is picked, so a failed reload does not
        // leave it on screen.
        hidePdProgress();
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void loadDataFromServer() {//获取轮播
        mModel.requestBannerList(new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // Clearing before adding keeps advList in step with the latest response, since the
                // banner click and scroll handlers read this same list.
                advList.clear();
                advList.addAll(JSONObject.parseArray(response.getString("object"),VideoBean.class));
                List<String> imgs=new ArrayList<>();
                List<String> tips=new ArrayList<>();
                for (VideoBean bannerRes:advList){
                    // Type "1" entries take the merchant name as their caption and all others take
                    // the video name; each entry adds exactly one image and one caption, so imgs,
                    // tips and advList stay aligned by index.
                    if("1".equals(bannerRes.getType())){
                        imgs.add(bannerRes.getImg_url());
                        tips.add(bannerRes.getMerchant_name());
                    }else {
                        imgs.add(bannerRes.getImg_url());
                        tips.add(bannerRes.getVideo_name());
                    }

                }
                mBanner.setData(imgs,tips);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);

            }
        });
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // params belongs to the base list and is reused across requests, so mode stays 10 and a
        // category_id, once put, remains on every later request; selectCategoryId is never cleared
        // here.
        params.put("mode","10");
        if(!TextUtils.isEmpty(selectCategoryId)){
            params.put("category_id",selectCategoryId);
        }
        return mModel.requestVideoList(params);
    }

    @Override
    protected void onRefreshSuccess(String object) {
        // Adds the parsed page to dataList and redraws the grid.
        dataList.addAll(JSONArray.parseArray(object,VideoBean.class));
        adapter.notifyDataSetChanged();
        hidePdProgress();
        // The banner is fetched again only for a refresh, not when more pages are loaded.
        if(currentAction== ACTION_REFRESH){
            loadDataFromServer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event){
        switch (event.getFlag()){
            case EventTags.REFRESH_VIDEO:// remove the video with the given id
                String id= event.getValue();
                if(!StringUtil.isBlank(id)){
                    for(int i=0;i<dataList.size();i++){
                        if(id.equals(dataList.get(i).getId())){
                            // The index steps back after a removal so the row that shifts into
                            // slot i is checked too; every row with that id is removed, not only
                            // the first.
                            dataList.remove(i--);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case EventTags.REFRESH_CHANGE_DONDGTAI_SWITCH:
                adapter.notifyDataSetChanged();
                break;
            case EventTags.FOCUS_STATUS:// update the follow state of the given user's videos
                // This event carries the user id in its type field and the new follow state in its
                // value field.
                String userId= event.getType();
                if(!StringUtil.isBlank(userId)){
                    for(int i=0;i<dataList.size();i++){
                        // Rows with no child are skipped, so a missing child causes no error.
                        if(dataList.get(i).getChild() != null && userId.equals(dataList.get(i).getChild().getId())){
                            dataList.get(i).setIs_focus(event.getValue());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the view is built and unregistered after it is torn down, so events
        // reach this fragment only while its list and adapter exist.
        EventManager.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventList event){
        switch (event.getFlag()){
            case EventTags.LIST_FAVCOUNT_ADD://点赞
                // Updates only the first row whose id matches the event's bean, then stops, with a
                // single redraw.
                for(VideoBean videoBean:dataList){
                    VideoBean bean=(VideoBean)event.getBean();
                    if(videoBean.getId().equals(bean.getId())){
                        videoBean.setPoint_like_number(bean.getPoint_like_number());
                        videoBean.setIs_likeed(bean.getIs_likeed());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Sends the like request and, only on success, flips the like state it had before: from "0" to
     * "1" with the count raised by StringUtil.getNumUP and a thank-you toast, or from "1" back to
     * "0" with the count lowered by getNumDown.
     */
    private void shoucan(final VideoBean videoBean, final CheckBox checkBox) {
        Map<String,String> param=new HashMap<>();
        param.put("video_id",videoBean.getId());
        param.put("user_id",mDataManager.readTempData("user_id"));
        mModel.requestVideoLike(param, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                if(videoBean.getIs_likeed().equals("0")){//"0" 未喜欢，"1"已喜欢
                    videoBean.setIs_likeed("1");
                    checkBox.setChecked(true);
                    videoBean.setPoint_like_number(StringUtil.getNumUP(videoBean.getPoint_like_number()));
                    mDataManager.showToast("感谢您的支持和关爱\n我会呈现更多优秀视频",true);
                }else {
                    videoBean.setIs_likeed("0");
                    checkBox.setChecked(false);
                    videoBean.setPoint_like_number(StringUtil.getNumDown(videoBean.getPoint_like_number()));
                }
                // Other subscribers learn of the change through two EventList posts; only the
                // second carries the updated bean.
                EventBus.getDefault().post(new EventList(1282));
                EventBus.getDefault().post(new EventList(1281,videoBean));
            }

            @Override
            public void onFail(String message) {
                // On failure the bean's like state and count are left as they were.
                super.onFail(message);

            }
        });
    }
}
