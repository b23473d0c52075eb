/*
 * Shows the areas under one parent region and hands the user's pick back to earlier screens.
 * Intent extras supply the parent code, name and a mode. initializeView builds the adapter over
 * the shared cityBeans list and starts the request, whose success appends parsed CityBean items to
 * that list and refreshes the adapter. A tap builds a "parent-child" name and, depending on the
 * mode, either posts it in a REFRESH_CITY event and stores code and name in BabyAddAct's static
 * fields, or saves them as temp data and MineInfoCustomAct statics before posting a bare
 * REFRESH_CITY event; the screen then closes.
 */
package com.cyreto.quhuo.utils.city.city;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.adapter.AreaAdapter;
import com.cyreto.quhuo.base.BaseAppActivity;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.model.UserModel;
import com.cyreto.quhuo.ui.mine.MineInfoCustomAct;
import com.cyreto.quhuo.ui.mine.baby.BabyAddAct;
import com.cyreto.quhuo.utils.LinearLineDecoration;
import com.cyreto.quhuo.utils.city.bean.CityBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AreaListActivity extends BaseAppActivity<UserModel> {
    @Bind(R.id.rvCommonRefresh)
    RecyclerView recyclerView;
    private String parent_name;
    private String type;
    private String parent_code;
    AreaAdapter areaAdapter;
    /**
     * The adapter holds this same list object and the request fills it, so it must be appended to
     * in place; replacing it would leave the adapter showing the old list.
     */
    private List<CityBean> cityBeans = new ArrayList<>();
    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.mine_focus_list_layout, 1};
    }

    @Override
    protected void initializeVariate() {
        // Each extra is optional; a missing one leaves its field null, so the title, request
        // parameter and mode may be null, and a null type makes a tap take the else branch.
        if (getIntent().hasExtra("parent_code"))
        parent_code = getIntent().getStringExtra("parent_code");
        if (getIntent().hasExtra("parent_name"))
            parent_name = getIntent().getStringExtra("parent_name");
        if (getIntent().hasExtra("type"))
            type = getIntent().getStringExtra("type");
        // getAreaList uses mModel, so it must be created before that request runs.
        mModel=new UserModel(activity,this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName(parent_name);
        setTitleBg(R.color.white);
        setStatusBarColor(R.color.white);
    }

    @Override
    protected void initializeView() {
        areaAdapter=new AreaAdapter(cityBeans);
        recyclerView.setAdapter(areaAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the exact literal mode string selects this path; any other value, including
                // null, takes the branch below.
                if ("编辑".equals(type)){
                    // position indexes cityBeans directly because the adapter shows that same
                    // list; parent "A" and item "B" give the name "A-B".
                    EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_CITY, parent_name +"-"+cityBeans.get(position).getName()));
                    BabyAddAct.sCityCode = cityBeans.get(position).getCode();
                    BabyAddAct.sCityName = parent_name +"-"+ cityBeans.get(position).getName();
                }else {
                    mDataManager.saveTempData("city_name", parent_name +"-"+cityBeans.get(position).getName());
                    mDataManager.saveTempData("city_code", cityBeans.get(position).getCode());
                    MineInfoCustomAct.sCityCode = cityBeans.get(position).getCode();
                    MineInfoCustomAct.sCityName = parent_name +"-"+ cityBeans.get(position).getName();
                    // This event carries no value; the name and code travel through the temp data
                    // and static fields set just above.
                    EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_CITY));
                }
                finish();
            }
        });
        recyclerView.addItemDecoration(new LinearLineDecoration(1, mDataManager.getColor(R.color.gray30), true));
        // Runs after the adapter exists, so the success callback can notify it.
        getAreaList();
    }

    private void getAreaList() {
        Map<String, String> map = new HashMap<>();
        // Asks for level 3 entries whose parent is parent_code.
        map.put("level", "3");
        map.put("parent_code",parent_code);
        mModel.requestCityList(map, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The "object" field holds a JSON array of CityBean; items are appended, so a
                // second successful call would duplicate rows.
                cityBeans.addAll(JSON.parseArray(jsonObject.getString("object"),CityBean.class));
                areaAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadDataFromServer() {
    }
}
