/*
 * Lets the user pick one video category plus some on/off options, then returns them to the calling
 * screen as an activity result. A refresh asks VideoModel for three things: ranked tags for a grid
 * in the list header, the on/off options, and the grouped category list that fills the main
 * RecyclerView. A keyword search fills a second header grid and empties the category list, and
 * Back then hides that grid and calls resetRefresh. Clicking a ranked tag or a search result
 * unchecks tags in the other sources, clicking the category list unchecks ranked tags, and the
 * confirm button reads the single checked tag through getCheckId.
 */
package com.cyreto.quhuo.ui.publish;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.AllTagAdapter;
import com.cyreto.quhuo.adapter.OnoffAdapter;
import com.cyreto.quhuo.adapter.VideoSelectTagAdapter;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.CategoryListBean;
import com.cyreto.quhuo.bean.CategoryTagBean;
import com.cyreto.quhuo.bean.res.OnOffBean;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.utils.GridLineDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

//视频选择分类
public class VideoSelectTagActivity extends BaseAppListActivity<VideoModel, CategoryTagBean> {

    /**
     * Inflated list header that holds every widget except the main category list; it scrolls as
     * the adapter's first row.
     */
    private View header;
    private RecyclerView onOffRv;
    private RecyclerView rankRv;
    private RecyclerView inputTag;

    TextView tvRankMore;
    TextView tvRankCount;
    TextView tvRankTitle;
    HttpImageView ivRank;
    AllTagAdapter checkTagAdapter;
    AllTagAdapter inputTagAdapter;
    /**
     * Backs checkTagAdapter and is refilled in place on each rank response, so the adapter keeps
     * the same list instance.
     */
    List<CategoryListBean> rankList = new ArrayList<>();
    /**
     * Last parsed rank response; it stays null until the first one arrives, which is why
     * getCheckId checks it before use.
     */
    CategoryTagBean categoryTagBean;

