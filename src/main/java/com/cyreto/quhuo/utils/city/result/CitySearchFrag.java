/*
 * Shows a city list filtered by search text. All cities are loaded once from the local database,
 * and each REFRESH_CITY_SEARCH event rebuilds the visible list from the cities whose name contains
 * the event's text. Tapping a result either posts the city name back as a REFRESH_CITY event or
 * opens AreaListActivity with the city's code, name and type, depending on the type argument.
 * Views are bound and the fragment registered for events in onCreateView, and both are undone in
 * onDestroyView.
 */
package com.cyreto.quhuo.utils.city.result;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.quhuo.R;
import com.cyreto.quhuo.base.BaseAppFragment;
import com.cyreto.quhuo.db.DbManagerCtity;
import com.cyreto.quhuo.event.EventRefresh;
import com.cyreto.quhuo.event.EventTags;
import com.cyreto.quhuo.utils.city.adapter.CitySearchAdapter;
import com.cyreto.quhuo.utils.city.bean.CityBean;
import com.cyreto.quhuo.utils.city.city.AreaListActivity;
import com.cyreto.quhuo.utils.city.view.SideLetterBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CitySearchFrag extends BaseAppFragment {
    @Bind(R.id.rvSearchResult)
    RecyclerView rvSearchResult;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.side_letter_bar)
    SideLetterBar sideLetterBar;

    private CitySearchAdapter adapter;
    private DbManagerCtity dbManager;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<CityBean> list = new ArrayList<>();
    /**
     * The full set of database cities, filled once, which the search filter reads without
     * changing.
     */
    private List<CityBean> cityList = new ArrayList<>();
    private String type;

    /**
     * The type is passed through the arguments bundle so it comes back when the fragment is
     * re-created, and initializeVariate reads it.
     */
    public static CitySearchFrag newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        CitySearchFrag fragment = new CitySearchFrag();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_search_city};
    }

    @Override
    protected void initializeVariate() {
        dbManager = DbManagerCtity.getInstance(activity);
        // Loading every city once lets each search filter in memory instead of querying the
        // database again.
        cityList.addAll(dbManager.queryListFromDB());
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }

    }

    @Override
    protected void initializeView() {
        adapter = new CitySearchAdapter(list);
        rvSearchResult.setLayoutManager(new LinearLayoutManager(activity));
        rvSearchResult.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes list, the list the adapter displays, so it maps straight to
                // the tapped city.
                if (type.equals("编辑")) {
                    EventBus.getDefault().post(new EventRefresh<Object>(EventTags.REFRESH_CITY, list.get(position).getName()));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("parent_code", list.get(position).getCode());
                    bundle.putString("parent_name", list.get(position).getName());
                    bundle.putString("type", type);
                    gotoActivity(AreaListActivity.class, bundle);
                }
            }
        });

    }

    @Override
    protected void initializeNavigation() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh eventRefresh) {
        if (eventRefresh.getFlag() == EventTags.REFRESH_CITY_SEARCH) {
            //监听输入框中文本变化
            list.clear();
            for (CityBean city : cityList) {
                // The test is a case-sensitive substring match: for example, the value "an" keeps
                // a name "Anshan" (through "shan") but not "ANTON".
                if (city.getName().contains(eventRefresh.getValue())) {
                    list.add(city);
                }
            }
            // Notifying after the refill makes the adapter redraw from the new contents of the
            // shared list.
            adapter.notifyDataSetChanged();
            // Exactly one of the placeholder and the result list is shown: the placeholder when
            // nothing matched, the list otherwise.
            if (list.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                rvSearchResult.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                rvSearchResult.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定黄油刀
        ButterKnife.bind(this, view);
        EventManager.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and unregistering together keep later search events from reaching the
        // now-cleared view fields.
        ButterKnife.unbind(this);
        EventManager.unregister(this);
    }


    @Override
    protected void loadDataFromServer() {

    }
}
