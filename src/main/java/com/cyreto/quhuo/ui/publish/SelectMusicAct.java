/*
 * A screen for picking music: a grid of categories loaded from the server, with a "更多" cell that
 * expands a cut-down list, above two tabs of MusicListFrag whose titles show counts. The counts
 * live in the static NUM1 and NUM2, are fetched when the view is built, and are then adjusted by
 * EventBus events received between onCreate and onDestroy. Every title refresh rebuilds tabNames
 * from both statics and notifies the pager adapter. Taps on the grid, the toolbar and the bound
 * views open other activities with gotoActivity.
 */
package com.cyreto.quhuo.ui.publish;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.CategoryAdapter;
import com.cyreto.quhuo.adapter.ViewPageCustomAdapter;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.bean.CategoryBean;
import com.cyreto.quhuo.bean.MusicBean;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectMusicAct extends BaseAppActivity<VideoModel> {

    @Bind(R.id.tvCancel)
    ImageView tvCancel;
    @Bind(R.id.commonTabLayout)
    TabLayout commonTabLayout;
    @Bind(R.id.commonViewPager)
    ViewPager commonViewPager;
    @Bind(R.id.collapsBarLayout)
    CollapsingToolbarLayout collapsBarLayout;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.znzCoordinator)
    CoordinatorLayout znzCoordinator;
    @Bind(R.id.image_indicator)
    ImageIndicator imageIndicator;

    private CategoryAdapter categoryAdapter;
    private ViewPageCustomAdapter viewPageCustomAdapter;
    private List<CategoryBean> categoryList = new ArrayList<>();
    private List<CategoryBean> categoryAllList = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private View header;
    private RecyclerView rvCategory;
    private String from;
    /**
     * Static, so the counts are shared by every instance and survive a closed screen; until a
     * response arrives the tabs show 9999 or whatever an earlier instance left behind.
     */
    public static int NUM1 = 9999,NUM2 = 9999;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_select_music,1};
    }


    @Override
    protected void initializeVariate() {
        mModel = new VideoModel(activity, this);
        // Without the extra, from stays null; the isBlank check in initializeNavigation handles
        // that case.
        if(getIntent().hasExtra("from")){
            from = getIntent().getStringExtra("from");
        }
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("选择融合音乐");
        // Relies on from having been read in initializeVariate. Only when from equals "拍摄视频" does
        // the toolbar get the record and upload actions, and the default left navigation is hidden
        // first.
        if(!StringUtil.isBlank(from)&&from.equals("拍摄视频")){
            znzToolBar.setNavRightText("直接开拍");
            znzToolBar.setOnNavRightClickListener(view -> {
                gotoActivity(VideoRecordAct.class);
            });
            setNavLeftGone();
            znzToolBar.setNavLeft("上传视频");
            znzToolBar.setOnNavLeftClickListener(view -> {
                gotoActivity(VideoChooseAct.class);
            });
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int a =  Math.abs(verticalOffset);
                int b = Math.abs(appBarLayout.getTotalScrollRange()*2/3);
            }
        });
    }

    @Override
    protected void initializeView() {
        rvCategory = bindViewById(this,R.id.rvCategory);
        // Four columns: the cut-down list of seven categories plus "更多" fills exactly two rows.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        SpaceItemDecoration decoration = new SpaceItemDecoration(10);
        rvCategory.setLayoutManager(manager);
        rvCategory.addItemDecoration(decoration);
        categoryAdapter = new CategoryAdapter(categoryList);
        rvCategory.setAdapter(categoryAdapter);
        // position indexes categoryList, the same list object given to CategoryAdapter, so it
        // matches the displayed cell.
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            CategoryBean bean = categoryList.get(position);
            // The "更多" cell was built locally and has no id, so it expands the grid in place
            // instead of opening MusicListAct; after that, categoryList holds every category and
            // no "更多" cell remains.
            if(bean.getName().equals("更多")){
                categoryList.clear();
                categoryList.addAll(categoryAllList);
                categoryAdapter.notifyDataSetChanged();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("typeId",bean.getId());
                bundle.putString("typeName",bean.getName());
                gotoActivity(MusicListAct.class,bundle);
            }
        });
        // The titles start from the current statics; requetMusicNum below replaces them once the
        // counts arrive.
        tabNames.add("歌曲"+NUM1+"首");
        tabNames.add("收藏"+NUM2+"首");
        fragmentList.add(MusicListFrag.newInstance("", "热门"));
        fragmentList.add(MusicListFrag.newInstance("", "收藏"));
        viewPageCustomAdapter = new ViewPageCustomAdapter(getSupportFragmentManager(), tabNames, fragmentList);
        commonViewPager.setAdapter(viewPageCustomAdapter);
        commonTabLayout.setupWithViewPager(commonViewPager);
        commonTabLayout.setSelectedTabIndicatorHeight(0);
        imageIndicator.setupWithTabLayout(commonTabLayout);
        // The limit equals the page count (2), so neither fragment is destroyed when the user
        // switches tabs.
        commonViewPager.setOffscreenPageLimit(fragmentList.size());
        commonViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The image indicator follows the swipe continuously; for example, position 0 with
                // offset 0.5 places it halfway between the two tabs.
                imageIndicator.setIndicatorPositionFromTabPosition(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        requetMusicNum();
    }

    /**
     * Sends two list requests. The one with q_t=1 sets NUM2, the favourites count; the one without
     * q_t sets NUM1, the songs count. Both use only page 1 with limit 10, since only
     * page.total_count is read. Each callback rebuilds both titles from the statics, so the titles
     * end up correct whichever response comes back last.
     */
    private void requetMusicNum() {
        Map<String, String> params = new HashMap<>();
        Map<String, String> params2 = new HashMap<>();
        params.put("q_t","1");
        params.put("page","1");
        params.put("limit","10");

        params2.put("page","1");
        params2.put("limit","10");

        mModel.requestMusicList(params, new ZnzHttpListener() {

            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                // NUM2 comes from page.total_count, not from the page length, so it can exceed the
                // limit of 10.
                List<MusicBean> list = JSON.parseArray(object.getString("object"), MusicBean.class);
                if(list != null ){
                    NUM2 = (Integer.valueOf(JSON.parseObject(object.getString("page")).getString("total_count")));
                }else{
                    NUM2 = 0;
                }
                // tabNames is changed in place and never reassigned, because it is the list object
                // handed to ViewPageCustomAdapter.
                tabNames.clear();
                tabNames.add("歌曲"+NUM1+"首");
                tabNames.add("收藏"+NUM2+"首");
                viewPageCustomAdapter.notifyDataSetChanged();
            }

        });

        mModel.requestMusicList(params2, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                // No null-list check here, unlike the favourites callback: NUM1 is always taken
                // from total_count.
                NUM1 = (Integer.valueOf(JSON.parseObject(object.getString("page")).getString("total_count")));
                tabNames.clear();
                tabNames.add("歌曲"+NUM1+"首");
                tabNames.add("收藏"+NUM2+"首");
                viewPageCustomAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadDataFromServer() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("page","1");
        // A limit of 100 fetches all type-1 categories in one page, so "更多" can expand locally
        // without another request.
        params.put("limit","100");
        mModel.requestCategoryList(params,new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                // Both lists are cleared first, so a repeated load replaces the grid instead of
                // appending to it.
                categoryList.clear();
                categoryAllList.clear();
                categoryAllList.addAll(JSON.parseArray(object.getString("object"),CategoryBean.class));
                // Only more than eight categories trigger the cut-down: 12 categories show items
                // 0–6 plus "更多" (8 cells), while exactly 8 are all shown and get no "更多" cell.
                if(categoryAllList.size() > 8){
                    for(int i = 0;i < 7;i++){
                        categoryList.add(categoryAllList.get(i));
                    }
                    CategoryBean bean = new CategoryBean();
                    bean.setName("更多");
                    bean.setImg_res(R.mipmap.gengduo);
                    categoryList.add(bean);
                } else {
                    categoryList.addAll(categoryAllList);
                }
                categoryAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.ll_select_music_custom,R.id.tvSearchMusic, R.id.ll_upload_video, R.id.ll_start_video,R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_music_custom:
                Bundle bundle = new Bundle();
                // Both keys are put as null, unlike category cells, which pass the bean's id and
                // name.
                bundle.putString("typeId",null);
                bundle.putString("typeName",null);
                gotoActivity(MusicListAct.class,bundle);
                break;
            case R.id.tvCancel :
                onBackPressed();
                break;
            case R.id.tvSearchMusic:
                gotoActivity(MusicSearchAct.class);
                break;
            case R.id.ll_upload_video:
                gotoActivity(VideoChooseAct.class);
                break;
            case R.id.ll_start_video:
                gotoActivity(VideoRecordAct.class);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this screen for its whole
        // lifetime, including while another screen is on top.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent (EventRefresh event){

        // A local music selection closes this screen.
        if(event.getFlag() == EventTags.REFRESH_MUSIC_LOCAL_SELECT){
         finish();
        } else if(event.getFlag() == EventTags.REFRESH_MUSIC_SELECT_NUM){
            // The adapter only exists after initializeView, so an earlier event must not touch the
            // titles.
            if (viewPageCustomAdapter!= null){
                tabNames.clear();
                tabNames.add("歌曲"+NUM1+"首");
                tabNames.add("收藏"+NUM2+"首");
                viewPageCustomAdapter.notifyDataSetChanged();
            }
        } else if(event.getFlag() == EventTags.REFRESH_MUSIC_UN_COLLECT){
            if (viewPageCustomAdapter!= null){
                tabNames.clear();
                // A favourite is adjusted locally by one without another count request; for
                // example, 5 becomes 4, and the collect branch below turns 5 into 6.
                NUM2--;
                tabNames.add("歌曲"+NUM1+"首");
                tabNames.add("收藏"+NUM2+"首");
                viewPageCustomAdapter.notifyDataSetChanged();
            }
        } else if(event.getFlag() == EventTags.REFRESH_MUSIC_COLLECT){
            if (viewPageCustomAdapter!= null){
                tabNames.clear();
                NUM2++;
                tabNames.add("歌曲"+NUM1+"首");
                tabNames.add("收藏"+NUM2+"首");
                viewPageCustomAdapter.notifyDataSetChanged();
            }
        }
    }

}