    private EditText edSearch;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_select_tag_layout, 1};
    }

    @Override
    protected void initializeVariate() {
        mModel = new VideoModel(activity, this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void initializeView() {
        setStatusBarColor(R.color.c_ffe40b);

        znzToolBar.setTitleName("选择分类");
        // Confirm button that packs the selection into the result intent and closes the screen.
        znzToolBar.setNavRightText("确定", new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // getCheckId must run before tag is read, because it sets tag as a side effect; a
                // return of 0 means nothing is checked, so the id and name extras are left out
                // while link is always put.
                int i = getCheckId();
                Intent intent = new Intent();
                if (i != 0) {
                    intent.putExtra("currentCategoryId", i + "");
                    intent.putExtra("currentCategoryName", tag);
                }
                String onOff = "";
                for (OnOffBean bean :
                        onOffBeans) {
                    if (bean.isChecked()) {
                        onOff += bean.getTag() + ",";
                    }
                }
                intent.putExtra("link",edLink.getText().toString().trim());
                // The loop leaves a trailing comma, which is cut off here; for example, checked
                // tags a and b build "a,b," and the extra becomes "a,b".
                if (!TextUtil.isEmpty(onOff)){
                    intent.putExtra("onOff",onOff.substring(0,onOff.length()-1));
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        adapter = new VideoSelectTagAdapter(getBaseContext(), dataList);

        rvRefresh.setAdapter(adapter);

        // The header is added to the adapter first, then its child views are looked up from it.
        header = View.inflate(activity, R.layout.act_video_select_tag_lsit_head, null);
        adapter.addHeaderView(header);
        onOffRv = header.findViewById(R.id.onOffRv);
        edLink = header.findViewById(R.id.edLink);
        rankRv = header.findViewById(R.id.tagRankRv);
        tvRankCount = header.findViewById(R.id.tvRankCount);
        ivRank = header.findViewById(R.id.ivRank);
        tvRankTitle = header.findViewById(R.id.tvRankTitle);
        tvRankMore = header.findViewById(R.id.tvRankMore);
        edSearch = header.findViewById(R.id.edSearch);
        inputTag = header.findViewById(R.id.inputTag);

        // Search results share searchList with this adapter, which selectCategoryListByName
        // refills in place.
        inputTagAdapter = new AllTagAdapter(searchList);
        inputTag.setLayoutManager(new GridLayoutManager(getBaseContext(), 4));
        inputTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A search-result click unchecks every tag in every category group and every
                // ranked tag, so the selection lives only in searchList.
                for (int i=0;i<dataList.size();i++){
                    for (int j=0;j<dataList.get(i).getCategorys().size();j++){
                        dataList.get(i).getCategorys().get(j).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
                for (int i=0;i<rankList.size();i++){
                    rankList.get(i).setCheck(false);
                }
                checkTagAdapter.notifyDataSetChanged();
                // Only the clicked search result stays checked, so at most one result is selected.
                for (int i=0;i<searchList.size();i++){
                   searchList.get(i).setCheck(i==position);
                }
                inputTagAdapter.notifyDataSetChanged();
            }
        });
        // Search results always use show-all mode, whereas the rank grid switches to it only
        // through the more button or the response flag.
        inputTagAdapter.setShowAll(true);
        inputTag.setAdapter(inputTagAdapter);

        checkTagAdapter = new AllTagAdapter(rankList);
        rankRv.setLayoutManager(new GridLayoutManager(getBaseContext(), 4));
        rankRv.setAdapter(checkTagAdapter);
        rankRv.addItemDecoration(new GridLineDecoration(1, 1, R.color.darkview, false));
        checkTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A ranked-tag click unchecks all tags in the category groups and then checks only
                // the clicked ranked tag.
                for (int i=0;i<dataList.size();i++){
                    for (int j=0;j<dataList.get(i).getCategorys().size();j++){
                        dataList.get(i).getCategorys().get(j).setCheck(false);
                    }
                }
                // The outer adapter has to be named explicitly because the listener's own adapter
                // parameter is the rank grid's adapter.
                VideoSelectTagActivity.this.adapter.notifyDataSetChanged();
                for (int i=0;i<rankList.size();i++){
                    rankList.get(i).setCheck(i==position);
                }
                checkTagAdapter.notifyDataSetChanged();
            }
        });

        // A click in the category list only unchecks ranked tags here.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i=0;i<rankList.size();i++){
                    rankList.get(i).setCheck(false);
                }
                checkTagAdapter.notifyDataSetChanged();
            }
        });

        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a query; GO, NEXT, SEND and NONE just show a toast
                // and are consumed, while any other action returns false so the default handling
                // still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                        Toast.makeText(getBaseContext(), "点击-->GO", Toast.LENGTH_SHORT).show();
                        break;
                    case EditorInfo.IME_ACTION_SEARCH:
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden using the decor view's window token, and focus is
                        // dropped before the query starts.
                        imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0); //强制隐藏键盘
                        edSearch.clearFocus();
                        selectCategoryListByName(edSearch.getText().toString().trim());
                        Toast.makeText(getBaseContext(), "点击-->SEARCH", Toast.LENGTH_SHORT).show();
                        break;
                    case EditorInfo.IME_ACTION_NEXT:
                        Toast.makeText(getBaseContext(), "点击-->NEXT", Toast.LENGTH_SHORT).show();
                        break;
                    case EditorInfo.IME_ACTION_SEND:
                        Toast.makeText(getBaseContext(), "点击-->SEND", Toast.LENGTH_SHORT).show();
                        break;
                    case EditorInfo.IME_ACTION_NONE:
                        Toast.makeText(getBaseContext(), "点击-->NONE", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });


    }

    //根据关键字查询标签列表
    public void selectCategoryListByName(String s) {
        // The keyword is sent as the name parameter, already trimmed by the caller.
        Map<String, String> map = new HashMap<>();
        map.put("name", s);
        mModel.selectCategoryListByName(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The old results are cleared before parsing. When the new result is empty, the
                // emptied results grid is refreshed and the method returns early, so the category
                // list stays as it was.
                searchList.clear();
                searchList.addAll(JSON.parseArray(jsonObject.getString("object"), CategoryListBean.class));

                if (searchList==null|| searchList.size()<=0){
                    inputTagAdapter.notifyDataSetChanged();
                    return;
                }

                // With results present, the grid is shown and the category list is emptied so the
                // results replace it; getCheckId then reads searchList because the grid is
                // visible.
                inputTagAdapter.notifyDataSetChanged();
                inputTag.setVisibility(View.VISIBLE);

                dataList.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }

    //查询开关选项列表
    private void categoryOnOff() {
        mModel.categoryOnOff(new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The options are reloaded into the same onOffBeans list, but a new OnoffAdapter
                // and grid layout manager are set on each success.
                onOffBeans.clear();
                onOffBeans.addAll(JSON.parseArray(jsonObject.getString("object"), OnOffBean.class));
                OnoffAdapter onoffAdapter = new OnoffAdapter(onOffBeans);
                onoffAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Child clicks only flip the checked flag; checked tags are collected when
                        // the confirm button is pressed.
                        onOffBeans.get(position).setChecked(!onOffBeans.get(position).isChecked());
                        onoffAdapter.notifyDataSetChanged();
                    }
                });
                onOffRv.setLayoutManager(new GridLayoutManager(activity, 3));
                onOffRv.setAdapter(onoffAdapter);
            }
        });
    }

    private EditText edLink;
    /**
     * Shared by inputTagAdapter, the search-click listener and getCheckId.
     */
    private List<CategoryListBean> searchList = new ArrayList<>();
    private List<OnOffBean> onOffBeans = new ArrayList<>();
    /**
     * Name of the tag last found checked by getCheckId; the confirm button reads it right after
     * that call.
     */
    private String tag;

    private void getCategoryListByClickCount() {
        mModel.categoryListByClickCount(new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The rank response holds the header title, image and count plus its tag list,
                // which is copied into rankList.
                categoryTagBean = JSON.parseObject(jsonObject.getString("object"), CategoryTagBean.class);
                tvRankCount.setText(categoryTagBean.getCategorysNum() + "");
                ivRank.loadHttpImage(categoryTagBean.getItem_img_path());
                tvRankTitle.setText(categoryTagBean.getItem_name());
                rankList.clear();
                rankList.addAll(categoryTagBean.getCategorys());
                checkTagAdapter.notifyDataSetChanged();

                // The more button appears only when there are over 8 tags and isShowAll on the
                // freshly parsed bean is false; for example, 10 tags with the flag false show the
                // button, while 8 tags hide it.
                if (rankList.size() > 8) {
                    if (categoryTagBean.isShowAll()) {
                        checkTagAdapter.setShowAll(true);
                        tvRankMore.setVisibility(View.GONE);
                    } else {
                        tvRankMore.setVisibility(View.VISIBLE);
                        tvRankMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //大于八个标签，默认只显示8个，展示全部标签
                                categoryTagBean.setShowAll(true);
                                // Pressing more sets show-all on both the bean and the adapter and
                                // hides the button.
                                checkTagAdapter.setShowAll(true);
                                tvRankMore.setVisibility(View.GONE);
                            }
                        });
                    }
                } else {
                    tvRankMore.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // The rank and on/off requests are fired alongside and report through their own listeners;
        // only the category list goes through the base class's refresh observable.
        getCategoryListByClickCount();
        categoryOnOff();
        // 查询标签列表
        return mModel.categoryList(params);
    }

    //获取标签列表
    @Override
    protected void onRefreshSuccess(String resultInfo) {
        // Parsed categories are appended to dataList, which the base adapter displays.
        dataList.addAll(JSON.parseArray(resultInfo, CategoryTagBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String message) {
        // A failure on the first page empties the list; failures on later pages keep what is
        // already loaded.
        if (currentPageIndex == 1) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the id of the checked tag, or 0 if none is checked, and stores its name in tag.
     * Ranked tags are searched first, then search results while their grid is visible, otherwise
     * the category groups. The first checked tag found wins.
     */
    private int getCheckId() {
        // 从排行中获取
        if (categoryTagBean != null) {
            for (CategoryListBean s : categoryTagBean.getCategorys()) {
                if (s.isCheck()){
                    tag = s.getItem_name();
                    return s.getId();
                }
            }
        }
        //从搜索结果中获取
        if (inputTag.getVisibility() ==View.VISIBLE){
            for (CategoryListBean s :searchList) {
                if (s.isCheck()){
                    tag = s.getItem_name();
                    return s.getId();
                }
            }
        } else {
            // 从分类列表中获取
            for (CategoryTagBean category: dataList) {
                for (CategoryListBean subCategory : category.getCategorys()) {
                    if (subCategory.isCheck()){
                        tag = subCategory.getItem_name();
                        return subCategory.getId();
                    }
                }
            }
        }

        return 0;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up only while search results are visible; otherwise the base
        // class gets the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (inputTag.getVisibility() == View.VISIBLE) {
                    inputTag.setVisibility(View.GONE);
                    edSearch.setText("");
                    edSearch.clearFocus();
                    // Search emptied dataList, so after hiding the grid and clearing the keyword,
                    // resetRefresh is called and the event is consumed so the screen stays open.
                    resetRefresh();
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void loadDataFromServer() {

    }
}
