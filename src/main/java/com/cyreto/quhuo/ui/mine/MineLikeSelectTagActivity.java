/*
 * Lets the user choose liked tags from three sources: a rank grid in the list header, filled by
 * its own click-count request; a paged list of category groups; and a grid of search results. The
 * base list activity drives the category list through requestCustomeRefreshObservable,
 * onRefreshSuccess and onRefreshFail. The visibility of the search grid is the shared state:
 * getCheck reads it to decide which selections count, and the back key hides it. On confirm, the
 * checked names and ids are joined into comma-separated strings and written to static fields of
 * BabyAddAct or MineInfoCustomAct, and the screen closes.
 */
package com.cyreto.quhuo.ui.mine;

import android.content.Context;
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
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.AllTagAdapter;
import com.cyreto.quhuo.adapter.MineLikeSelectTagAdapter;
import com.cyreto.quhuo.base.BaseAppListActivity;
import com.cyreto.quhuo.bean.CategoryListBean;
import com.cyreto.quhuo.bean.CategoryTagBean;
import com.cyreto.quhuo.model.VideoModel;
import com.cyreto.quhuo.ui.mine.baby.BabyAddAct;
import com.cyreto.quhuo.utils.GridLineDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class MineLikeSelectTagActivity extends BaseAppListActivity<VideoModel, CategoryTagBean> {
    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_select_tag_layout,1};
    }

    @Override
    protected void initializeVariate() {

        // Without this extra, type stays null, so the "编辑" check on confirm fails and the result
        // goes to MineInfoCustomAct.
        if(getIntent().hasExtra("type")){
            type=getIntent().getStringExtra("type");
        }
        mModel = new VideoModel(activity, this);
    }

    @Override
    protected void initializeNavigation() {
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void initializeView() {
        setStatusBarColor(R.color.c_ffe40b);
        znzToolBar.setTitleName("本人喜欢");
        znzToolBar.setNavRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheck rebuilds stringList and idList from scratch on every press, so tags
                // unchecked since the last press drop out.
                getCheck();
                // With nothing checked, the button does nothing and the screen stays open.
                if (stringList.size()>0){

                    String name="";
                    String id="";
                    // Both lists are filled in step, so index i pairs a name with its id. A
                    // separator follows every entry but the last. For example, names A, B, C with
                    // ids 3, 5, 9 give "A,B,C" and "3,5,9".
                    for (int i=0;i<stringList.size();i++){
                        if (i!=stringList.size()-1){
                            name+=stringList.get(i)+",";
                            id+=idList.get(i)+",";
                        }else {
                            name+=stringList.get(i);
                            id+=idList.get(i);
                        }

                    }
                    if ("编辑".equals(type)){
                        BabyAddAct.sLikeTagId = id;
                        BabyAddAct.sLikeTagName = name;
                    }else{
                        MineInfoCustomAct.sLikeTagId = id;
                        MineInfoCustomAct.sLikeTagName = name;
                    }
                    finish();

                }
            }
        });
        // Category groups from dataList fill the main list, and the inflated header sits above
        // them.
        adapter = new MineLikeSelectTagAdapter(getBaseContext(), dataList);
        rvRefresh.setAdapter(adapter);
        header = View.inflate(activity, R.layout.mine_like_select_tag__head, null);
        adapter.addHeaderView(header);
        rankRv = header.findViewById(R.id.tagRankRv);
        tvRankCount =  header.findViewById(R.id.tvRankCount);
        ivRank = header.findViewById(R.id.ivRank);
        tvRankTitle = header.findViewById(R.id.tvRankTitle);
        tvRankMore =  header.findViewById(R.id.tvRankMore);
        edSearch = header.findViewById(R.id.edSearch);
        inputTag = header.findViewById(R.id.inputTag);

        // The search grid always shows every result (setShowAll(true)) in four columns.
        inputTagAdapter = new AllTagAdapter(searchList);
        inputTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The check flag is toggled on the bean itself, so getCheck later reads the
                // selection straight from searchList.
                if (searchList.get(position).isCheck()){
                    searchList.get(position).setCheck(false);
                }else {
                    searchList.get(position).setCheck(true);
                }
                inputTagAdapter.notifyDataSetChanged();
            }
        });
        inputTagAdapter.setShowAll(true);
        inputTag.setAdapter(inputTagAdapter);
        inputTag.setLayoutManager(new GridLayoutManager(getBaseContext(), 4));
        // Unlike the search grid, the rank adapter gets setShowAll(true) only when tvRankMore is
        // clicked.
        checkTagAdapter = new AllTagAdapter(rankList);
        rankRv.setLayoutManager(new GridLayoutManager(getBaseContext(), 4));
        rankRv.setAdapter(checkTagAdapter);
        rankRv.addItemDecoration(new GridLineDecoration(1, 1, R.color.darkview, false));
        checkTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The check flag is toggled on the bean in rankList, where getCheck looks for it.
                if (rankList.get(position).isCheck()){
                    rankList.get(position).setCheck(false);
                }else {
                    rankList.get(position).setCheck(true);
                }
                checkTagAdapter.notifyDataSetChanged();
            }
        });


        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    // Only IME_ACTION_SEARCH starts a search. The other listed actions just toast
                    // and consume the event, and returning false leaves unlisted actions to the
                    // default handling.
                    switch (actionId)
                    {
                        case EditorInfo.IME_ACTION_NONE:
                            Toast.makeText(getBaseContext(), "点击-->NONE", Toast.LENGTH_SHORT).show();
                            return true;
                        case EditorInfo.IME_ACTION_GO:
                            Toast.makeText(getBaseContext(), "点击-->GO", Toast.LENGTH_SHORT).show();
                            return true;
                        case EditorInfo.IME_ACTION_SEARCH:

                            // The keyboard is hidden through the decor view's window token, and
                            // the field loses focus, before the request goes out.
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0); //强制隐藏键盘
                            edSearch.clearFocus();

                            // The query is trimmed first, so surrounding spaces are not sent.
                            selectCategoryListByName(edSearch.getText().toString().trim());
                            Toast.makeText(getBaseContext(), "点击-->SEARCH", Toast.LENGTH_SHORT).show();
                            return true;
                        case EditorInfo.IME_ACTION_SEND:
                            Toast.makeText(getBaseContext(), "点击-->SEND", Toast.LENGTH_SHORT).show();
                            return true;
                        case EditorInfo.IME_ACTION_NEXT:
                            Toast.makeText(getBaseContext(), "点击-->NEXT", Toast.LENGTH_SHORT).show();
                            return true;
                        default:
                            return false;
                    }

            }
        });
    }

    /**
     * A non-empty result shows the search grid and empties the category list. While the grid is
     * visible, getCheck reads only search results. An empty result clears searchList and its grid
     * but leaves the grid's visibility untouched.
     */
    public void selectCategoryListByName(String name){
        // The request carries a single parameter, "name", holding the trimmed query.
        Map<String,String> params=new HashMap<>();
        params.put("name",name);
        mModel.selectCategoryListByName(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // Clearing before adding makes each search replace the previous results instead of
                // adding to them.
                searchList.clear();
                searchList.addAll(JSON.parseArray(jsonObject.getString("object"), CategoryListBean.class));
                inputTagAdapter.notifyDataSetChanged();
                if (searchList!=null&&searchList.size()>0){
                    inputTagAdapter.notifyDataSetChanged();
                    inputTag.setVisibility(View.VISIBLE);
                    // Emptying dataList removes the category groups while the search grid is
                    // shown; back then reloads them through resetRefresh.
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }



    /**
     * Fills the rank header from one request: the tag count, image and title from the parsed bean,
     * and its tags into rankList. The "more" link appears only for more than eight tags. With 10
     * tags it is shown, and clicking it expands the grid and hides the link; with 8 or fewer it
     * stays hidden.
     */
    private void getCategoryListByClickCount() {
        mModel.categoryListByClickCount(new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // Assigning categoryTagBean here also stops requestCustomeRefreshObservable from
                // requesting the header again.
                categoryTagBean = JSON.parseObject(jsonObject.getString("object"), CategoryTagBean.class);
                tvRankCount.setText(categoryTagBean.getCategorysNum()+"");
                ivRank.loadHttpImage(categoryTagBean.getItem_img_path());
                tvRankTitle.setText(categoryTagBean.getItem_name());
                rankList.clear();
                // The list is cleared first, so a repeated response never duplicates tags.
                rankList.addAll(categoryTagBean.getCategorys());
                checkTagAdapter.notifyDataSetChanged();
                if(rankList.size()>8) {
                    tvRankMore.setVisibility(View.VISIBLE);
                    tvRankMore.setOnClickListener(view -> {
                        checkTagAdapter.setShowAll(true);
                        tvRankMore.setVisibility(View.GONE);
                    });
                }else {
                    tvRankMore.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // The rank header comes from its own request, separate from the category list observable
        // returned below. It is fetched once so checked rank tags are kept.
        if (categoryTagBean == null) {
            getCategoryListByClickCount();
        }
        // The category list request uses the base class's params, which the base class also passes
        // to onRefreshSuccess and onRefreshFail.
        return mModel.categoryList(params);
    }
    @Override
    protected void onRefreshSuccess(String result) {
        // Parsed groups are appended, so each page loaded adds to what is already shown.
        dataList.addAll(JSON.parseArray(result, CategoryTagBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String result) {
        // Only a failure on page 1 empties the list; a failure on a later page keeps the groups
        // already loaded.
        if(currentPageIndex==1){
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private View header;
    private RecyclerView rankRv;
    TextView tvRankCount;
    HttpImageView ivRank;
    TextView tvRankTitle;
    TextView tvRankMore;
    /**
     * Stays null until the rank response arrives, and acts as the fetch-once guard for the header.
     */
    CategoryTagBean categoryTagBean;
    private String type;
    private EditText edSearch;
    private RecyclerView inputTag;
    List<CategoryListBean> rankList = new ArrayList<>();

    AllTagAdapter inputTagAdapter;
    private List<CategoryListBean> searchList = new ArrayList<>();
    /**
     * idList and stringList are parallel lists rebuilt by getCheck; entry i of each describes the
     * same tag.
     */
    private List<Integer> idList = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    AllTagAdapter checkTagAdapter;
    /**
     * In search mode only searchList counts. Otherwise the rank tags are read first, then every
     * category group in dataList in order. That order is the order of the joined name and id
     * strings.
     */
    private void getCheck(){
        stringList.clear();
        idList.clear();
        if (inputTag.getVisibility()==View.VISIBLE){
            for (CategoryListBean bean : searchList){
                if (bean.isCheck()){
                    stringList.add(bean.getItem_name());
                    idList.add(Integer.valueOf(bean.getId()));
                }
            }
        }else{
            // Rank-grid selections are read from rankList, which holds the header bean's tags.
            for (CategoryListBean bean : rankList){
                if (bean.isCheck()){
                    stringList.add(bean.getItem_name());
                    idList.add(Integer.valueOf(bean.getId()));
                }
            }
            // Each group's own tag list is scanned, so a tag checked in any visible group is
            // included.
            for (CategoryTagBean beans : dataList){
                for (CategoryListBean bean : beans.getCategorys()){
                    if (bean.isCheck()){
                        stringList.add(bean.getItem_name());
                        idList.add(Integer.valueOf(bean.getId()));
                    }
                }

            }
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        int action = event.getAction();

        // A back release while search results are visible leaves search mode. The grid is hidden,
        // the text and focus are cleared, and resetRefresh reloads the category list that the
        // search emptied.
        if(KeyEvent.KEYCODE_BACK==keyCode && action==KeyEvent.ACTION_UP){
            if (inputTag.getVisibility()==View.VISIBLE){
                inputTag.setVisibility(View.GONE);
                edSearch.setText("");
                edSearch.clearFocus();
                resetRefresh();
               // Returning true consumes the key, so this back press does not close the screen;
               // any other key goes to super.
               return true;
            }
        }

        return super.onKeyUp(keyCode,event);
    }
}
